package jsbridge

import com.aldavik.bridge.web.X5WebView
import com.tencent.smtt.sdk.ValueCallback
import java.lang.ref.WeakReference

/**
 * WebJsInvoker: calls window.jsBridge functions in the WebView
 *
 * Each result is logged together with the function name and the request JSON,
 * then forwarded to the optional callback.
 */
class WebJsInvoker {

    companion object {
        /**
         * Formats the JavaScript command for the jsBridge
         * Format: window.jsBridge.${funcName}() or window.jsBridge.${funcName}('${params}')
         */
        @JvmStatic
        private fun buildScript(funcName: String, reqJson: String?): String {
            return if (!reqJson.isNullOrEmpty() && !reqJson.isBlank()) {
                // Escape the JSON so it stays inside one single-quoted JS string
                val escaped = reqJson.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                String.format("javascript:window.jsBridge.%s('%s')", funcName, escaped)
            } else {
                String.format("javascript:window.jsBridge.%s()", funcName)
            }
        }
    }

    private var webViewRef: WeakReference<X5WebView>? = null

    fun attach(webView: X5WebView): WebJsInvoker {
        webViewRef = WeakReference(webView)
        return this
    }

    /**
     * Custom callback handler that captures the JavaScript function name and JSON parameter,
     * then forwards the response to the optional callback.
     */
    private class JsResultCallback(
        private val funcName: String,
        private val reqJson: String?,
        private val callback: ValueCallback<String?>?
    ) : ValueCallback<String?> {

        override fun onReceiveValue(resJson: String?) {
            android.util.Log.d("NativeCallJsApi", "[funName:$funcName]  [reqJson:$reqJson]  [resJson:$resJson]")
            callback?.onReceiveValue(resJson)
        }
    }

    /**
     * Evaluate JavaScript function with funcName/reqJson tracking
     */
    fun evaluate(funcName: String, callback: ValueCallback<String?>?) {
        val script = buildScript(funcName, null)
        webViewRef?.get()?.evaluateJavascript(script, JsResultCallback(funcName, null, callback))
    }

    /**
     * Evaluate JavaScript function with parameter and funcName/reqJson tracking
     */
    fun evaluateWithArg(funcName: String, reqJson: String?, callback: ValueCallback<String?>?) {
        val script = buildScript(funcName, reqJson)
        webViewRef?.get()?.evaluateJavascript(script, JsResultCallback(funcName, reqJson, callback))
    }

    /**
     * Calls window.jsBridge.invokeJs with the given JSON
     */
    fun invokeJs(resJson: String?, callback: ValueCallback<String?>?) {
        evaluateWithArg("invokeJs", resJson, callback)
    }

    fun clear() {
        webViewRef?.clear()
        webViewRef = null
    }
}
