/*
 * Shares a mini program card when the address book's add button is tapped. A tap must first pass
 * the debounce kept in the shared ClickGuard and then StoreGuard.checkClinic, and only then calls
 * MiniProgramShare with values read from AppPrefs.
 */
package com.aldavik.working.mvp.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.download.MiniProgramShare
import app.navigation.AppPrefs
import ui.dialog.StoreGuard
import app.ui.common.ClickGuard

/**
 * 添加点击监听器
 */
class AddClickListener(
    private val targetView: View,
    private val delay: Long,
    private val fragment: PatientAddressBookFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 同一控件在 delay 毫秒内的重复点击不处理
        if (targetView.hashCode() != ClickGuard.lastViewHash) {
            ClickGuard.lastViewHash = targetView.hashCode()
            ClickGuard.lastClickTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - ClickGuard.lastClickTime > delay) {
            ClickGuard.lastClickTime = System.currentTimeMillis()
        } else {
            return
        }
        // A true result from checkClinic cancels the share. The cast requires the fragment to be
        // attached to a FragmentActivity.
        if (StoreGuard.checkClinic((fragment.context as FragmentActivity).supportFragmentManager)) return
        val fragmentActivity = fragment.activity ?: return
        // Nothing is shared when the fragment has no activity, and the caption is just the fixed
        // greeting when currentUser is null.
        MiniProgramShare.shareMiniProgram(
            fragmentActivity,
            (AppPrefs.currentUser?.clinicName ?: "") + ",欢迎随时咨询",
            AppPrefs.shareCoverUrl,
            AppPrefs.buildHomePath()
        )
    }
}
