/*
 * Opens the add-patient route for the current user once a tap passes the ClickGuard throttle and
 * the store guard does not intercept. Because ClickGuard holds one shared view hash and time,
 * switching between guarded views always lets the tap through.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.router.ClinicRoutes

import app.navigation.AppPrefs

import ui.dialog.StoreGuard

import app.ui.common.ClickGuard

/**
 * 防抖点击，校验通过后以当前用户打开对应页面
 */
class UserQrClickListenerB(
    private val clickedView: View,
    private val intervalMillis: Long,
    private val headView: WorkbenchHomeHeadView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val target = if (clickedView.hashCode() != ClickGuard.lastViewHash) {
            // 初始化或切换目标View
            ClickGuard.lastViewHash = clickedView.hashCode()
            ClickGuard.lastClickTime = System.currentTimeMillis()
            true
        } else {
            // 校验时间间隔
            val elapsed = System.currentTimeMillis() - ClickGuard.lastClickTime
            if (elapsed > intervalMillis) {
                ClickGuard.lastClickTime = System.currentTimeMillis()
                true
            } else {
                false
            }
        }

        if (target) {
            // The cast needs a FragmentActivity host; when the guard returns true nothing further
            // happens.
            if (StoreGuard.checkWxMiniOpen(headView.context as FragmentActivity))
                return
            val user = AppPrefs.getCurrentUserValue() ?: return
            ClinicRoutes.openAddPatient(user)
        }
    }

}
