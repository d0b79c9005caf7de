/*
 * Opens BlackListActivity from the address book's blacklist button after the per-view debounce in
 * ClickGuard and a StoreGuard check.
 */
package com.aldavik.working.mvp.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.working.mvp.ui.activity.BlackListActivity
import ui.dialog.StoreGuard
import app.ui.common.ClickGuard

/**
 * 黑名单点击监听器
 */
class BlackListClickListener(
    private val targetView: View,
    private val delay: Long,
    private val fragment: PatientAddressBookFragment
) : View.OnClickListener {
    /**
     * ClickGuard is shared by every listener in this package. With delay 1000, a tap at 0 ms is
     * accepted, a repeat at 600 ms is dropped without moving lastClickTime, and a tap at 1001 ms
     * is accepted. Tapping another guarded view in between replaces lastViewHash, so the next tap
     * here is accepted at once.
     */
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
        // The blacklist opens only when checkClinic returns false. The cast requires the
        // fragment to be attached to a FragmentActivity.
        if (!StoreGuard.checkClinic((fragment.context as FragmentActivity).supportFragmentManager)) {
            // Starts the activity with no extras. requireActivity throws if the fragment is
            // detached by then.
            AnkoInternals.internalStartActivity(
                fragment.requireActivity(),
                BlackListActivity::class.java,
                emptyArray<Pair<String, Any?>>()
            )
        }
    }
}
