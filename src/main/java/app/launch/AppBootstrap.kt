/*
 * Performs app startup chores and account-exit handling. onAppStart stores a normalized version
 * string, sends the push device token to the server when one exists, may prompt about disabled
 * notifications, and after one second starts an update check. The notification prompt state is
 * kept in PrefsCache under the "notification" key, so it persists across launches. onAppOutEvent
 * either rebinds the push alias, clears user data and opens the login screen, or restarts through
 * the splash screen.
 */
package app.launch

import android.content.Context
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import app.api2.PushRemoteSource
import app.config.AppConfig
import app.core.UserSession
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import app.push.PushManager
import org.jetbrains.anko.internals.AnkoInternals
import app.update.AppUpdater
import app.util.AppUtils
import app.util.PrefsCache
import app.version.StartupVersion
import cn.welvivex.cjyl.mvp.ui.activity.LoginActivityNew
import cn.welvivex.cjyl.mvp.ui.activity.SplashActivity
import com.blankj.utilcode.util.Utils
import com.aldavik.base.event.AppOutEvent
import java.util.Locale

object AppBootstrap {
    fun navigateHomeDelayed(context: Context) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the update check fires 1000 ms later.
        Handler().postDelayed({
            navigateHome(context)
        }, 1000)
    }

    fun navigateHome(context: Context) {
        // Passes the clinic and user ids of the current session to the updater before its check
        // runs.
        AppUpdater.instance
            .setUrl(AppConfig.getRecentVersionUrl())
            .setClinicId(AppPrefs.clinicId)
            .setUserId(UserSession.getUserId())
            .init(context)
            .setDebug()
            .checkUpdate()
    }

    fun checkNotificationEnabled(context: Context): Boolean {
        val isNotifyEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!isNotifyEnabled) {
            val signature = PrefsCache.getString("notification", "")
            val appSignature = AppUtils.getAppSignature()
            // The dialog shows once per app signature: on the first launch with notifications off,
            // the stored "" differs from the signature, so the signature is saved and the dialog
            // shown; later launches match and return true without a dialog.
            if (appSignature == signature) {
                return true
            } else {
                appSignature?.let { PrefsCache.putString("notification", it) }
            }
            AlertDialog.Builder(context)
                .setMessage("为更及时处理工作台消息及洞悉医疗最新动向，您可开启通知")
                .setPositiveButton("开启") { _, _ ->
                    AppUtils.openAppDetailsSettings()
                }
                .setNegativeButton("取消") { _, _ -> }
                .setCancelable(false)
                .show()
        }
        return isNotifyEnabled
    }

    fun onAppOutEvent(context: Context, event: AppOutEvent): Boolean {
        if (event.exitAccount()) {
            val imToken = UserSession.getImToken()
            PushManager.getInstance().bindAlias(imToken, "cjyl-app")
            AppPrefs.clearUserCache()
            AppConfig.clearCertificateFlag()
            AnkoInternals.internalStartActivity(context, LoginActivityNew::class.java, emptyArray())
        } else if (event.restartApp()) {
            SplashActivity.start()
        }
        // Reports the event as handled for every event type, including ones that are neither exit
        // nor restart.
        return true
    }

    fun onAppStart(context: Context) {
        saveVersionCode()
        uploadPushToken()
        checkNotificationEnabled(context)
        navigateHomeDelayed(context)
    }

    fun saveVersionCode() {
        val info = Utils.getApp()
            .packageManager.getPackageInfo(Utils.getApp().packageName, 0)
        // Throws if versionName is null. Example: "1.2.3Beta" becomes "1.2.3beta", then "1.2.3",
        // then "123"; "2.10.0rc1" becomes "2100".
        val name = info.versionName!!.lowercase(Locale.getDefault())
        // Strip any beta/rc suffix and the dots before storing the version
        StartupVersion.saveVersion(name.split("b")[0].split("r")[0].replace(".", ""))
    }

    fun uploadPushToken() {
        val deviceToken = PushManager.getInstance().deviceToken
        // An empty token skips registration entirely.
        if (deviceToken.isNotEmpty()) {
            registerDeviceToken(deviceToken)
        }
    }

    fun registerDeviceToken(deviceToken: String) {
        PushRemoteSource()
            .registerDeviceToken(deviceToken)
            .subscribe(object : RxHttpObserver<Any?>(false) {
                override fun onSuccess(bean: Any?) {}
            })
    }
}
