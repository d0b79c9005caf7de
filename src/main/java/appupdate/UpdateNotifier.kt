/*
 * Shows the progress of an app-update download in two places: a low-importance system
 * notification, and a dialog on the top activity that cannot be cancelled. The constructor gets
 * the notification manager and, on Android O and later, registers the channel that
 * createNotificationBuilder posts to. showProgressDialog fills the view fields that updateProgress
 * and tryDismissForcedDialog read, so it has to run first; before that, those calls change nothing
 * on screen. Both branches of showDownloadProgress post under the same tag and id, so each call
 * replaces the previous notification instead of adding another.
 */
package appupdate

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.NotificationCompat
import apkinstall.ApkInstaller
import app.util.AppUtils as PackageInfoHelper
import org.jetbrains.anko.runOnUiThread
import com.blankj.utilcode.util.ActivityUtils
import com.aldavik.update.R
import com.aldavik.update.entity.UpdateInfo
import com.aldavik.update.entity.UpdateType
import java.io.File

class UpdateNotifier(context: Context) : ContextWrapper(context) {
    /**
     * 图标资源id
     */
    private var iconResId = 0

    /**
     * 更新信息
     */
    private var updateInfo: UpdateInfo? = null

    /**
     * Looks up a drawable named "push" by name at runtime and decodes a new bitmap on every read.
     * It returns null when no such drawable exists, and the builder then shows no large icon.
     */
    protected val largeIcon: Bitmap?
        get() {
            val iconId = this.resources.getIdentifier("push", "drawable", this.packageName)
            return if (iconId != 0) BitmapFactory.decodeResource(
                this.resources,
                iconId
            ) else null
        } // create an icon

    /**
     * 使用push_small图标,没有时使用应用icon
     */
    protected val smallIcon: Int
        get() {
            // getIdentifier returns 0 when the drawable is missing, which is why the application's
            // own icon is used in that case.
            val iconId = this.resources.getIdentifier("push_small", "drawable", this.packageName)
            return if (iconId != 0) iconId else applicationInfo.icon
        }

    /**
     * The channel created in init and the builders from createNotificationBuilder both use this
     * id, so the two must stay equal.
     */
    protected val channelId = "cjyl_app_update"
    protected val downloadUrlKey = "cjyl_download_url"
    /**
     * Together with notificationTag, this id names the single progress notification that each
     * notify call overwrites.
     */
    protected val notificationId = 1
    protected val notificationTag = "cjyl_app_update"
    protected var notificationManager: NotificationManager? = null

    /**
     * The dialog and its views stay null until showProgressDialog builds them. Every later access
     * uses safe calls, so calls made before the dialog exists do nothing.
     */
    private var progressDialog: AlertDialog? = null
    private var percentView: TextView? = null
    private var downloadProgress: ProgressBar? = null
    private var statusView: TextView? = null
    private var retryButton: TextView? = null

