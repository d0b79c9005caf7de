/*
 * Hosts an X5 web view inside a pull-to-refresh layout, with an optional thin progress bar, and
 * receives the web view's page, progress, file-chooser, link and full-screen callbacks. Progress,
 * page-start, title and error callbacks become messages to a Handler that holds the fragment
 * weakly; it updates the bar, collapses the refresh circle and notifies the bound SettingsView.
 * loadUrl runs in a background coroutine: it waits until the web view exists, writes a session
 * cookie for the URL's host when a token is given, and then loads on the main thread. Views are
 * built in onActivityCreated and dropped in onDestroyView, so the user agent and refresh style
 * must be set before views are created.
 */
package com.aldavik.bridge.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contract.SettingsView
import app.support.AppInfo
import app.util.AppUtils
import app.webview.WebChromeCallback
import app.webview.WebViewCallback
import com.aldavik.bridge.R
import com.aldavik.bridge.web.X5WebView
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import app.dialog.LoadingDialog
import jsbridge.WebViewBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.net.URI
import permission.PermissionRequester

/**
 * 交互网页，可使用 jsbridge
 * **/
class WebViewFragment : Fragment(), WebViewCallback, WebChromeCallback {

    /**
     * Created once by initProgressBar and overlaid on the root frame; nulled in onDestroyView, and
     * while null the progress messages change nothing.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Read from arguments in initProgressBar. When false, progress and page-start callbacks send
     * no messages, and onPageFinished collapses the refresh circle instead.
     */
    private var showProgress = false
    /**
     * Attached to this fragment in initWebView and released in onDestroyView.
     */
    var jsBridge: WebViewBridge? = null
    /**
     * Null until initWebView runs and again after onDestroyView; loadUrl polls this field until it
     * is set.
     */
    var webView: X5WebView? = null
        private set
    private var loadingDialog: LoadingDialog? = null
    /**
     * Single-file chooser callback, stored only after storage permission is granted;
     * onActivityResult answers it once and clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-file counterpart of uploadMessage, answered with the parsed chooser result and cleared
     * in onActivityResult.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Set only through newInstance and cleared in onDestroyView. Each use goes through ?., so
     * without a listener the extra cookie entries, reset and refresh calls are skipped.
     */
    private var listener: SettingsView? = null
    /**
     * The handler holds the fragment weakly; it is nulled in onDestroyView and recreated in
     * initViews, and while it is null the message senders do nothing.
     */
    private var handler: Handler? = Factory.FragmentHandler(this)
    /**
     * The view given to onShowCustomView, kept until onHideCustomView empties the full-screen
     * container.
     */
    private var fullScreenView: View? = null

    /**
     * The value is read only when initWebView constructs the X5WebView, so calling this after the
     * views exist does not change the current web view.
     */
    fun setUserAgent(userAgent: String) {
        this.userAgent = userAgent
    }
    private var userAgent: String? = null
    /** 下拉圆圈颜色（默认 colorAccent） */
    private var colorSchemeRes: Int = R.color.colorAccent
    /** 下拉圆圈停留距顶 */
    private var progressEndTarget: Int? = null

    /**
     * A null argument keeps the current value. Both values are applied only in setupRefresh, so
     * they must be set before the views are created.
     */
    fun setRefreshColorAndTarget(colorId: Int?, endTarget: Int?) {
        colorId?.let { colorSchemeRes = it }
        endTarget?.let { progressEndTarget = it }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread; nothing happens when the
     * fragment has no activity or the layout lacks the refresh view.
     */
    fun setRefreshEnabledOnUi(enabled: Boolean) {
        activity?.run {
            runOnUiThread { findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)?.isEnabled = enabled }
        }
    }

