/*
 * Hosts a WebViewFragment that loads a URL taken from intent extras, optionally with the session
 * token, and passes messages between the page's JavaScript and native code. start() packs the
 * extras. initViews attaches the fragment synchronously, and then initData checks the URL, reads
 * the flags and loads the page. The overridden view callbacks (reset, dismiss, refresh,
 * getEntries, addEntry) share the pageFinished flag, the lazily inflated error view and the stored
 * WeChat result URL. Back presses ask the page through JS whether it handles them, and EventBus
 * events forward JSON or payment results to the page.
 */
package com.aldavik.common.mvp.ui.activity

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import feed.ProfileContracts.ProfileView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.event.JNEmitEvent
import com.aldavik.bridge.fragment.WebViewFragment
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.CommonActivity
import com.aldavik.common.R
import com.aldavik.common.event.JNPaymentEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.widgets.TitleImageBarView
import com.tencent.smtt.sdk.ValueCallback
import app.contract.SettingsView
import app.core.AppManager
import app.core.UserSession
import org.jetbrains.anko.internals.AnkoInternals
import com.trello.rxlifecycle3.LifecycleTransformer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import pay.WXUtils
import app.presenter.SettingsPresenter
import app.util.AppUtils
import app.util.LogUtils2
import app.util.NetworkChecker
import app.util.ToastUtils2
import java.net.URLEncoder

/**
 * Registered under this route path, so the router can open it as well as start().
 */
@Route(path = "/hybrid/web")
class WebViewActivity : CommonActivity<SettingsPresenter>(), SettingsView, ProfileView {
    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_TITLE_BAR = "title_bar"
        const val KEY_SET_TOKEN = "set_token"
        const val KEY_TRANSLUCENT_STATUS_BAR = "translucent_status_bar"

        // 页面加载后执行的js代码
        const val KEY_LOAD_FINISH_TODO_JS = "load_finish_todo_js"

