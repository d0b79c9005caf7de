/*
 * Forwards X5 web chrome events (full-screen custom views, load progress, page titles and file
 * chooser requests) to a WebChromeCallback supplied by the page host. Console messages are logged
 * only when debug flags are on. The callback sits in a nullable field, and after clearCallback the
 * handlers still run but forward nothing.
 */
package app.webview

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import config.DebugFlags
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class CustomWebChromeClient(private var callback: WebChromeCallback?) : WebChromeClient() {

	/**
	 * Detaches the host; any later event is ignored instead of forwarded.
	 */
	fun clearCallback() {
		this.callback = null
	}

	override fun onConsoleMessage(logMsg: ConsoleMessage?): Boolean {
		if (DebugFlags.isDebug()) {
			Log.d("WebView_Log", "[" + logMsg?.lineNumber() + " : " + logMsg?.sourceId() + "] - " + logMsg?.message())
		}
		return super.onConsoleMessage(logMsg)
	}

	override fun onHideCustomView() {
		callback?.onHideCustomView()
		super.onHideCustomView()
	}

	override fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
		callback?.onShowCustomView(view, customViewCallback)
		super.onShowCustomView(view, customViewCallback)
	}

	override fun onProgressChanged(view: WebView, progress: Int) {
		super.onProgressChanged(view, progress)
		Log.d("web", "onProgressChanged：${progress}")
		callback?.onProgress(progress)
	}

	override fun onReceivedTitle(view: WebView, title: String) {
		super.onReceivedTitle(view, title)
		Log.d("web", "onReceivedTitle：$title")
		callback?.onReceivedTitle(title)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	override fun onShowFileChooser(mWebView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
			fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
		// createIntent builds the chooser intent from the page's accept types.
		val fileChoosers =
			fileChooserParams.createIntent()
		callback?.onShowFileChooser(filePathCallback, fileChoosers)
		// Returning true tells the WebView that the result will come back through
		// filePathCallback, which the host now holds.
		return true
	}


	/**
	 * Older single-file path: builds a GET_CONTENT intent for openable content, with any MIME type
	 * when the page names none.
	 */
	override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
		val i = Intent(Intent.ACTION_GET_CONTENT)
		i.addCategory(Intent.CATEGORY_OPENABLE)
		i.type = acceptType ?: "*/*"
		callback?.onOpenFileChooser(valueCallback, i)
	}
}
