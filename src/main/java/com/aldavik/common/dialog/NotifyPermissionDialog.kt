/*
 * Shows a title-less dialog that offers to open the system notification settings for this app.
 * onCreateView inflates the layout and wires both buttons. The confirm button builds a settings
 * Intent that suits the running API level, starts it from the host activity, then dismisses the
 * dialog; cancel only dismisses.
 */
package com.aldavik.common.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.LogUtils
import com.aldavik.common.R

class NotifyPermissionDialog : DialogFragment() {

    companion object {
        fun newInstance(): NotifyPermissionDialog {
            return NotifyPermissionDialog()
        }
    }

    private fun bindButtons(view: View) {
        view.findViewById<View>(R.id.common_dialog_notifpermission_cancel).setOnClickListener { dismiss() }
        // The dialog is dismissed after the settings attempt even if no activity started, because
        // failures are caught inside openNotificationSettings.
        view.findViewById<View>(R.id.common_dialog_notifpermission_conform).setOnClickListener {
            openNotificationSettings()
            dismiss()
        }
    }

    /** Opens the system screen where notifications for this app can be enabled. */
    @Suppress("DEPRECATION")
    private fun openNotificationSettings() {
        try {
            val localIntent = Intent()
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                activity?.startActivity(localIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                localIntent.putExtra("app_package", activity?.packageName)
                localIntent.putExtra("app_uid", activity?.applicationInfo?.uid)
                activity?.startActivity(localIntent)
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                localIntent.addCategory(Intent.CATEGORY_DEFAULT)
                localIntent.data = Uri.parse("package:${activity?.packageName}")
                activity?.startActivity(localIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                localIntent.data = Uri.fromParts("package", activity?.packageName, null)
                activity?.startActivity(localIntent)
            } else {
                localIntent.action = Intent.ACTION_VIEW
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
                localIntent.putExtra("com.android.settings.ApplicationPkgName", activity?.packageName)
            }
        } catch (e: Exception) {
            LogUtils.d(e.message!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Removes the title bar before the content view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.common_dialog_notifpermission, container, false)
        bindButtons(view)
        return view
    }

}