        /**
         * Every argument becomes an intent extra under a KEY_ constant. initStatusBar, initData
         * and initTitleBar read them back with matching defaults: title bar off, token on,
         * translucent off.
         */
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            titleBar: Boolean = false,
            setToken: Boolean = true,
            translucentStatusBar: Boolean = false,
            loadFinishTodoJs: String? = null
        ) {
            AnkoInternals.internalStartActivity(
                context, WebViewActivity::class.java, arrayOf<Pair<String, Any?>>(
                    KEY_URL to url,
                    KEY_TITLE to title,
                    KEY_TITLE_BAR to titleBar,
                    KEY_SET_TOKEN to setToken,
                    KEY_TRANSLUCENT_STATUS_BAR to translucentStatusBar,
                    KEY_LOAD_FINISH_TODO_JS to loadFinishTodoJs
                )
            )
        }
    }

    /**
     * Filled from KEY_SET_TOKEN in initData before loadPage runs, because loadPage reads it to
     * decide whether the session token goes with the URL.
     */
    private var useToken:Boolean = true

    /**
     * Script source run after the page reports completion in reset; null means no extra script
     * runs.
     */
    private var loadFinishTodoJs:String? = null

    override fun getLayoutId(): Int {
        return R.layout.common_activity_web_view
    }

    override fun createPresenter(): SettingsPresenter? {
        return SettingsPresenter(this)
    }

    /**
     * The transparent status bar color replaces the default styling only when the translucent
     * extra is true; otherwise the base implementation runs.
     */
    override fun initStatusBar() {
        val translucent = intent.getBooleanExtra(KEY_TRANSLUCENT_STATUS_BAR,false)
        if (translucent) {
            setStatusBarColor(R.color.transparent,true)
        }else {
            super.initStatusBar()
        }
    }

    private var webViewFragment: WebViewFragment? = null
    private var errorView:View? = null
    /**
     * Set true by reset and false by dismiss; onResume sends onPageReload to the page only while
     * it is true.
     */
    private var pageFinished = false
    /**
     * The title bar starts hidden, and initTitleBar shows it later only if requested.
     */
    override fun initViews() {
        val titleBarView:TitleImageBarView = findViewById(R.id.common_act_web_view_title_bar)
        titleBarView.visibility = View.GONE

        webViewFragment = WebViewFragment.newInstance(true, true, this)
        webViewFragment?.setUserAgent("yidebapp")

        // commitNowAllowingStateLoss adds the fragment synchronously, so webViewFragment is
        // attached before initData calls loadUrl on it.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.common_act_web_view_content, webViewFragment!!)
            commitNowAllowingStateLoss()
        }
    }

    override fun initData() {
        val url = intent.getStringExtra(KEY_URL)
        // A null or blank URL shows a toast and closes the activity before any flag is read or any
        // page is loaded.
        if (url.isNullOrBlank()) {
            ToastUtils2.showMessage("无效页面")
            finish()
            return
        }
        useToken = intent.getBooleanExtra(KEY_SET_TOKEN, true)
        initTitleBar()
        loadFinishTodoJs = intent.getStringExtra(KEY_LOAD_FINISH_TODO_JS)
        loadPage(url)
    }

    override fun dismiss() {
        pageFinished = false
    }

    /**
     * The first call inflates the error stub and wires its buttons; later calls only make the
     * existing view visible again.
     */
    override fun refresh() {
        if (errorView == null) {
            val viewStub:ViewStub = findViewById(R.id.common_act_web_view_stub_error)
            errorView = viewStub.inflate()

            findViewById<ImageView>(R.id.common_layout_web_error_back).setOnClickListener {
                // Goes through the same JS-negotiated back flow as the hardware back key.
                goBack()
            }
            findViewById<LinearLayout>(R.id.common_layout_web_error_refresh).setOnClickListener {
                // Hides the error layout before reloading, so a successful reload leaves it
                // hidden.
                errorView?.visibility = View.GONE
                webViewFragment?.webView?.reload()
            }
        }else {
            errorView?.visibility = View.VISIBLE
        }
    }

    private fun initTitleBar() {
        // Runs only when KEY_TITLE_BAR is true; a missing title is shown as an empty string.
        if (intent.getBooleanExtra(KEY_TITLE_BAR, false)) {
            val title = intent.getStringExtra(KEY_TITLE)
            val titleBarView:TitleImageBarView = findViewById(R.id.common_act_web_view_title_bar)
            titleBarView.visibility = View.VISIBLE
            titleBarView.setTitle(title ?: "")
                .setOnTitleImageBarViewCallBack(object : TitleImageBarView.TitleImageBarCallBack {
                    override fun onBackClick() {
                        // The title bar's back button closes the activity directly, without asking
                        // the page as onBackPressed does.
                        finish()
                    }

                    override fun onMenuClick() {

                    }
                })
        }
    }

    private fun loadPage(url:String) {
        if (useToken) {
            val token = UserSession.sessionHelper.getToken()
            webViewFragment?.loadUrl(url, token)
        } else {
            webViewFragment?.loadUrl(url, null)
        }
    }

    /**
     * Frees the web view's cache and clients; onDestroy calls it while the fragment reference is
     * still set.
     */
    fun clearWebCache() {
        webViewFragment?.webView?.let { webview ->
            webview.clearCache(true)
            webview.releaseClients()
        }
    }

    fun getCurrentUrl(): String? {
        return webViewFragment?.webView?.url
    }

    override fun onDestroy() {
        clearWebCache()
        // Cleared only after clearWebCache, because that method reaches the web view through this
        // field.
        webViewFragment = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 此方法会在每次back按钮点击时调用，
        // 网页端返回true时由网页自行处理，否则关闭页面
        val jsNativeBean = JsNativeBean<Any?>("onPageBack")
        // The answer arrives asynchronously in the callback. For example, a reply of {"data":true}
        // keeps the page open. A reply with data false or null, or one that fails to parse, closes
        // the activity.
        callJs(Gson().toJson(jsNativeBean)) { jsResult ->
            LogUtils2.logger.debug("返回返回值：$jsResult")
            var result = false
            try {
                val type = object : TypeToken<JsNativeBean<Boolean>>(){}.type
                val data = Gson().fromJson<JsNativeBean<Boolean>>(jsResult, type)
                result = data.data == true
            }catch (e:Exception) {
                e.message?.let { LogUtils2.logger.error(it) }
            }
            if (!result) {
                finish()
            }
        }
    }

    fun goBack() {
        onBackPressed()
    }

    /**
     * Each link of the chain is null-checked; if any is null, no script runs and the callback is
     * not invoked.
     */
    fun callJs(jsMethod: String?, callback: ValueCallback<String?>?) {
        webViewFragment?.jsBridge?.getJsInvoker()?.invokeJs(jsMethod, callback)
    }


    /** 拼接参数 去网页端  */
    override fun getEntries(): ArrayList<Pair<String, String>> {
        val entries = ArrayList<Pair<String,String>>()
        //本机唯一标识
        val deviceId = UserSession.sessionHelper.getDeviceId()
        entries.add(Pair("deviceId", deviceId))
        //版本号
        val apkName = AppUtils.getVersionName()!!
        entries.add(Pair("versionName", apkName))
        //渠道名称
        val anotherApkName = URLEncoder.encode(AppUtils.getChannelName(),"UTF-8")
        entries.add(Pair("channel", anotherApkName))
        //获取网络运营商
        val networkOperatorName = NetworkChecker.getNetworkOperatorName(AppManager.instance.context)
        entries.add(Pair("networkOperator", networkOperatorName))
        //获取网络类型
        val networkType = NetworkChecker.getNetworkType(AppManager.instance.context).toString()
        entries.add(Pair("networkType", networkType))
        //设备品牌
        val deviceBrand = URLEncoder.encode(Build.BRAND,"UTF-8")
        entries.add(Pair("deviceBrand", deviceBrand))
        //设备型号
        val deviceModel = Build.MODEL
        entries.add(Pair("deviceModel", deviceModel))
        //设备OS版本号
        val osVersion = Build.VERSION.RELEASE
        entries.add(Pair("osVersion", osVersion))
        return entries
    }

    /**
     * Set by addEntry and used once by onEventMainThreadPayBack, which clears it.
     */
    private var wxPayResultUrl:String? = null
    override fun addEntry(payType: String, params: String) {
        // Only "WEIXIN" is handled; any other pay type is ignored.
        if ("WEIXIN" == payType) {
            try {
                val json = JSONObject(params)
                val wxPayResultUrl1 = json.optString("wxPayResultUrl")
                wxPayResultUrl = wxPayResultUrl1
            } catch (e:Exception) {
                // A parse failure is only logged, and the payment below still starts with the
                // unchanged params.
                LogUtils2.logger.debug("微信支付订单异常：" + e.message)
            }
            WXUtils.startWxPay(this, params)
        }
    }

    /**
     * Does nothing for a null event, a non-WeChat event, or when no result URL was stored.
     * Otherwise it loads the result URL with the token, clears the field and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThreadPayBack(payEvent: PayEvent?) {
        if (payEvent == null) {
            return
        }
        if (payEvent.isWxPay) {
            val wxResult = wxPayResultUrl
            if (wxResult != null) {
                val token = UserSession.sessionHelper.getToken()
                webViewFragment?.loadUrl(wxResult,token)
                wxPayResultUrl = null
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading indicator is hidden on every resume.
        showLoading(false)

        if (pageFinished) {
            // The onPageReload message is posted through the title bar view with a 5 ms delay, and
            // only after a page has finished loading.
            findViewById<TitleImageBarView?>(R.id.common_act_web_view_title_bar)?.postDelayed({
                jsEmitHome()
            },5)
        }
    }

    /**
     * Runs after the page has finished. First it marks the page finished, then it injects a check
     * that asks the native bridge to stop audio when any audio or video element exists, and then
     * it runs the caller's script.
     */
    override fun reset() {
        pageFinished = true

        // 页面加载完成后，
        // 关掉音频或者视频的播放，防止在app进入后台后，音频或者视频不会停止.
        webViewFragment?.webView?.loadUrl("javascript:\nvar audio = document.getElementsByTagName(\"audio\"); \nvar video = document.getElementsByTagName(\"video\"); \nif(audio.length > 0 || video.length > 0){\nwindow.JsNativeBridge.postMessage('{\"methodName\":\"stopAudio\"}');\n}")

        // 加载指向js
        loadFinishTodoJs?.let { jsMethod ->
            webViewFragment?.webView?.loadUrl("javascript:$jsMethod".trimMargin())
        }
    }

    /**
     * Delegates to the activity's own lifecycle binding, so presenter streams end with this
     * activity.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle<T>()
    }

    /**
     * Returns true only when the web view exists and had history to step back into; otherwise it
     * returns false and leaves navigation unchanged.
     */
    fun goBackInWebView(): Boolean {
        webViewFragment?.webView?.let { webview ->
            val canGoBack = webview.canGoBack()
            LogUtils2.logger.debug("WebView 返回栈检测canGoBack：$canGoBack")
            if (canGoBack) {
                webview.goBack()
                return true
            }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JNEmitEvent) {
       // The subscription already delivers on the main thread, so runOnUiThread runs the call
       // immediately.
       runOnUiThread {
           callJs(event.toH5String, null)
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JNPaymentEvent) {
        runOnUiThread {
            callJs(event.json, null)
        }
    }

    /**
     * Sends the onPageReload message as JSON through the same invoker as callJs, without waiting
     * for a reply.
     */
    private fun jsEmitHome() {
        val jsNativeBean = JsNativeBean<Any?>()
        jsNativeBean.methodName = "onPageReload"
        webViewFragment?.jsBridge?.getJsInvoker()?.invokeJs(Gson().toJson(jsNativeBean),null)
    }


}