    private fun initProgressBar() {
        // The !! requires arguments, as newInstance supplies; a fragment without arguments throws
        // here.
        showProgress = arguments?.getBoolean(KEY_SHOW_PROGRESS, false)!!
        // Keeps a second bar from being added if the bar already exists.
        if (progressBar != null) return
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            progressDrawable = this@WebViewFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.bridge_web_view_progress_bg) }
            max = 100
        }
        // Full width and 5 pixels high, placed at the top of the root FrameLayout above the web
        // content.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            5
        )
        requireView().findViewById<FrameLayout>(R.id.common_fragment_web_root)
            .addView(progressBar, layoutParams)
    }

    override fun onOpenFileChooser(uploadMsg: ValueCallback<Uri>?, intent: Intent) {
        requestFileChooser(uploadMsg, null, intent, REQUEST_FILE_CHOOSER)
    }

    private fun initWebView() {
        // With no context the web view stays null, and the addView below receives null.
        webView = context?.run { X5WebView(this, userAgent) }
        webView?.setCallbacks(this, this)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)
            .addView(webView, layoutParams)
        // Attached after the web view is in the layout, so the bridge sees a fragment whose web
        // view is set.
        jsBridge = WebViewBridge().attach(this)
    }

    /** 收起下拉圆圈，加载完成时调用 */
    private fun stopRefreshing() {
        // Uses requireView, so it must be called only while the view exists; the handler calls it
        // when progress reaches 100.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh).isRefreshing = false
    }

    override fun onExternalLink(externalUri: Uri) {
        // Any failure, such as no app handling the URI, is logged and swallowed, so the page stays
        // as it is.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, externalUri))
        } catch (e: Exception) {
            Log.e(logTag, "打开第三方APP ERROR：${e.message}")
        }
    }

    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: Intent?) {
        // Passes null for the single-file callback so that only uploadMessageArray is stored.
        requestFileChooser(null, filePathCallback, fileChooserParams, REQUEST_FILE_CHOOSER_ARRAY)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun toggleOrientation() {
        // Decided from the current configuration: portrait switches to landscape, and any other
        // orientation switches to portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Log.i("ToVmp", "横屏")
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Log.i("ToVmp", "竖屏")
        }
    }

    private fun setupRefresh() {
        // A missing bundle or key means not refreshable; a disabled layout ignores pull gestures.
        val isRefreshable = arguments?.getBoolean(KEY_REFRESHABLE, false) ?: false
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)
            .isEnabled = isRefreshable
        if (!isRefreshable) return
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)
            .setColorSchemeResources(colorSchemeRes)
        // Sets how far from the top the circle rests; with no value the layout keeps its own
        // default.
        progressEndTarget?.let {
            requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)
                .setProgressViewEndTarget(false, it)
        }
        // Pulling reloads the current page; the circle is collapsed when progress reaches 100,
        // or when the page finishes if progress is not shown.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh).setOnRefreshListener { webView?.reload() }
    }

    override fun onProgress(progress: Int) {
        // Without a bar there is nothing to update, and the circle is collapsed in onPageFinished
        // instead.
        if (!showProgress) {
            return
        }
        // Sent to the handler so the bar is updated on the handler's looper thread; arg1 carries
        // the percentage, for example 60 shows the bar at 60 of max 100.
        handler?.sendMessage(
            Message().apply {
                what = MSG_PROGRESS
                arg1 = progress
            }
        )
    }

    private fun initViews() {
        // onDestroyView nulls the handler, so a recreated view needs a new one before any callback
        // can post messages.
        if (handler == null) handler = Factory.FragmentHandler(this)
        // Builds the web view before setupRefresh, whose refresh listener reloads it.
        initWebView()
        initProgressBar()
        setupRefresh()
    }


    fun loadUrl(url: String, token: String?) {
        // Runs off the main thread because it may wait; every web view call is moved back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            // WebView获取耗时，外层判断null；页面销毁后不再等待
            while (webView == null) {
                // Stops waiting once the fragment is destroyed, so the coroutine does not poll
                // forever.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@launch
                Log.d(logTag, "判断 WebView null...")
                delay(10)
            }
            if (token.isNullOrEmpty()) {
                // 当前不需要登录态
                launch(Dispatchers.Main) {
                    webView?.loadUrl(url)
                }
                return@launch
            }
            // 当前需要登录态
            val cookie: String? = CookieManager.getInstance().getCookie(url)
            // The cookie counts as present when its text contains sid=<token>; for example, with
            // token abc the cookie a=1; sid=abc matches.
            if (!cookie.isNullOrBlank() && cookie.indexOf("sid=$token") != -1) {
                // Cookie已存在 TRUE
                Log.d(logTag, "loadUrl 前获取cookie token 已存在")
            } else {
                // Cookie不存在
                var setSuccess = hostOf(url).isNullOrEmpty()
                // Ensures syncCookies runs only once, while the loop keeps polling the cookie
                // store every 10 ms until sid=<token> is readable.
                var setting = false
                while (!setSuccess) {
                    if (!setting) {
                        syncCookies(url, token)
                        setting = true
                    }
                    // 再次判断
                    val cookie: String? = CookieManager.getInstance().getCookie(url)
                    if (!cookie.isNullOrBlank() && cookie.indexOf("sid=$token") != -1) {
                        Log.d(logTag, "loadUrl 前获取cookie token 已写入成功")
                        setSuccess = true
                        continue
                    }
                    // 未存储成功，循环延迟10ms
                    delay(10)
                }
            }
            // A child coroutine on Main, so the load happens on the UI thread after the cookie
            // check.
            launch(Dispatchers.Main) {
                Log.d(logTag, "loadUrl 前获取cookie - url：$url")
                webView?.loadUrl(url)
            }
        }
    }

    fun pay(payType: String, params: String) {
        // The entries added here are written as extra cookies by syncCookies the next time a token
        // cookie is set.
        listener?.addEntry(payType, params)
    }

    override fun onPageStarted() {
        if (!showProgress) {
            return
        }
        // arg1 = 1 makes the handler show the progress bar when a page starts loading.
        handler?.sendMessage(
            Message().apply {
                what = MSG_PROGRESS_VISIBILITY
                arg1 = 1
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun requestFileChooser(uploadMsg: ValueCallback<Uri>?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: Intent?, requestCode: Int) {
        // Repeated taps in quick succession are answered with no file.
        if (AppInfo.isRapidRepeat()) {
            uploadMsg?.onReceiveValue(null)
            filePathCallback?.onReceiveValue(null)
            return
        }
        // Storage read and write permissions are requested before the chooser opens; the callback
        // passed by the caller is kept only if they are granted.
        PermissionRequester(this)
            // 读取外部储存权限 写入外部储存权限
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    uploadMsg?.let { uploadMessage = it }
                    filePathCallback?.let { uploadMessageArray = it }
                    // The request code tells onActivityResult which stored callback to answer.
                    startActivityForResult(Intent.createChooser(fileChooserParams, "文件选择"), requestCode)
                } else {
                    // A denial answers the page with null at once and shows a toast.
                    uploadMsg?.onReceiveValue(null)
                    filePathCallback?.onReceiveValue(null)
                    Toast.makeText(context, "需要您授予读取文件权限", Toast.LENGTH_SHORT).show()
                }
            }
    }

    override fun onPageFinished() {
        // With a progress bar, the circle is collapsed when progress reaches 100 instead.
        if (!showProgress) view?.findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)?.isRefreshing = false
    }

    @SuppressLint("CheckResult")
    override fun onTelLink(num: String) {
        if (AppInfo.isRapidRepeat()) return
        // Empty or whitespace-only numbers are ignored.
        if (num.isNotEmpty() && !num.isBlank()) {
            PermissionRequester(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe { granted ->
                    if (granted) {
                        // This action opens the dialer with the number filled in. A value that
                        // already starts with tel: is used as given; otherwise it is prefixed, so
                        // 123 becomes tel:123.
                        val intent = Intent("android.intent.action.DIAL")
                        if (num.startsWith("tel:")) {
                            intent.data = Uri.parse(num)
                        } else {
                            intent.data = Uri.parse("tel:$num")
                        }
                        startActivity(intent)
                    } else {
                        // Local copy so the null check holds inside the lambda; the dialog sends
                        // the user to the app's settings page.
                        val context = context
                        if (context != null) {
                            AlertDialog.Builder(context)
                                .setTitle("权限申请")
                                .setMessage("在 设置-应用-${AppInfo.getAppName()}-权限 中开启拨打电话权限，使用快速拨打电话功能")
                                .setPositiveButton("确定") { _, _ -> AppUtils.openAppDetailsSettings() }
                                .setNegativeButton("取消", null)
                                .show()
                        }
                    }
                }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView in the init steps finds the inflated layout.
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancel branch: on Lollipop and later only the multi-file callback is answered, whatever
        // the request code; below it only the single-file callback.
        if (resultCode == Activity.RESULT_CANCELED) {
            // 这里用于监听用户没有选择文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                uploadMessageArray?.onReceiveValue(null)
                uploadMessageArray = null
            } else if (requestCode == REQUEST_FILE_CHOOSER) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Success branch: the multi-file callback receives the URIs parsed from the result
            // intent; the single-file callback receives the intent's data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && requestCode == REQUEST_FILE_CHOOSER_ARRAY) {
                uploadMessageArray?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                uploadMessageArray = null
            } else if (requestCode == REQUEST_FILE_CHOOSER) {
                // With no result intent this returns before uploadMessage is answered or cleared.
                if (null == intent) {
                    return
                }
                uploadMessage?.onReceiveValue(intent.data)
                uploadMessage = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain the refresh, root and full-screen ids that the other methods
        // look up.
        return inflater.inflate(R.layout.bridge_fragment_web_view, container, false)
    }

    override fun onDestroyView() {
        // Clears every pending message, so none reach the fragment after its view is gone; with
        // handler null the callbacks post nothing until initViews.
        handler?.run {
            removeMessages(MSG_PROGRESS)
            removeMessages(MSG_PROGRESS_VISIBILITY)
            removeMessages(MSG_TITLE)
            removeMessages(MSG_ERROR)
            removeCallbacksAndMessages(null)
        }
        handler = null
        jsBridge?.release()
        jsBridge = null
        webView = null
        progressBar = null
        // initViews does not restore the listener, so a recreated view runs without it.
        listener = null
        super.onDestroyView()
    }

    override fun onHideCustomView() {
        // Reverses onShowCustomView: shows the refresh layout again and empties and hides the
        // full-screen container.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.bridge_fragment_web_full_view).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.bridge_fragment_web_full_view).removeAllViews()
        fullScreenView = null
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the loading dialog and drops it, so the next show builds a new one.
        toggleDialog(false)
        webView?.onPause()
    }

    override fun onResume() {
        // The web view is resumed before super.onResume.
        webView?.onResume()
        super.onResume()
    }

    override fun onShowCustomView(paramView: View?, paramCustomViewCallback: IX5WebChromeClient.CustomViewCallback?) {
        // Hides the refresh layout, and the web view inside it, while the supplied view fills the
        // full-screen container.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.bridge_fragment_web_full_view).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.bridge_fragment_web_full_view).addView(
            paramView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        fullScreenView = paramView
    }

    override fun onReceivedError() {
        // The handler shows a toast and asks the listener to refresh.
        handler?.sendMessage(Message().apply {
            what = MSG_ERROR
        })
    }

    override fun onReceivedTitle(title: String) {
        // The handler only logs the title.
        handler?.sendMessage(
            Message().apply {
                what = MSG_TITLE
                obj = title
            }
        )
    }

    private fun bindListener(callback: SettingsView) {
        // Called from newInstance; the listener is kept on the instance, not in the arguments
        // bundle.
        listener = callback
    }

    private fun hostOf(url: String): String? = try {
        URI.create(url.replace(" ", "")).host
    } catch (e: IllegalArgumentException) {
        null
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun syncCookies(url: String, token: String) {
        val requestHost = hostOf(url)
        // Without a host there is nothing to set the cookie against.
        if (requestHost.isNullOrEmpty()) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop, CookieSyncManager must exist before the sync call below.
            CookieSyncManager.createInstance(context)
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Each attribute is a separate setCookie call on the host. With token t1 and an entry (k,
        // v), the host gets sid=t1 and k=v.
        cookieManager.setCookie(requestHost, "Domain=$requestHost")
        cookieManager.setCookie(requestHost, "sid=$token")
        listener?.getEntries()?.forEach {
            cookieManager.setCookie(requestHost, "${it.first}=${it.second}")
        }
        cookieManager.setCookie(requestHost, "Path=/")
        Log.d(logTag, "setCookie cookie")
        // flush on Lollipop and later, sync before it, so loadUrl's polling can read the written
        // cookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        } else {
            CookieSyncManager.getInstance().sync()
        }
    }

    fun toggleDialog(isShow: Boolean) {
        // Always runs on the UI thread, because dialogs may only be shown or dismissed there.
        activity?.runOnUiThread {
            if (!isShow) {
                loadingDialog?.dismiss()
                loadingDialog = null
                return@runOnUiThread
            }
            // The dialog is created lazily and reused while it is shown.
            if (null == loadingDialog) {
                loadingDialog = context?.run { LoadingDialog(this) }
            }
            loadingDialog?.show()
        }
    }

    companion object Factory {
        /**
         * Tag used for every log line in this fragment and its handler.
         */
        val logTag: String = WebViewFragment::class.java.simpleName

        /**
         * @param isShowProgress    是否显示进度
         * @param isRefreshable     是否开启下拉刷新
         * @param callback          页面回调
         * */
        fun newInstance(isShowProgress: Boolean, isRefreshable: Boolean, callback: SettingsView): WebViewFragment {
            // The two flags are stored in arguments and read in initProgressBar and setupRefresh.
            val arguments = Bundle()
            arguments.putBoolean(KEY_SHOW_PROGRESS, isShowProgress)
            arguments.putBoolean(KEY_REFRESHABLE, isRefreshable)
            val fragment = WebViewFragment()
            fragment.bindListener(callback)
            fragment.arguments = arguments
            return fragment
        }

        const val KEY_SHOW_PROGRESS = "isShowProgress"
        const val KEY_REFRESHABLE = "isRefreshable"
        /**
         * Single-file chooser request code; REQUEST_FILE_CHOOSER_ARRAY marks the multi-file
         * chooser.
         */
        const val REQUEST_FILE_CHOOSER = 11111
        const val REQUEST_FILE_CHOOSER_ARRAY = 55555
        /**
         * Message codes for FragmentHandler. MSG_LOAD_URL expects the URL in obj and loads it with
         * toString.
         */
        const val MSG_PROGRESS = 1
        const val MSG_PROGRESS_VISIBILITY = 2
        const val MSG_TITLE = 3
        const val MSG_ERROR = 4
        const val MSG_LOAD_URL = 5

        /**
         * 弱引用持有 Fragment，处理进度、标题、加载失败与 loadUrl 消息
         **/
        class FragmentHandler() : Handler() {
            /**
             * Held weakly so pending messages do not keep the fragment alive; it stays null when
             * the no-argument constructor is used, and then every message is ignored.
             */
            private var fragmentRef: WeakReference<WebViewFragment>? = null

            constructor(fragment: WebViewFragment) : this() {
                fragmentRef = WeakReference(fragment)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Returns when the fragment is gone, so queued messages do nothing.
                val fragment = fragmentRef?.get() ?: return
                when (msg.what) {
                    MSG_PROGRESS -> {
                        fragment.progressBar?.run {
                            progress = msg.arg1
                            // At 100 or more the bar hides, the listener is reset and the refresh
                            // circle collapses; below 100, for example 40, the bar stays visible.
                            if (msg.arg1 >= 100) {
                                visibility = View.GONE
                                fragment.listener?.reset()
                                // 兜底收起下拉圆圈
                                fragment.stopRefreshing()
                            } else {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    MSG_PROGRESS_VISIBILITY -> {
                        fragment.progressBar?.run {
                            // arg1 = 1 shows the bar, 0 hides it, and any other value changes
                            // nothing.
                            if (msg.arg1 == 1) {
                                visibility = View.VISIBLE
                            } else if (msg.arg1 == 0) {
                                visibility = View.GONE
                            }
                        }
                    }
                    MSG_TITLE -> {
                        Log.d(logTag, "html title：${msg.obj}")
                    }
                    MSG_ERROR -> {
                        // Shows a toast and asks the listener to refresh.
                        Toast.makeText(fragment.context, "加载失败", Toast.LENGTH_SHORT).show()
                        fragment.listener?.refresh()
                    }
                    MSG_LOAD_URL -> fragment.webView?.loadUrl(msg.obj.toString())
                }
            }
        }
    }
}
