/*
 * Handles a web page's file download request. execute only asks for storage read/write permissions
 * through the bridge callback and returns null at once. Parsing and queueing happen later in
 * download, once a permission result of true arrives. If that result is false, nothing further
 * happens.
 */
package app.bridge.actions

import android.Manifest
import android.util.Log
import app.download.DownloadTaskManager
import app.support.AppInfo
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import bridge.js.action.PermissionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.js.entity.JsDownloadFileBean

class DownloadFileAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // A null or empty payload returns before any permission prompt is shown.
        if (json == null || json.isEmpty()) {
            return null
        }
        callBack?.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), "在 设置-" + AppInfo.getAppName() + "-权限 中开启读取权限",
            object : PermissionCallback {
                override fun onPermissionResult(value: Boolean) {
                    if (value) {
                        this@DownloadFileAction.download(json, callBack)
                    }
                }
            })
        return null
    }

    fun download(json: String?, callBack: JsActionCallback?) {
        Log.e("文件下载", json)
        val gson = Gson()
        val bean = gson.fromJson<JsNativeBean<JsDownloadFileBean>>(
            json, DownloadFileTypeToken().getType()
        )
        val url = bean?.data?.url
        if (url == null || url.isBlank()) {
            callBack?.showToast("文件地址错误")
            return
        }
        // Only type 1 is queued with DownloadTaskManager; any other type passes the URL check and
        // then does nothing. A missing title falls back to a default label.
        if (bean.data?.type == 1) {
            //下载
            DownloadTaskManager.instance
                .enqueueDownload(bean?.data?.title ?: "视频",url)
        }
    }

    override fun clear() {
    }

    /**
     * Keeps the generic JsNativeBean<JsDownloadFileBean> type at runtime so Gson can fill the
     * nested data field.
     */
    class DownloadFileTypeToken : TypeToken<JsNativeBean<JsDownloadFileBean>>()

}
