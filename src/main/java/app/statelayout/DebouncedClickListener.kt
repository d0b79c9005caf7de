/*
 * Click listener that runs block only when more than the interval has passed since the last
 * accepted click.
 */
package app.statelayout

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * 为View的点击事件设置防抖的监听器。
 *
 * @param interval 防抖间隔，默认为500。
 * @param unit 时间单位，默认为毫秒（TimeUnit.MILLISECONDS）。
 * @param block 点击后执行的代码逻辑块。
 */
class DebouncedClickListener(
    private val interval: Long = 500, // 非双击连点的时间间隔
    private val unit: TimeUnit = TimeUnit.MILLISECONDS,
    private var block: (View) -> Unit
) : View.OnClickListener {
    // 上次点击事件的时间戳
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // 判断当前点击的时间间隔是否超过防抖时间
        if (currentTime - lastClickTime > unit.toMillis(interval)) {
            // Only accepted clicks move the window: with 500 ms, clicks at 1000, 1300 and 1600
            // run, skip, then run.
            lastClickTime = currentTime
            block(v)
        }
    }
}
