/*
 * Dials the platform phone number through the header view whenever a tap passes a throttle whose
 * last view hash and time live in the shared ClickGuard.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.view.View

import app.navigation.AppPrefs

import app.ui.common.ClickGuard

/**
 * 防抖点击，拨打平台电话
 */
class CustomerDialClickListener(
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
            // Strictly greater: with 1000 ms, a repeat tap at 1000 ms is dropped and one at 1001
            // ms passes; dropped taps do not move the stored time.
            if (elapsed > intervalMillis) {
                ClickGuard.lastClickTime = System.currentTimeMillis()
                true
            } else {
                false
            }
        }

        if (target) {
            headView.dialPhone(AppPrefs.platformTel)
        }
    }

}
