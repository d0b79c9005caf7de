/*
 * Reads a refreshable flag from the JS JSON, passes it to the callback's setRefreshEnabled and
 * returns the input JSON as the reply.
 */
package bridge.js.action

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnRefreshBean
import com.aldavik.bridge.js.entity.JsNativeBean

class RefreshAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val type = object : TypeToken<JsNativeBean<JnRefreshBean>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<JnRefreshBean>>(json, type)
        Log.d("JsRefreshableAction", "刷新功能开关 返回 H5 值：$json")
        // If data or the flag is missing, the refresh setting stays as it was and the JSON is
        // still returned.
        val refreshable = bean.data?.refreshable ?: return json
        callBack?.setRefreshEnabled(refreshable)
        return json
    }

    override fun clear() {

    }
}
