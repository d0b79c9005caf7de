/*
 * Routes X5 WebView navigation and resource loading. Telephone, WeChat, Alipay and mail links go
 * to a WebViewCallback instead of loading. Script, style and icon files are served through
 * H5ResourceCache, and one bank-card result URL posts a refresh event on EventBus. Page start,
 * page finish and legacy error events are forwarded to the callback, which clearCallback can
 * detach. Both shouldOverrideUrlLoading variants go through handleUrlLoading, so old and new API
 * levels treat links the same way.
 */
package app.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.support.H5ResourceCache
import com.aldavik.base.event.RefreshEvent
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class CustomWebViewClient(private var callback: WebViewCallback?) : WebViewClient() {

	fun clearCallback() {
		this.callback = null
	}

	@SuppressLint("DefaultLocale")
	fun handleUrlLoading(view: WebView?, url:String?)
			: Boolean {
		val url = url ?: return true
		if (url.isEmpty()) return true
		Log.d("web", "shouldOverrideUrlLoading：${url}")
		val lowUrl = url.toLowerCase()
		if (lowUrl.contains("tel:")) {
			// 检测是否拨打电话
			val tel = url.substring(url.lastIndexOf("/") + 1)
			if (tel.isNotEmpty()) {
				callback?.onTelLink(tel)
			}
			return true
		} else if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:")) {
			val uri = Uri.parse(url)
			callback?.onExternalLink(uri)
			return true
		} else {
			return false
		}
	}

	override fun onPageFinished(view: WebView?, url: String) {
		super.onPageFinished(view, url)
		Log.d("web", "onPageFinished...${url}")
		callback?.onPageFinished()
	}

	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		Log.d("web", "onPageStarted...")
		callback?.onPageStarted()
	}

	override fun  shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
		println("H5_RES缓存：$url")
		if (url == null || url.isBlank()) {
			return super.shouldInterceptRequest(view, url)
		} else if (url.endsWith("/BankCardBindResultAwaitVue")) {
			// 监测是否刷新银行卡信息
			EventBus.getDefault().post(RefreshEvent(7))
			return super.shouldInterceptRequest(view, url)
		} else {
			val htmlStartIndex = url.lastIndexOf("/")
			val isSigleSlash = htmlStartIndex == -1
			if (isSigleSlash) return super.shouldInterceptRequest(view, url)
			try {
				val path = url.substring(startIndex = htmlStartIndex + 1)
				// js、css、ico 资源交给 H5 缓存处理
				if (path.endsWith(".js") || path.endsWith(".css") || path.endsWith(".ico")) {
					return H5ResourceCache.interceptRequest(url, path)
				}
			} catch (e: IOException) {
				Log.e("web request", e.localizedMessage)
			}
			return super.shouldInterceptRequest(view, url)
		}
	}

	override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
		return this.handleUrlLoading(view, url)
	}

	/**
	 * Only this legacy error callback notifies the host; the M variant below just logs and defers
	 * to the base class.
	 */
	override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
		Log.d("web", "onReceivedError 1：${errorCode} - ${failingUrl}")
		callback?.onReceivedError()
	}

	@RequiresApi(Build.VERSION_CODES.M)
	override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
		Log.d("web M", "onReceivedError 2：${error.errorCode} - ${request.url}")
		super.onReceivedError(view, request, error)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
		Log.e("web 21", "onReceivedHttpError: url = ${request.url} - ${errorResponse.statusCode}")
	}

	override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
		// Every SSL error cancels the load rather than proceeding.
		handler.cancel()
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) : Boolean {
		// The request's URL is turned into a string, so both overloads share handleUrlLoading.
		val url = request.url.toString()
		return this.handleUrlLoading(view, url)
	}
}
