/*
 * A WebView with scrollbars hidden that measures itself as tall as its content. After
 * setupWebView, it makes page images open a preview. When each page finishes loading, an injected
 * script collects every img source and attaches click handlers. The handlers call
 * JsImageBridge.openImage, which launches PreviewActivity with the source list and the clicked
 * index. setupWebView must run before content loads for the client and bridge to be in place.
 */
package com.aldavik.common.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldavik.common.mvp.ui.activity.PreviewActivity
import java.util.LinkedHashMap

class NoScrollWebView : WebView {
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context) {
        isHorizontalScrollBarEnabled = false //设置是否显示水平滚动条
        isVerticalScrollBarEnabled = false //设置是否显示垂直滚动条
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isHorizontalScrollBarEnabled = false //设置是否显示水平滚动条
        isVerticalScrollBarEnabled = false //设置是否显示垂直滚动条
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isHorizontalScrollBarEnabled = false //设置是否显示水平滚动条
        isVerticalScrollBarEnabled = false //设置是否显示垂直滚动条
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to fit
        // the size field. With AT_MOST, the WebView takes its full content height, and an
        // enclosing scroll container scrolls it.
        val heightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }


    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        // The injected script and the bridge both need JavaScript enabled.
        settings.javaScriptEnabled = true
        //为WebView设置WebViewClient
        webViewClient = ImageClickWebViewClient()
        //向WebView注入一个对象，"imagelistener"是java对象映射到js上的对象名称
        addJavascriptInterface(JsImageBridge(), "imagelistener")
    }

    internal inner class ImageClickWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            //网页加载完成，即可设置js监听了
            injectImageClickScript(view)
        }

        private fun injectImageClickScript(view: WebView) {
            // The script is rerun on every finished page. let gives each handler its own i.
            // list.join runs at click time, so every handler sends the complete list. The name
            // imagelistener must match the one registered in setupWebView.
            view.loadUrl(
                " javascript:(function(){\n" +
                    "    var objs = document.getElementsByTagName(\"img\"); \n" +
                    "    var list = [];\n" +
                    "    for(let i=0;i<objs.length;i++){\n" +
                    "        list.push(objs[i].src);\n" +
                    "        objs[i].onclick=function() {\n" +
                    "            window.imagelistener.openImage(i,list.join(\"\\n\"));\n" +
                    "        }\n" +
                    "    }\n" +
                    "})()"
            )
        }
    }

    internal inner class JsImageBridge {
        @JavascriptInterface
        fun openImage(position: Int, imgs: String) {
            // Position indexes this list because both come from the same img order. The sources
            // are joined by a line break, which a URL never holds (a data URL holds commas).
            val list = imgs.split("\n")
            // context must be an Activity, so the view has to be created with an Activity context.
            PreviewActivity.Navigator.launch(context as Activity, list, position, 122)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Found views are stored by id. Misses are not stored and are looked up again next time.
     */
    fun findCachedView(containerId: Int): View? {
        // Fast path, we already loaded the view.
        var view = viewCache[containerId]
        if (view == null) {
            view = findViewById(containerId)
            if (view == null) {
                return null
            }
            viewCache[containerId] = view
        }
        return view
    }
}
