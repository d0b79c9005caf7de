/*
 * Parses the page's JSON into a JsNativeBean wrapping a JnCustomContentBean and calls that bean's
 * own jump(). The nested TypeToken subclass keeps the generic type for Gson.
 */
package app.bridge.actions

import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.js.entity.JnCustomContentBean

/**
 * 内容跳转
 */
class CustomContentJumpAction : JsAction {

    override fun clear() {
    }

    /**
     * @param json {@link JnCustomContentBean}
     */
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // Null or blank input stops here, before Gson is called.
        if (json.isNullOrBlank()) {
            return null
        }
        val request: JsNativeBean<JnCustomContentBean> =
            Gson().fromJson(json, CustomContentType().getType())
                ?: return null
        // A message with no data field ends without a jump; every path returns null, so nothing
        // goes back as the result.
        val bean = request.data ?: return null
        bean.jump()
        return null
    }

    class CustomContentType : TypeToken<JsNativeBean<JnCustomContentBean>>()
}