    init {
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        // Notification channels exist only from Android O. On older versions the builder's channel
        // id is ignored, and the priority set in the builder applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "应用更新",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "应用有新版本"
            channel.enableLights(true)
            this.notificationManager?.createNotificationChannel(channel)
        }
    }

    protected fun createNotificationBuilder(): NotificationCompat.Builder {
        // The builder is given the application context rather than this wrapper.
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle("应用更新")
            .setSmallIcon(this.smallIcon)
            .setLargeIcon(this.largeIcon)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)//设置通知优先级为低
        return builder
    }

    /**
     * Builds the "about to download" notification and returns it without posting it; the caller
     * decides how to show it.
     */
    fun buildDownloadingNotification(): Notification {
        val notification = createNotificationBuilder()
            .setContentText("即将下载更新")
            .build()
        return notification
    }

    /**
     * Closes the progress dialog of a forced update once the download is complete. It returns true
     * only when the update is forced, the dialog and its progress bar exist, the new version code
     * is higher than the old one, and the bar stands at exactly 100. In every other case it
     * returns false and leaves the dialog alone.
     */
    fun tryDismissForcedDialog(): Boolean {
        if (this.updateInfo?.isForce != UpdateType.FORCE.type) {
            return false
        }
        if (this.progressDialog == null) {
            return false
        }
        if (this.downloadProgress == null) {
            return false
        }

        val newVersionCode = this.updateInfo?.versionCode!!
        val oldVersionCode = this.updateInfo?.oldVersionCode!!
        // For example, new 12 and old 11 go on to the progress check, while equal codes return
        // false at once.
        if (newVersionCode > oldVersionCode) {
            if (this.downloadProgress?.progress == 100) {
                if (this.progressDialog != null) {
                    this.progressDialog!!.dismiss()
                }
                // Clearing the field lets a later showProgressDialog build a fresh dialog, because
                // that method only builds one while this field is null.
                this.progressDialog = null
                return true
            }
        } else {
            return false
        }

        return false
    }

    /**
     * 显示下载进度
     * @param progress Int
     */
    fun showDownloadProgress(progress: Int, apkFile: File) {
        val message: String
        val finalMessage: String
        var notification: Notification

        // Any value of 100 or more counts as finished. Tapping the notification then launches the
        // install intent for apkFile.
        if (progress >= 100) {
            val intent = ApkInstaller.getInstallIntent(this, apkFile)

            val contentIntent = PendingIntent.getActivity(
                this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK
            )

            finalMessage = getString(R.string.update_download_success)

            notification = createNotificationBuilder()
                .setContentText(finalMessage)
                //去掉进度
                .setProgress(0, 0, false)
                .setContentIntent(contentIntent)
                .build()
            notificationManager?.notify(
                notificationTag, this.notificationId, notification
            )
        } else {
            // While downloading, the tap intent is an empty Intent.
            val intent = Intent()

            val contentIntent = PendingIntent.getActivity(
                this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )

            message = getString(R.string.update_download_progress, progress)

            notification = createNotificationBuilder()
                .setContentText(message)
                //显示进度
                .setProgress(100, progress, false)
                .setContentIntent(contentIntent)
                .build()
            notificationManager?.notify(
                notificationTag, this.notificationId, notification
            )
        }
    }

    /**
     * 显示下载对话框
     */
    fun showProgressDialog() {
        // All dialog work runs on the UI thread, because views may only be touched there.
        runOnUiThread {
            val activity = ActivityUtils.getTopActivity()
            // Builds the dialog only once. Repeat calls do nothing while progressDialog is
            // non-null.
            if (progressDialog == null) {
                progressDialog = AlertDialog.Builder(activity).create()
                progressDialog?.setCanceledOnTouchOutside(false)
                progressDialog?.setCancelable(false)

                // The dialog is shown before its window content is replaced. Setting the content
                // after show() overrides the layout that AlertDialog installs when it is first
                // shown.
                progressDialog?.show()

                val v =
                    View.inflate(activity, R.layout.update_dialog_progress, null)
                progressDialog?.window!!.setContentView(v)

                // The icon id is looked up once and then kept in iconResId for later dialogs.
                if (iconResId == 0) {
                    iconResId =
                        PackageInfoHelper.getPackageInfo(activity)?.applicationInfo?.icon!!
                }

                val appIcon: ImageView =
                    v.findViewById<ImageView>(R.id.update_dialog_progress_icon)!!
                appIcon.setImageResource(iconResId)

                var name: CharSequence? = updateInfo?.appName
                // Falls back to the application label when the update carries no app name.
                if (name.isNullOrEmpty()) {
                    // The label is loaded through this wrapper's packageManager.
                    name = PackageInfoHelper.getPackageInfo(activity)?.applicationInfo?.loadLabel(packageManager)
                }

                val nameView: TextView = v.findViewById<TextView>(R.id.update_app_name)!!
                nameView.text = name

                percentView = v.findViewById<TextView>(R.id.update_text_progress)
                percentView?.text = "0 %"
                statusView = v.findViewById<TextView>(R.id.update_text_status)
                downloadProgress =
                    v.findViewById<ProgressBar>(R.id.update_download_progress)
                downloadProgress?.setProgress(0)

                retryButton = v.findViewById<TextView>(R.id.update_btn_retry)

                // The retry listener only clears the status text and hides the button again.
                retryButton?.setOnClickListener {
                    statusView?.text = ""
                    retryButton?.visibility = 8
                }
            }
        }
    }

    /**
     * 显示下载进度
     * @param progress Int
     */
    fun updateProgress(progress: Int) {
        runOnUiThread {
            // A negative value signals a failed download: the percent text drops to "0 %" and the
            // retry button and failure message are shown.
            if (progress < 0) {
                //下载失败
                downloadProgress?.setProgress(progress)
                percentView?.text = "0 %"
                retryButton?.visibility = 0
                statusView?.setText(R.string.update_download_fail)
            } else if (progress == 100) {
                //下载成功
                statusView?.text = ""
                downloadProgress?.setProgress(progress)
                // For progress 37, the text reads "37 %" and the bar is set to 37.
                percentView?.text = "$progress %"
                retryButton?.visibility = View.INVISIBLE
            } else {
                //下载中
                statusView?.text = ""
                downloadProgress?.setProgress(progress)
                percentView?.text = "$progress %"
                retryButton?.visibility = View.INVISIBLE
            }
        }
    }
}
