/*
 * Opens the patient search screen from the search button after the shared ClickGuard debounce. It
 * passes the list returned by the fragment adapter's getLetterPatients.
 */
package com.aldavik.working.mvp.ui.fragment

import android.view.View
import com.aldavik.working.mvp.ui.activity.SearchPatientActivity
import app.ui.common.ClickGuard

/**
 * 搜索点击监听器
 */
class SearchClickListener(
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
        val adapter = fragment.adapter
        val list = adapter?.getLetterPatients()
        // Nothing opens while the adapter is null, which it is until initPager runs. Nothing opens
        // either when the list is empty or the fragment has no activity.
        if (!list.isNullOrEmpty()) {
            val fragmentActivity = fragment.activity ?: return
            SearchPatientActivity.start(fragmentActivity, list, null, false)
        }
    }
}
