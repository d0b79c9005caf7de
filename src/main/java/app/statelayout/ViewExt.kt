package app.statelayout

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * 为view的点击事件添加防抖监听器。
 *
 * @param interval 防抖间隔，默认值为500毫秒。
 * @param unit 时间单位，默认值为毫秒（TimeUnit.MILLISECONDS）。
 * @param block 点击后执行的代码逻辑块。
 */
fun View.clickDebounced(
    interval: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    block: (View) -> Unit
) {
    // 为view的点击事件设置防抖点击监听器，防抖间隔默认为500毫秒。
    setOnClickListener(DebouncedClickListener(interval, unit, block))
}
