/*
 * Holds the last clicked view's hash and click time, shared by every DebounceClickListener.
 */
package app.ui.common

// 防止重复点击

object ClickGuard {
    var lastViewHash = 0
    var lastClickTime = 0L
}
