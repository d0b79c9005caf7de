/*
 * Answers the page's request for the app version. It reads the package info of the app context's
 * own package and puts its version name and version code into a response bean that echoes the
 * request. The JSON is either returned or pushed through the callback.
 */
package bridge.js.action

import android.util.Log
import com.google.gson.Gson
import com.aldavik.bridge.js.entity.JnAppVersion
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import config.AppContextHolder

/**
 * 获取 APP 版本号
 */
class AppVersionAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        var result: String? = null
        val context = AppContextHolder.getInstance().getContext()
        if (context != null) {
            val appContext = context.applicationContext
            if (appContext != null) {
                    try {
                        val bean = Gson().fromJson<JsNativeBean<Any>>(json, AppVersionTypeToken().type)
                        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)

                        val appVersion = JnAppVersion()
                        appVersion.setVersionName(packageInfo.versionName)
                        appVersion.setVersionCode(packageInfo.versionCode.toString())

                        val resBean = JsNativeResBean<Any?, Any>()
                        resBean.copyRequest(bean)
                        resBean.data = appVersion

                        result = Gson().toJson(resBean)
                        Log.d("JsAppVersionAction", "APP版本号 返回 H5 值：" + result)

                        // Synchronous calls get the JSON as the return value. Async calls get it
                        // through sendResult and then fall through to return null. An async call
                        // with no callback drops the result.
                        if (!bean.getAsync()) {
                            return result
                        } else {
                            if (callBack != null) {
                                callBack.sendResult(result)
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
            }
        }
        // Reached after an async call, when there is no context, or when an exception is swallowed
        // above.
        return null
    }

    override fun clear() {
    }
}
