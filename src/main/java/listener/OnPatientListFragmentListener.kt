/*
 * Child patient lists call their host page with scroll start and end and with new counts.
 */
package listener

/**
 * 患者列表子页面（全部 / 字母 / 标签）通知通讯录页面：列表滚动开始与结束、总数与归档数变化
 */
interface OnPatientListFragmentListener {
    fun onScrollStart()

    fun onScrollEnd()

    fun updateTotalCount(totalCount: Int)

    fun updateArchivedCount(archivedCount: Int)
}
