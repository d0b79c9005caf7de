/*
 * Connects a WebViewFragment's web view to native features in both directions. attach exposes a
 * JsCallNativeApi to page script under TAG, creates a WebJsInvoker for calling back into the page,
 * and builds a JsActionRegistry that gets this object as its JsActionCallback. The registry can
 * then reach back for toasts, the gallery, permissions, the loading dialog and results. The
 * fragment is held weakly, and methods that need it look it up each time, then skip their work or
 * return null once it is gone. attach must run before any use; release tears the web view down and
 * drops all helpers.
 */
package jsbridge

import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.image.AppPictureSelectorStyle
import app.image.ImageCropEngine
import app.image2.GlideImageEngine
import app.util.AppUtils
import bridge.js.action.ImageSelectListener
import bridge.js.action.JsActionCallback
import bridge.js.action.JsActionRegistry
import bridge.js.action.PermissionCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.aldavik.bridge.fragment.WebViewFragment
import com.aldavik.bridge.js.entity.JnGalleryBean
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException
import permission.PermissionRequester
import io.reactivex.functions.Consumer

/**
 * WebView mixture manager
 */
class WebViewBridge : JsCallNativeApi.CallBack, JsActionCallback {

    /**
     * Weak so the bridge does not keep the fragment alive; it is null before attach and after
     * release.
     */
    private var fragmentRef: WeakReference<WebViewFragment>? = null


    /**
     * Created in attach; while it is null, dispatchMessage returns null to the script.
     */
    private var messageHandler: JsActionRegistry? = null

    /**
     * Can be replaced through setJsInvoker, and sendResult reads it through getJsInvoker, so
     * results go to whichever invoker is set at that moment.
     */
    private var jsInvoker: WebJsInvoker? = null


    /**
     * JS -> Native 接口对象
     */
    private var jsApi: JsCallNativeApi? = null

    companion object {
        /**
         * Name of the global object under which page script reaches jsApi; release removes the
         * interface by the same name.
         */
        const val TAG: String = "JsNativeBridge"
    }


    override val fragment: Fragment?
        get() {
        return if (fragmentRef == null) null else fragmentRef!!.get()
    }

    fun getJsInvoker(): WebJsInvoker? {
        return jsInvoker
    }

    fun setJsInvoker(jsInvoker: WebJsInvoker?) {
        this.jsInvoker = jsInvoker
    }


    fun attach(fragment: WebViewFragment): WebViewBridge {
        fragmentRef = WeakReference(fragment)

        jsApi = JsCallNativeApi(this)
        // JS calls arrive in this bridge as the CallBack: startPay, showToast and dispatchMessage
        // below.
        fragment.webView?.addJavascriptInterface(jsApi!!, TAG)
        jsInvoker = WebJsInvoker().attach(fragmentRef?.get()?.webView!!)
        // The registry receives this bridge as its JsActionCallback, so it can call the overrides
        // below.
        messageHandler = JsActionRegistry(this)

        return this
    }

    override fun startPay(payType: String, params: String) {
        fragmentRef?.get()?.let { fragment ->
            fragment.pay(payType, params)
        }
    }

    @Throws(
        PackageManager.NameNotFoundException::class,
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        InterruptedException::class,
        ExecutionException::class
    )
    override fun dispatchMessage(
        funName: String,
        json: String
    ): String? {
        // Both postMessage forms end here; the registry's return string travels back unchanged as
        // the JavaScript call's result.
        return messageHandler?.callAction(funName, json)
    }

    override fun sendResult(result: String?) {
        fragmentRef?.get()?.let { fragment ->
            fragment.requireActivity().runOnUiThread {
                // Posted to the UI thread because WebView calls belong there; the result is passed
                // to window.jsBridge.invokeJs without a completion callback.
                getJsInvoker()?.invokeJs(result, null)
            }
        }
    }

