/*
 * Checks whether the app may post notifications. It offers a dialog asking the user to enable them
 * at most once, guarded by a stored preference flag.
 */
package app.download

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.navigation.PrivacyInitializer
import app.util.PrefsCache
import com.aldavik.common.dialog.NotifyPermissionDialog
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 判断通知权限是否打开
 */
val isNotificationEnabled: Boolean
    get() {
        val sAppCtx = PrivacyInitializer.instance.context!!
        // From Android O the compat importance is checked, and IMPORTANCE_NONE means blocked;
        // older versions ask areNotificationsEnabled instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(sAppCtx)
            notificationManagerCompat.importance != NotificationManagerCompat.IMPORTANCE_NONE
        } else {
            NotificationManagerCompat.from(sAppCtx).areNotificationsEnabled()
        }
    }

fun showPermissionDialog(activity: RxAppCompatActivity) {
    if (!isNotificationEnabled) {
        NotifyPermissionDialog.newInstance().show(activity.supportFragmentManager,
            "NotifyPermissionDialog")
    }
}

fun requestPermission(activity: RxAppCompatActivity) {
    val isShow =
        PrefsCache.getBoolean("NOTIFICATION_PERMISSION", false)
    // The flag is written on the first call even when notifications were already on and no dialog
    // showed, so later calls never prompt.
    if (!isShow) {
        showPermissionDialog(activity)
        PrefsCache.putBoolean("NOTIFICATION_PERMISSION", true)
    }
}
