/*
 * A Tencent X5 WebView subclass that configures itself at construction: init first hides the
 * scroll bars and enables content debugging in debug builds, then applies the web settings and
 * appends the optional userAgent suffix. Callers attach navigation and Chrome callbacks through
 * setCallbacks, which wraps them in custom clients held in fields. releaseClients later makes
 * those clients drop their callbacks and detaches them from the view.
 */
package com.aldavik.bridge.web

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.webview.CustomWebChromeClient
import app.webview.CustomWebViewClient
import app.webview.WebChromeCallback
import app.webview.WebViewCallback
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import config.DebugFlags

/**
 * 在WebView的基础上封装了一些参数
 */
class X5WebView(context: Context, var userAgent: String?) : WebView(context) {
    private var cWebViewClient: CustomWebViewClient? = null //客户端拦截器
    private var cWebChromeClient: CustomWebChromeClient? = null //一些弹框等的拦截器
    fun setCallbacks(
        clientCallBack: WebViewCallback,
        chromeCallBack: WebChromeCallback
    ) {
        // The clients are kept in fields so that releaseClients can call clearCallback on them
        // later.
        cWebViewClient = CustomWebViewClient(clientCallBack)
        setWebViewClient(cWebViewClient)
        cWebChromeClient = CustomWebChromeClient(chromeCallBack)
        setWebChromeClient(cWebChromeClient)
    }

    /**
     * 移除客户端监听
     */
    fun releaseClients() {
        if (cWebViewClient != null) {
            // clearCallback runs before the reference is dropped, so the client stops forwarding
            // events to the callback.
            cWebViewClient!!.clearCallback()
        }
        cWebViewClient = null
        if (cWebChromeClient != null) {
            cWebChromeClient!!.clearCallback()
        }
        cWebChromeClient = null
        setWebViewClient(null)
        setWebChromeClient(null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings(){
        val ws = settings
        ws.mediaPlaybackRequiresUserGesture = false
        if (Build.VERSION.SDK_INT >= 21){
            ws.setAllowUniversalAccessFromFileURLs(true)
            // 5.0以上开启混合模式加载
            ws.mixedContentMode = 2
        }
        //允许WebView使用JavaScript
        ws.javaScriptEnabled = true
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        //不支持屏幕缩放
        ws.setSupportZoom(false)
        //不显示webview缩放按钮
        ws.builtInZoomControls = true
        ws.displayZoomControls = false
        ws.textZoom = 100
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //自适应屏幕
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.loadsImagesAutomatically = true
        ws.defaultTextEncodingName = "utf-8" //页面支持utf-8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setAllowFileAccessFromFileURLs(false)
            ws.setAllowUniversalAccessFromFileURLs(false)
        }

        ws.setDomStorageEnabled(true)
        ws.setAppCacheEnabled(true)
        ws.cacheMode = -1
        ws.setAllowFileAccess(true)
        //设置可以访问文件
        ws.setDatabaseEnabled(true)
        ws.savePassword = false //不保存密码

        if (userAgent != null) {
            //UA 追加参数
            val userAgentString = ws.userAgentString
            // For example, a default string "X" with the suffix "app" gives "X; app"; because the
            // current string is read each time, a second applySettings call appends the suffix
            // once more.
            ws.userAgentString = "$userAgentString; $userAgent"
        }
    }

    /**
     * userAgent is a constructor property, so it is already set when applySettings reads it here.
     */
    init {
        configureDebugAndScroll()
        applySettings()
    }

    private fun configureDebugAndScroll() {
        // Remote content debugging is turned on only in debug builds on KitKat and later.
        if (DebugFlags.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true)
        }
        isHorizontalScrollBarEnabled = false //去掉滚动条
        isVerticalScrollBarEnabled = false
        // The extension can be null, so the scroll bar fade setting is applied only when it is
        // present.
        val extension: IX5WebViewExtension? = x5WebViewExtension
        if (extension != null) {
            //不显示指示条
            extension.setScrollBarFadingEnabled(false)
        }
    }
}
