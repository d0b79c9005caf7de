/*
 * Lets JS pick images. Once storage and camera permissions are granted, the request JSON is parsed
 * and the gallery opens. On a background thread, the chosen files become Base64 strings that are
 * sent back as JSON through the callback. With cropping, a single image is encoded without
 * compression; otherwise each picked file is compressed first. The reply copies the request's
 * fields through copyRequest, and the loading dialog stays shown while the background work runs.
 */
package bridge.js.action

import android.Manifest
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnGalleryBean
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import config.AppContextHolder
import app.support.AppInfo
import app.support.FileUtils
import org.jetbrains.anko.doAsync
import top.zibin.luban.Luban
import java.io.File

class GalleryAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        callBack?.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            "在 设置-${AppInfo.getAppName()}-权限 中开启相机及读取权限",
            object : PermissionCallback {
                override fun onPermissionResult(isPass: Boolean) {
                    // If permission is refused, the request ends and JS gets no reply.
                    if (isPass) {
                        pickImage(json, callBack)
                    }
                }
            }
        )
        return null
    }

    private fun pickImage(json: String?, callBack: JsActionCallback) {
        Log.e("选择图片", json.toString())
        val type = object : TypeToken<JsNativeBean<JnGalleryBean>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<JnGalleryBean>>(json, type)
        Log.e("选择图片", bean.methodName.toString())
        // When the request has no data, the user sees a toast and JS gets no reply.
        if (bean.data == null) {
            callBack.showToast("没有明确选择图片属性")
            return
        }
        // isCut must be present here, because a missing value throws. With cropping, the count is
        // forced to 1; without it, width and height are reset to 0.
        if (bean.data?.isCut!!) {
            bean.data?.count = 1
        } else {
            bean.data?.width = 0
            bean.data?.height = 0
        }
        callBack.openGallery3(bean.data!!, object : ImageSelectListener {
            override fun onImagesSelected(uriList: List<Uri>, filePathList: List<String>) {
                callBack.showLoadingDialog(true)
                val resultBean = JsNativeResBean<MutableList<String>, JnGalleryBean>()
                resultBean.copyRequest(bean)
                returnPickResult(bean.data?.isCut!!, resultBean, callBack, uriList, filePathList)
            }
        })
    }

    private fun returnPickResult(isCut: Boolean, bean: JsNativeResBean<MutableList<String>, JnGalleryBean>, callBack: JsActionCallback, uriList: List<Uri>, filePathList: List<String>) {
        doAsync {
            if (isCut) {
                // Only the first path is used. If encoding fails, the list holds an empty string
                // instead of dropping the entry.
                bean.data = mutableListOf(FileUtils.encodePathToBase64(filePathList[0]) ?: "")
            } else {
                val compressedList: MutableList<File> = try {
                    // Luban leaves files under 200 KB uncompressed. If compression throws, the
                    // dialog is hidden and JS gets no reply.
                    Luban.with(AppContextHolder.instance.getContext()).load(filePathList).ignoreBy(200).get()
                } catch (e: Exception) {
                    callBack.showLoadingDialog(false)
                    return@doAsync
                }
                val resultList = mutableListOf<String>()
                for (compressed in compressedList) {
                    // Files that fail to encode are skipped, so the reply can hold fewer strings
                    // than the user picked.
                    val base64String = FileUtils.encodeFileToBase64(compressed) ?: continue
                    resultList.add(base64String)
                }
                bean.data = resultList
            }
            // 返回值给JS
            val result = Gson().toJson(bean)
            Log.d("JsGalleryAction", "图库选择返回 H5 值：$result")
            callBack.sendResult(result)
            callBack.showLoadingDialog(false)
        }
    }

    override fun clear() {

    }
}
