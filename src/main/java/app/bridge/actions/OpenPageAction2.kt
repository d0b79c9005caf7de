/*
 * Opens a URL sent by the web page through WebRoutes.openWeb, choosing between two call forms
 * based on openType.
 */
package app.bridge.actions

import app.router.WebRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnPageBean
import com.aldavik.bridge.js.entity.JsNativeBean

/**
 * 一级页面打开新页面
 */
class OpenPageAction2 : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // The result is declared nullable, so a null parse or missing data flows into the
        // empty-url check below.
        val jsonEntity: JsNativeBean<JnPageBean>? = Gson().fromJson(json, OpenPageType().getType())
        val url = jsonEntity?.data?.url
        // A missing data field or an empty url shows a toast through the callback and stops.
        if (url.isNullOrEmpty()) {
            callBack?.showToast("打开页面解析失败")
            return null
        }
        // Only openType 1 uses the four-argument form with true and false; any other value uses
        // the two-argument form.
        if (jsonEntity?.data?.openType == 1) {
            // app内嵌街头打开
            WebRoutes.openWeb(url, null, true, false)
        } else {
            // 直接打开
            WebRoutes.openWeb(url, null)
        }
        return null
    }

    class OpenPageType : TypeToken<JsNativeBean<JnPageBean>>()
}
