/*
 * Lets a web page pick or take images, then compresses and uploads them and sends the server's
 * string list back as JSON. Control runs from execute through a permission grant to pickImage and
 * the gallery selection. processPickedImages then compresses on a background thread with Luban,
 * and compressFiles starts the upload on the UI thread. CompressCallback writes the server result
 * into the response bean and sends it to the page. The loading dialog is shown before compression
 * and hidden on compression failure, upload success or upload error.
 */
package app.bridge.actions

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import app.api2.FileApiImpl
import app.navigation.PrivacyInitializer
import app.net.observer.RxHttpObserver
import app.support.AppInfo
import app.util.LogUtils2
import bridge.js.action.ImageSelectListener
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import bridge.js.action.PermissionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnGalleryBean
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import top.zibin.luban.Luban
import net.ApiException
import io.reactivex.disposables.Disposable
import java.io.File

class GalleryAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {

        // Only a true permission result continues to pickImage; otherwise the request ends with no
        // reply to the page.
        callBack?.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            "在 设置-" + AppInfo.getAppName() + "-权限 中开启相机及读取权限",
            object : PermissionCallback {
                override fun onPermissionResult(value: Boolean) {
                    if (value) {
                        pickImage(json, callBack)
                    }
                }
            })



        return null
    }

    fun pickImage(json: String?, callBack: JsActionCallback?) {
        Log.e("选择图片", json.toString())
        val gson = Gson()
        val bean =
            gson.fromJson<JsNativeBean<JnGalleryBean>>(json, GalleryBeanTypeToken().getType())
        if (bean.data == null) {
            callBack?.showToast("没有明确选择图片属性")
            return
        }
        // Cropping forces a single image; without cropping, width and height are reset to 0 before
        // the bean is handed to openGallery3.
        if (bean.data?.isCut == true) {
            bean.data?.count = 1
        } else {
            bean.data?.width = 0
            bean.data?.height = 0
        }

        callBack?.openGallery3(
            bean.data!!,
            object : ImageSelectListener {
                override fun onImagesSelected(
                    uriList: List<Uri>,
                    paths: List<String>
                ) {

                    // The response echoes the request's fields through copyRequest, and
                    // sourceModules becomes the type passed on to the upload call.
                    val resBean = JsNativeResBean<List<String>, JnGalleryBean>()
                    resBean.copyRequest(bean)
                    val type = bean.data?.sourceModules!!
                    this@GalleryAction.processPickedImages(
                        resBean, callBack, uriList, paths, type
                    )
                }

            })
    }

    fun processPickedImages(
        bean: JsNativeResBean<List<String>, JnGalleryBean>,
        callBack: JsActionCallback?,
        pickImage: List<Uri>,
        takeImage: List<String>,
        type: String
    ) {
        doAsync {
            // 1.在子线程中获取同步图片
            uiThread {
                callBack?.showLoadingDialog(true)
            }
            // Only non-empty entries of the path list are kept for compression.
            val images = mutableListOf<String>()
            for (i in takeImage) {
                if (i.isNotEmpty()) {
                    images.add(i)
                }
            }
            // get() compresses synchronously, which is why this runs inside doAsync; ignoreBy(200)
            // sets Luban's size threshold in kilobytes, below which files are left uncompressed.
            val compressedFiles = try {
                Luban.with(
                    PrivacyInitializer.instance.context
                )
                    .load(images)
                    .ignoreBy(200).get()
            } catch (e: Exception) {
                Log.e("GalleryAction", "图片压缩失败", e)
                uiThread {
                    callBack?.showLoadingDialog(false)
                }
                // On a compression failure the dialog is closed, and the block returns without
                // uploading or replying to the page.
                return@doAsync
            }
            uiThread {
                compressFiles(bean, compressedFiles, type, callBack)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun compressFiles(
        bean: JsNativeResBean<List<String>, JnGalleryBean>,
        files: List<File>,
        type: String,
        callBack: JsActionCallback?
    ) {
        FileApiImpl().uploadFiles(files, type)
            .subscribe(CompressCallback(bean, callBack))
    }

    /**
     * Receives the upload result; the loading dialog opened before compression stays up until
     * onSuccess or onError closes it.
     */
    class CompressCallback(
        private val bean: JsNativeResBean<List<String>, JnGalleryBean>,
        private val callBack: JsActionCallback?
    ) : RxHttpObserver<ArrayList<String>>() {
        override fun onStart(d: Disposable) {
        }

        override fun onSuccess(t: ArrayList<String>?) {

            // The uploaded string list replaces the response data before serialising, so the page
            // gets the copied request fields plus these strings.
            bean.data = t
            val gson = Gson()
            val json = gson.toJson(bean)
            Log.d("JsGalleryUrlAction", "图库选择返回 H5 值：${json}")
            callBack?.sendResult(json)
            callBack?.showLoadingDialog(false)

        }


        /**
         * Errors are only logged, and the page receives no result.
         */
        override fun onError(e: ApiException) {
            val msg = e.displayMsg
            if (msg != null) {
                LogUtils2.logError(msg)
            }
            callBack?.showLoadingDialog(false)

        }
    }

    class GalleryBeanTypeToken : TypeToken<JsNativeBean<JnGalleryBean>>()


    override fun clear() {
    }

}