    override fun showToast(msg: String) {
        fragmentRef?.get()?.context?.let { context ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        fragmentRef?.get()?.setRefreshEnabledOnUi(enabled)
    }

    override fun getContext(): Context? {
        return fragmentRef?.get()?.context
    }

    override fun closePage() {
        // Finishes the whole hosting activity, not only the fragment.
        fragmentRef?.get()?.let { fragment ->
            fragment.activity?.finish()
        }
    }

    override fun openGallery3(jnBean: JnGalleryBean, callback: ImageSelectListener) {
        val fragment = fragmentRef?.get()
        // Returns without opening the picker if the fragment is gone, has no context or has
        // already saved its state.
        if (fragment == null || fragment.context == null || fragment.isStateSaved) return
        // Selection mode: 1 = single, 2 = multiple
        if (jnBean.isCut) {
            // Cropping branch: the same selector setup plus a crop engine sized from jnBean width
            // and height. Count 1 gives mode 1 (single), and count 3 gives mode 2 with at most 3
            // images.
            PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(AppPictureSelectorStyle())
                .isDisplayCamera(jnBean.showCamera)
                .setMaxSelectNum(jnBean.count)
                .setSelectionMode(if (jnBean.count == 1) 1 else 2)
                .setCropEngine(ImageCropEngine(jnBean.width, jnBean.height))
                .forResult(CutGalleryCallback(callback))
        } else {
            // No crop engine here, so results report realPath instead of cutPath.
            PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(AppPictureSelectorStyle())
                .isDisplayCamera(jnBean.showCamera)
                .setMaxSelectNum(jnBean.count)
                .setSelectionMode(if (jnBean.count == 1) 1 else 2)
                .forResult(GalleryCallback(callback))
        }
    }

    override fun requestPermissions(permissions: Array<out String>, pointMsg: String, callback: PermissionCallback) {
        // Skipped once state is saved; otherwise the request is posted to the UI thread as a
        // PermissionRequestRunnable.
        if (fragmentRef?.get()?.isStateSaved == true) return
        fragmentRef?.get()?.let { fragment ->
            fragment.requireActivity().runOnUiThread(
                PermissionRequestRunnable(
                    fragment,
                    permissions,
                    callback,
                    pointMsg
                )
            )
        }
    }

    override val fragmentManager: FragmentManager?
        get() {
        val fragment = fragmentRef?.get()
        // Null once state is saved, so callers get no manager they could commit transactions on
        // afterwards.
        return if (fragment != null && !fragment.isStateSaved) fragment.childFragmentManager else null
    }

    override fun showLoadingDialog(show: Boolean, delay: Boolean) {
        val fragment = this.fragment ?: return
        if (fragment.isDetached) return
        // With delay, the toggle is posted on the web view 100 ms later, and nothing happens if
        // the web view is null; without delay, it toggles at once on the calling thread.
        if (delay) {
            (fragment as WebViewFragment).webView?.postDelayed({ this.applyVisibility(fragment, show) }, 100)
        } else {
            (fragment as WebViewFragment).toggleDialog(show)
        }
    }

    override fun getContentResolver(): ContentResolver? {
        return fragmentRef?.get()?.context?.contentResolver
    }

    private fun applyVisibility(fragment: Fragment, visible: Boolean) {
        (fragment as WebViewFragment).toggleDialog(visible)
    }

    /**
     * Subscribed to the requester's result, so each emitted granted flag reaches accept.
     */
    class PermissionResultCallback(
        private val fragment: WebViewFragment,
        private val callback: PermissionCallback,
        private val message: String
    ) : Consumer<Boolean> {


        fun apply(granted: Boolean) {
            // A fragment without context gets no callback at all, not even a denial.
            if (fragment.context == null) return
            callback.onPermissionResult(granted)
            // On denial the callback is told first, then a dialog shows the message, and its
            // confirm button leads to the settings page.
            if (granted) return
            val ctx = fragment.context
            if (ctx != null) {
                AlertDialog.Builder(ctx)
                    .setTitle("权限申请")
                    .setMessage(message)
                    .setPositiveButton("确定", SettingsClickListener(ctx))
                    .setNegativeButton("取消", null)
                    .show()
            }
        }

        /**
         * Static inner class to handle the positive button click in the dialog.
         */
        private class SettingsClickListener constructor(private val context: Context) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Opens the app's details settings so the user can grant the permission by hand.
                AppUtils.openAppDetailsSettings()
            }
        }

        override fun accept(value: Boolean) {
            apply(value)
        }
    }

    /**
     * A Runnable that performs the permission request.
     * This is necessary to ensure the request is made on the UI thread.
     */
    class PermissionRequestRunnable(
        private val fragment: WebViewFragment,
        private val permissions: Array<out String>,
        private val callback: PermissionCallback,
        private val message: String
    ) : Runnable {
        override fun run() {
            // A new requester is built for each run; the result subscriber handles whatever it
            // emits.
            val requester = PermissionRequester(fragment)
            requester.request(*permissions)
                .subscribe(PermissionResultCallback(fragment, callback, message))
        }
    }

    class GalleryCallback(
        private val callback: ImageSelectListener
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onCancel() {
        }

        public override fun onResult(list: ArrayList<LocalMedia>?) {
            // An empty or null result does not call the listener, and onCancel does nothing
            // either, so a cancelled pick yields no callback.
            if (list == null || list.isEmpty()) return
            callback.onImagesSelected(
                list.map {
                    // Two parallel lists in selection order: index i in both refers to the same
                    // picture, as a Uri from path and as realPath.
                    Uri.parse(it.path)
                },
                list.map {
                    it.realPath
                }
            )
        }
    }

    class CutGalleryCallback(
        private val callback: ImageSelectListener
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onCancel() {

        }

        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result == null || result.isEmpty()) return
            callback.onImagesSelected(
                result.map {
                    Uri.parse(it.path)
                },
                result.map {
                    // Reports the cropped file path in place of realPath.
                    it.cutPath
                }
            )
        }
    }

    /**
     * Cleans up resources to prevent memory leaks.
     */
    fun release() {
        // The web view is detached from its parent first, then its interface is removed and
        // JavaScript turned off, so no further page calls reach the bridge before destroy.
        fragmentRef?.get()?.let { fragment ->
            val webView = fragment.webView
            if (webView != null) {
                val parent = webView.parent
                if (parent != null) {
                    val group = parent as ViewGroup
                    group.removeView(webView)
                }
                webView.removeJavascriptInterface(TAG)
                webView.settings.javaScriptEnabled = false
                webView.setWebChromeClient(null)
                webView.setWebViewClient(null)
                webView.removeAllViews()
                // Guarded so a failure here is only logged and the references below are still
                // cleared.
                try {
                    webView.clearCache(true)
                    webView.releaseClients()
                    webView.destroy()
                } catch (e: Exception) {
                    Log.e("MixedProxyManager", e.message.orEmpty())
                }
            }
        }
        // Clearing the reference makes all fragment-dependent methods no-ops from here on.
        fragmentRef?.clear()
        fragmentRef = null
        // Clear the JavaScript interface implementation
        jsApi?.detach()
        jsApi = null

        // Clear the JsInvoker
        jsInvoker?.clear()
        jsInvoker = null

        // Clear the handler
        messageHandler?.release()
        messageHandler = null
    }
}
