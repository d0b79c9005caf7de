/*
 * Checks a server for a newer app version, asks the user in a dialog and starts a download service
 * for the APK. One shared instance keeps its configuration across calls: the URL, and the request
 * body or the user and clinic ids it is built from. attach binds the instance to a Context and,
 * for an AppCompatActivity, to that activity's lifecycle, so onDestroy drops the reference.
 * checkUpdate runs UpdateChecker on a new thread, and its callback stores the UpdateInfo that the
 * dialog's confirm button later reads in startDownload.
 */
package com.aldavik.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.common.intOrZero
import app.ui.common.orFalse
import app.update2.UpdateChecker
import app.callback.UpdateCallback
import app.util.LogUtils2
import app.util.ToastUtils2
import com.aldavik.base.mvvm.pop.AlertPop
import com.aldavik.update.entity.UpdateInfo
import com.aldavik.update.entity.UpdateType
import com.aldavik.update.task.DownloadService
import app.util.AppUtils as AppInfo
import org.json.JSONException
import org.json.JSONObject

class _AppUpdate : ViewLifecycle {
    private var updateType = 0
    private var context: Context? = null
    private var apiUrl: String? = null
    private var params: String? = null
    /**
     * Set while a check is running; checkUpdate refuses to start another until the callback clears
     * it.
     */
    private var downloading = false
    private var updateInfo: UpdateInfo? = null

    private var clinicId: String = ""
    private var userId: String = ""
    private var httpMethod: String = "POST"
    private var icon: Int = 0

    /**
     * A URL carrying an "?appUrl=" marker is cut to the part after it, so "a?appUrl=b" downloads
     * "b". A missing force flag becomes 0.
     */
    private fun startDownload() {
        var downloadUrl = updateInfo?.apkUrl
        val isFullUrl = downloadUrl?.contains("?appUrl=").orFalse()
        if (isFullUrl) {
            downloadUrl = downloadUrl?.substringAfter("?appUrl=")
        }
        startDownloadService(context!!, downloadUrl, updateInfo?.isForce.intOrZero())
    }

    /**
     * Builds the body only when none was set or built before, and keeps it in params, so ids
     * changed after the first check are not sent. A JSONException keeps only the fields that were
     * put so far.
     */
    private fun buildParams(): String? {
        if (params.isNullOrEmpty()) {
            // 构建post消息体
            val jsonObject = JSONObject()
            try {
                jsonObject.put("userId", userId)
                jsonObject.put("clinicId", clinicId)
                jsonObject.put("channel", "1")
                jsonObject.put("version", AppInfo.getVersion(context))

                val data = JSONObject()
                val pkgInfo = AppInfo.getPackageInfo(context)
                data.putOpt("packageName", pkgInfo?.packageName)
                val channelId = AppInfo.getMetaData(context, "UMENG_CHANNEL")
                if (!channelId.isNullOrEmpty()) data.putOpt("appId", channelId)
                jsonObject.put("data", data)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
            params = jsonObject.toString()
        }
        return params
    }

    private fun startDownloadService(context: Context, url: String?, isForce: Int) {
        if (TextUtils.isEmpty(url)) return
        // 配置参数
        val serviceIntent = Intent(context.applicationContext, DownloadService::class.java)
        serviceIntent.putExtra("default_url", url)
        serviceIntent.putExtra("is_force", isForce)
        // The service gets the download URL and force flag as extras. ContextCompat starts it as a
        // foreground service on API 26 and later.
        ContextCompat.startForegroundService(context, serviceIntent)
    }

    /**
     * Unregisters from the previously attached activity before switching, so the singleton
     * observes only one lifecycle at a time; it always returns true.
     */
    fun attach(c: Context): Boolean {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        context = c
        registerLifecycle()
        return true
    }

    private fun registerLifecycle() {
        if (context is AppCompatActivity) {
            val lifecycle = (context as AppCompatActivity).lifecycle
            lifecycle.addObserver(this)
        }
    }

    fun setClinicId(clinicId: String) {
        this.clinicId = clinicId
    }

    fun setIcon(icon: Int) {
        this.icon = icon
    }

    fun setUpdateType(updateType: Int) {
        this.updateType = updateType
    }

    fun setParams(params: String) {
        this.params = params
    }

    fun setUrl(url: String) {
        apiUrl = url
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        context = null
    }

    private fun showUpdateDialog(info: String, isForce: Int) {
        if (context == null) return
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
        }
        AlertPop(context).apply {
            // Back press, outside taps and the cancel button are enabled only for the UNFORCE
            // type; for other types only the update button is added.
            setBackPressEnable(isForce == UpdateType.UNFORCE.type)
            setOutSideDismiss(isForce == UpdateType.UNFORCE.type)
            if (isForce == UpdateType.UNFORCE.type) setCancelButton("下次再说")
            setTitle("版本更新").setContent(info).setOkButton("现在更新") {
                startDownload()
            }.showPopupWindow()
        }
    }

    fun checkUpdate() {
        if (downloading) {
            ToastUtils2.showMessage("正在更新，请稍候再试")
            return
        }
        downloading = true
        Thread(UpdateChecker(apiUrl, buildParams(), httpMethod,
            AppInfo.getPackageInfo(context)?.versionCode!!, object : UpdateCallback {
                override fun onResult(upInfo: UpdateInfo?) {
                    downloading = false
                    if (upInfo == null) return
                    updateInfo = upInfo
                    // The dialog appears only for a newer server version, for example versionCode
                    // 12 against oldVersionCode 11; a null result just ends the check.
                    if (upInfo.versionCode > upInfo.oldVersionCode)
                        showUpdateDialog(upInfo.describe!!, upInfo.isForce)
                }


            })).start()
    }

    companion object {
        /**
         * Created lazily on the first getInstance call and then shared.
         */
        private val instance2 by lazy { _AppUpdate() }

        fun getInstance(): _AppUpdate {
            return instance2
        }
    }
}
