/*
 * Opens a web route from a page request and then closes the calling page; a missing or empty URL
 * shows a toast and leaves the page open.
 */
package app.bridge.actions

import app.router.WebRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnPageBean
import com.aldavik.bridge.js.entity.JsNativeBean

class OpenPageAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val gson = Gson()
        val bean = gson.fromJson<JsNativeBean<JnPageBean>>(json, PageBeanTypeToken().getType())
        val url = bean?.data?.url
        if (url == null || url.isEmpty()) {
            callBack?.showToast("关闭并打开页面解析失败")
            return null
        }
        // openType 1 passes extra true/false flags to openWeb; any other value uses its
        // two-argument form.
        if (bean?.data?.openType == 1) {
            WebRoutes.openWeb(url, null, true, false)
        } else {
            WebRoutes.openWeb(url, null)
        }
        callBack?.closePage()
        return null
    }

    override fun clear() {

    }

    class PageBeanTypeToken : TypeToken<JsNativeBean<JnPageBean>>()

}
