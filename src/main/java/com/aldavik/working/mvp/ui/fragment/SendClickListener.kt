/*
 * Opens the send-message route with the NOTICE message type when the send button is tapped. The
 * tap is gated by the shared ClickGuard debounce and by StoreGuard.
 */
package com.aldavik.working.mvp.ui.fragment

import android.view.View
import com.aldavik.common.entity.type.MsgTypeEnum
import app.router.ClinicRoutes
import ui.dialog.StoreGuard
import app.ui.common.ClickGuard

/**
 * 发送消息点击监听器
 */
class SendClickListener(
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
        val fragmentActivity = fragment.activity
        // A true checkClinic result stops the click. When the fragment has no activity, the check
        // is skipped and the route still opens.
        if (fragmentActivity != null && StoreGuard.checkClinic(fragmentActivity.supportFragmentManager)) return
        ClinicRoutes.openSendMsg(MsgTypeEnum.NOTICE)
    }
}
