package app.ui.common

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * 状态栏操作扩展函数
 *
 * 通过这些扩展，Activity / DialogFragment / Fragment 都可以直接操作状态栏。
 *
 * 典型用法：
 * ```
 *   withStatusBar {
 *       applyStatusBar(statusBarColor = ..., darkMode = true, fitContent = false)
 *   }
 * ```
 */

/**
 * 获取 Activity 的 StatusBarHelper 并执行操作
 */
inline fun Activity.withStatusBar(noinline block: (StatusBarHelper.() -> Unit)? = null) {
    // A new helper is built on each call, so mStatusBarColor set in one block is not kept for the
    // next.
    block?.invoke(StatusBarHelper(window))
}

/**
 * 获取 DialogFragment 的 StatusBarHelper 并执行操作
 */
inline fun DialogFragment.withDialogStatusBar(noinline block: (StatusBarHelper.() -> Unit)? = null) {
    // The dialog window is null before the dialog is created, and the block is then skipped
    // silently.
    dialog?.window?.let { w -> block?.invoke(StatusBarHelper(w)) }
}

/**
 * 获取宿主 Activity 的 StatusBarHelper 并执行操作
 */
inline fun Fragment.withFragmentStatusBar(noinline block: (StatusBarHelper.() -> Unit)? = null) {
    // This acts on the host activity's window. A detached fragment skips the block.
    val w = activity?.window
    if (w != null) block?.invoke(StatusBarHelper(w))
}
