/*
 * Copies share text to the clipboard, saves the attached images to the app image directory, then
 * launches the messaging app identified by SHARE_MEDIA.WEIXIN, all for one H5 call. execute only
 * asks for storage permissions; saveToShare runs from the permission callback once they are
 * granted. Images arrive either as Base64 strings or as URLs, and each is saved on a background
 * thread. A shared countdown hides the loading dialog once every save has reported back through
 * SaveCallback.
 */
package app.bridge.actions

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.navigation.AppPrefs
import config.AppContextHolder
import app.support.AppInfo
import app.util.FileUtils
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import bridge.js.action.PermissionCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.entity.JnSaveToShareBean
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 一键分享：复制文案、保存图片后打开微信
 */
class JsSaveToShareAction : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // A rapid repeat, as judged by AppInfo.isRapidRepeat, returns before any permission
        // request is made.
        if (AppInfo.isRapidRepeat()) {
            return null
        }
        callBack?.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ),
            "需要您授予文件存储权限",
            object : PermissionCallback {
                override fun onPermissionResult(granted: Boolean) {
                    // A denied request does nothing further and shows no toast.
                    if (granted) {
                        saveToShare(json, callBack)
                    }
                }
            })
        return null
    }

    //保存到本地
    private fun saveToShare(json: String?, callBack: JsActionCallback?) {
        val jsNativeBean =
            Gson().fromJson<JsNativeBean<JnSaveToShareBean>>(json, SaveToShareTypeToken().type)
        // 复制文案：复制jsNativeBean.data.content到粘贴板
        if (!jsNativeBean.data?.content.isNullOrEmpty()) {
            if (copyToClipboard(jsNativeBean.data?.content)) {
                callBack?.showToast("已复制到粘贴板")
            }
        }
        //依次保存图片
        val imageBase64List = jsNativeBean.data?.imageBase64
        // Base64 images take priority; the URL list is used only when imageBase64 is null or
        // empty.
        if (!imageBase64List.isNullOrEmpty()) {
            // The countdown is shared by all saves: with 3 images it starts at 3, and the third
            // onComplete brings it to 0, which hides the dialog and shows the toast. onComplete
            // runs through uiThread, so the decrement happens only on the main thread.
            var count = imageBase64List.size
            val callback: SaveCallback = object : SaveCallback {
                override fun onComplete() {
                    if (--count == 0) {
                        callBack?.showLoadingDialog(false)
                        callBack?.showToast("图片已保存")
                    }
                }
            }
            callBack?.showLoadingDialog(true)
            for (imageBase64 in imageBase64List) {
                saveBase64Image(imageBase64, callback)
            }
        } else if (!jsNativeBean.data?.images.isNullOrEmpty()) {
            var count = jsNativeBean.data?.images?.size!!
            val callback: SaveCallback = object : SaveCallback {
                override fun onComplete() {
                    if (--count == 0) {
                        callBack?.showLoadingDialog(false)
                        callBack?.showToast("图片已保存")
                    }
                }
            }
            callBack?.showLoadingDialog(true)
            for (imageBase64 in jsNativeBean.data?.images!!) {
                saveUrlImage(imageBase64, callback)
            }
        }

        //打开微信
        if (!isWeChatInstalled(callBack?.fragment?.requireActivity()!!)) {
            callBack?.showToast("请先安装微信客户端")
            return
        }
        callBack?.fragment?.requireActivity()?.let { openWeChat(it) }
    }

    private fun saveBase64Image(imageBase64: String, callback: SaveCallback?) {
        // The image is written on a background thread and completion is reported on the main
        // thread. It counts toward the countdown once FileUtils returns, whatever that call
        // produced.
        doAsync {
            FileUtils.saveBase64Image(imageBase64, AppPrefs.getImageDir())
            uiThread {
                callback?.onComplete()
            }
        }
    }

    private fun saveUrlImage(imageUrl: String, callback: SaveCallback?) {
        doAsync {
            val context = AppContextHolder.getInstance().getContext()
            //创建一个Future对象
            val futureTarget = Glide.with(context!!)
                .asBitmap()
                .load(imageUrl)
                .submit()
            //获取要保存的Bitmap对象
            val bitmap = try {
                futureTarget.get()
            } catch (e: Exception) {
                null
            }
            // A failed load still calls onComplete, so the countdown reaches zero even when some
            // URLs cannot be fetched.
            if (bitmap == null) {
                Glide.with(context).clear(futureTarget)
                uiThread {
                    callback?.onComplete()
                }
                return@doAsync
            }
            FileUtils.saveBitmapToDir(bitmap, AppPrefs.getImageDir())
            // Clearing the target releases the request's resources after the bitmap has been
            // written.
            Glide.with(context).clear(futureTarget)
            uiThread {
                callback?.onComplete()
            }
        }
    }

    private fun copyToClipboard(content: String?): Boolean {
        val context = AppContextHolder.getInstance().getContext()
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("zs_jyb", content)
        clipboard.setPrimaryClip(clip)
        return true
    }

    //判断是否安装微信客户端
    private fun isWeChatInstalled(act: Activity): Boolean {
        // Asks the UMeng share SDK whether the client for SHARE_MEDIA.WEIXIN is installed.
        return UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.WEIXIN)
    }

    //打开微信
    fun openWeChat(act: Activity) {
        val launchIntent =
            act.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        // Builds a MAIN/LAUNCHER intent whose component comes from the package's launch intent;
        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        val intent = Intent("android.intent.action.MAIN").apply {
            addCategory("android.intent.category.LAUNCHER")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            component = launchIntent?.component
        }
        act.startActivity(intent)
    }

    private class SaveToShareTypeToken : TypeToken<JsNativeBean<JnSaveToShareBean>>()

    override fun clear() {}

    /**
     * Reports that one image save has finished, whether or not it succeeded, so the caller can
     * count down.
     */
    interface SaveCallback {
        fun onComplete()
    }
}
