/*
 * Lets the web page pick one local video, checks it, uploads it and sends the resulting URL back
 * as JSON. Control runs from execute to a permission request, then pickVideo, the PictureSelector
 * result, uploadVideo and finally VideoUploadCallback. The callback copies the request into a
 * JsNativeResBean and calls sendResult. The parsed JsNativeBean and the callback are carried
 * through each stage by closure or constructor. execute itself returns null straight away, and the
 * real answer arrives later through the callback.
 */
package app.bridge.actions

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import app.api2.FileApiImpl
import app.image.AppPictureSelectorStyle
import app.image2.GlideImageEngine
import app.net.observer.RxHttpObserver
import app.support.AppInfo
import app.util.LogUtils2
import app.util.ToastUtils2
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import bridge.js.action.PermissionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import com.aldavik.common.js.entity.JnMediaBean
import net.ApiException
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Locale

/**
 * 媒体 URL
 */
class VideoPickAction : JsAction {

    override fun clear() {
    }

    /**
     * @param json 视频实体 {@link JnMediaBean}
     */
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // Without a callback there is no way to request permissions or reply, so the call does
        // nothing.
        if (callBack != null) {
            callBack.requestPermissions(
                permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                pointMsg = "在 设置-${AppInfo.getAppName()}-权限 中开启读取权限",
                callback = object : PermissionCallback {

                    override fun onPermissionResult(granted: Boolean) {
                        // If permission is denied, the flow ends and the page gets no reply.
                        if (granted) {
                            pickVideo(json, callBack)
                        }
                    }

                }
            )
        }
        return null
    }

    private fun pickVideo(json: String?, callBack: JsActionCallback) {
        Log.e("选择视频",json.toString())
        val mediaBean: JsNativeBean<JnMediaBean>? =
            Gson().fromJson(json, VideoBeanType().getType())
        // resourceType and sourceModule must both be non-empty because uploadVideo converts them
        // with toInt(). Null data or either field empty gives a toast and no reply.
        if (mediaBean == null ||
            mediaBean.data == null ||
            TextUtils.isEmpty(mediaBean.data!!.resourceType) ||
            TextUtils.isEmpty(mediaBean.data!!.sourceModule)
        ) {
            ToastUtils2.showMessage("文件上传参数不完整")
            return
        }
        // Audio requests are turned away with a toast before the picker opens.
        if (mediaBean.data!!.isAudioType) {
            //音频
            ToastUtils2.showMessage("音频上传功能开发中...")
            return
        }
        val fragment = callBack.fragment ?: return
        // Once the fragment's state is saved, the picker is not started and the call ends quietly.
        if (fragment.isStateSaved) {
            return
        }
        // Single selection with the camera hidden means the result holds at most one gallery
        // video. GlideImageEngine and AppPictureSelectorStyle set image loading and appearance.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideImageEngine.getInstance())
            .setSelectorUIStyle(AppPictureSelectorStyle())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // Only the first item is checked, by extension and ignoring case:
                        // "clip.MP4" passes and "clip.mov" is rejected.
                        if (!isMp4(result[0].realPath)){
                            ToastUtils2.showMessage("请将视频转换为 MP4 格式")
                            return
                        }
                        // mediaSize is a byte limit and must be set, since the !! throws on null.
                        // For example, mediaSize 52428800 rejects a 60 MB file, and the toast
                        // shows 52428800 / 1024 / 1024 = 50.
                        if (isFileLargerThan(result[0].realPath,mediaBean.data?.mediaSize!!)){
                            ToastUtils2.showMessage("视频大于${mediaBean.data?.mediaSize!! / 1024 / 1024}兆，请压缩后发布")
                            return
                        }
                        // Collects every picked path; with single selection this is one entry, and
                        // uploadVideo uses only list[0].
                        var list = ArrayList<String>(result.size)
                        for (localMedia in result) {
                            list.add(localMedia.realPath)
                        }
                        uploadVideo(mediaBean, list.toList(), callBack)
                    }
                }

                // Cancelling sends nothing back to the page.
                override fun onCancel() {
                }

            })
    }

    /**
     * 上传视频
     */
    @SuppressLint("CheckResult")
    private fun uploadVideo(
        request: JsNativeBean<JnMediaBean>,
        list: List<String>,
        callBack: JsActionCallback
    ) {
        // The loading dialog is shown before the request, and the upload observer hides it on both
        // success and error.
        callBack.showLoadingDialog(true, true)
        // Uploads the first file with resourceType and sourceModule as integers; a non-numeric
        // value throws NumberFormatException here, before subscribing.
        FileApiImpl().uploadImage(
            File(list[0]),
            request.data!!.resourceType!!.toInt(),
            request.data!!.sourceModule!!.toInt()
        ).subscribe(VideoUploadCallback(request,callBack))
    }

    /**
     * Subclassing TypeToken keeps the generic JsNativeBean<JnMediaBean> type available to Gson at
     * runtime.
     */
    class VideoBeanType : TypeToken<JsNativeBean<JnMediaBean>>()


    /**
     * Observer for the upload; it holds the original request so the reply can carry its fields
     * back to the page.
     */
    class VideoUploadCallback(
        private val request: JsNativeBean<JnMediaBean>,
        private val callBack: JsActionCallback
    ) : RxHttpObserver<String>() {

        override fun onStart(d: Disposable) {
        }

        override fun onSuccess(url: String?) {
            val res = JsNativeResBean<String, JnMediaBean>()
            // Copies fields from the request first, then sets data to the uploaded url.
            res.copyRequest(request)
            res.data = url
            val resJson = Gson().toJson(res)
            Log.d("JsMediaUrlAction", "选择视频返回 H5 值：$resJson")
            callBack.sendResult(resJson)
            callBack.showLoadingDialog(false)
        }

        /**
         * On error the message is logged and the dialog hidden, but no result is sent to the page.
         */
        override fun onError(e: ApiException) {
            e.displayMsg?.let { LogUtils2.logger.log(it) }
            callBack.showLoadingDialog(false)
        }


    }


    /**
     * Compares the raw byte length; a missing file reports length 0 and so never counts as larger.
     */
    fun isFileLargerThan(videoPath: String, size: Int): Boolean {
        val file = File(videoPath)
        val fileSize = file.length()
        return fileSize > size
    }

    /**
     * Lowercases with the default locale and checks only the name suffix, not the file contents.
     */
    fun isMp4(videoPath: String): Boolean {
        val path = videoPath.lowercase(Locale.getDefault())
        return path.endsWith(".mp4")
    }

}
