/*
 * Saves an image sent by JS into the app's image directory once storage permission is granted.
 * saveImage chooses the source: a non-blank Base64 string wins over a URL, and a URL must start
 * with http to be downloaded through Glide. Decoding, downloading and writing run on a background
 * thread; the loading dialog is hidden and the result toast shown on the UI thread. JS never gets
 * a reply, and the user sees only toasts.
 */
package bridge.js.action

import android.Manifest
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnSavePictureBean
import com.aldavik.bridge.js.entity.JsNativeBean
import app.navigation.AppPrefs
import config.AppContextHolder
import app.support.AppInfo
import app.support.FileUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 功能描述：H5保存图片（h5支持两种格式，base64 和 url）
 */
class SavePictureAction : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // Calls that AppInfo.isRapidRepeat flags as rapid repeats are dropped before any
        // permission request.
        if(AppInfo.isRapidRepeat()) return null
        //检查读写权限
        callBack?.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            "需要您授予文件存储权限",
            object : PermissionCallback {
                override fun onPermissionResult(isPass: Boolean) {
                    if (isPass) {
                        saveImage(json, callBack)
                    }
                }
            }
        )
        return null
    }

    private fun saveImage(json: String?, callBack: JsActionCallback?) {
        val bean = Gson().fromJson<JsNativeBean<JnSavePictureBean>>(
            json,
            object : TypeToken<JsNativeBean<JnSavePictureBean>>() {}.type
        )
        //检查 base64 数据
        bean.data?.imageBase64?.let { base64 ->
            if (base64.isNotEmpty() && !base64.isBlank()) {
                saveBase64(base64, callBack)
                return
            }
        }
        //检查 Url 地址
        bean.data?.imageUrl?.let { url ->
            if (url.isNotEmpty() && !url.isBlank()) {
                // Both http and https pass. A URL without that prefix shows an error toast and
                // still returns, so the empty-address toast is skipped.
                if (url.startsWith("http")) {
                    saveFromUrl(url, callBack)
                } else {
                    callBack?.showToast("保存图片URL错误")
                }
                return
            }
        }
        // Reached only when neither field holds non-blank text.
        callBack?.showToast("保存图片地址为空")
    }

    private fun saveBase64(base64: String, callBack: JsActionCallback?) {
        callBack?.showLoadingDialog(true)
        doAsync {
            val isSuccess = FileUtils.saveBase64Image(base64, AppPrefs.getImageDir())
            uiThread {
                callBack?.showLoadingDialog(false)
                if (isSuccess){
                    callBack?.showToast("图片已保存")
                } else {
                    callBack?.showToast("图片保存失败，请重试")
                }
            }
        }
    }

    private fun saveFromUrl(url: String, callBack: JsActionCallback?) {
        callBack?.showLoadingDialog(true)
        doAsync {
            val result = try {
                // submit().get() blocks this background thread until the bitmap loads. Any
                // exception, including a missing context, turns the result into null.
                Glide.with(AppContextHolder.instance.getContext()!!)
                    .asBitmap()
                    .load(url)
                    .submit() // 开始异步加载即可
                    .get()
            } catch (e: Exception) {
                null
            }
            if (result == null) {
                uiThread {
                    callBack?.showToast("图片下载失败，请重试")
                    callBack?.showLoadingDialog(false)
                }
                return@doAsync
            }
            // The bitmap is written on the background thread, and only the toast and dialog go
            // back to the UI thread.
            val isSuccess = FileUtils.saveBitmap(result, AppPrefs.getImageDir())
            uiThread {
                if (!isSuccess){
                    callBack?.showToast("图片保存失败，请重试")
                } else {
                    callBack?.showToast("图片已保存")
                }
                callBack?.showLoadingDialog(false)
            }
        }
    }

    override fun clear() {

    }
}
