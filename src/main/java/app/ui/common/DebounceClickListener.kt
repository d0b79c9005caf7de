/*
 * Drops repeated taps on one view that come within a delay, using ClickGuard's state shared by all
 * listeners. With delay 1000, taps at 0, 500 and 1200 ms run at 0 and 1200, and the dropped tap
 * keeps the stored time.
 */
package app.ui.common

import android.view.View

class DebounceClickListener(
    private val view: View,
    private val clickAction: (View) -> Unit,
    private val delay: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        when {
            // 点击不同的view
            view.hashCode() != ClickGuard.lastViewHash -> {
                // 记录view与时间，执行后续操作
                ClickGuard.lastViewHash = view.hashCode()
                ClickGuard.lastClickTime = System.currentTimeMillis()
                // Passes the constructor's view to the action, not the v argument.
                clickAction(view)
            }
            // 点击同一个view
            System.currentTimeMillis() - ClickGuard.lastClickTime > delay -> {
                // 存储点击时间
                ClickGuard.lastClickTime = System.currentTimeMillis()
                // 实现点击事件
                clickAction(view)
            }
        }
    }
}
