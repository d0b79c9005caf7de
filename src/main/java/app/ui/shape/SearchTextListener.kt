/*
 * Implementers receive every text change and, separately, the submitted query.
 */
package app.ui.shape

/**
 * 搜索框回调：文字变化、回车提交（已去掉首尾空格）
 */
interface SearchTextListener {
    fun searchTextChange(text: String)

    fun searchTextSubmit(text: String)
}
