/*
 * Receives calls from page JavaScript through methods exposed to a WebView and hands them to a
 * CallBack that does the native work. Payment requests go to startPay after an empty-parameter
 * check and a rapid-repeat guard. Message calls are checked to be JSON objects, then routed
 * through dispatchMessage, and its string result is returned to the script. After detach, every
 * method skips the callback, and the message methods return null.
 */
package jsbridge

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.webkit.JavascriptInterface
import app.support.AppInfo
import org.json.JSONObject
import java.util.concurrent.ExecutionException

/**
 * JS → Native 回调接口类
 *
 * 通过 @JavascriptInterface 提供给 WebView，JS 可调用此类方法。
 *
 * 注意：所有方法必须用 @JavascriptInterface 注解才能被 JS 调用
 */
class JsCallNativeApi(private var callBack: CallBack?) {

    /**
     * Implemented by WebViewBridge, which routes these calls to its fragment and its action
     * registry.
     */
    interface CallBack {
        fun showToast(msg: String)
        fun getContext(): Context?
        fun startPay(payType: String, params: String)

        @Throws(
            PackageManager.NameNotFoundException::class,
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            InterruptedException::class,
            ExecutionException::class
        )
        /**
         * Receives the method name and the raw JSON text; whatever it returns is handed back to
         * the JavaScript caller unchanged.
         */
        fun dispatchMessage(funName: String, json: String): String?
    }

    /**
     * 解绑回调，防止内存泄漏或意外调用。
     */
    fun detach() {
        // Later calls see a null callback, so the ?. calls are skipped and the message methods
        // return null.
        callBack = null
    }

    /**
     * 支付接口（JS -> Native）
     *
     * @param payType 支付类型
     * @param params  支付参数
     */
    @JavascriptInterface
    fun appPay(payType: String, params: String) {
        // 基本校验
        if (params.isEmpty()) return
        // 防止用户多次点击支付按钮
        if (AppInfo.isRapidRepeat()) return
        callBack?.startPay(payType, params)
    }

    /**
     * 调用原生方法 两个参数
     * funName 方法名，json 请求的数据(json格式)
     * return 返回的数据
     */
    @JavascriptInterface
    @Throws(
        PackageManager.NameNotFoundException::class,
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        InterruptedException::class,
        ExecutionException::class
    )
    fun postMessage(funName: String, json: String): String? {
        Log.d("JsCallNativeApi", "Js Call Native(两个字段) - [funName:$funName] [json:$json]")
        try {
            // Parsed only as a check, and the object is discarded: text that is not a JSON object,
            // such as "[1]" or "", throws here, and the original string is forwarded.
            JSONObject(json)
        } catch (e: Exception) {
            callBack?.showToast("数据格式错误")
            return null
        }
        return callBack?.dispatchMessage(funName, json)
    }

    /**
     * 调用原生方法 一个参数
     * dataJson js 与 Native 交互数据(json格式)
     * return 返回的数据
     */
    @JavascriptInterface
    fun postMessage(dataJson: String): String? {
        Log.d("JsCallNativeApi", "js -> native(一个字段) ：$dataJson")
        try {
            if (dataJson.isEmpty()) {
                callBack?.showToast("无请求参数")
                return null
            }
            // optString yields "" for a missing key, so the next check covers both a missing and
            // an empty name; {"methodName":"scan"} dispatches "scan" with the whole string as
            // payload.
            val methodName = JSONObject(dataJson).optString("methodName")
            if (methodName.isNullOrEmpty()) {
                callBack?.showToast("无此方法")
                return null
            }
            return callBack?.dispatchMessage(methodName, dataJson)
        } catch (e: Exception) {
            callBack?.showToast("数据格式错误")
            return null
        }
    }
}
