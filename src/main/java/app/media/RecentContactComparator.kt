/*
 * Example: a pinned contact sorts above an unpinned one even when the unpinned one is newer, and
 * two pinned contacts are ordered by time, newest first.
 */
package app.media

import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 会话列表排序：置顶（tag 非 0）的在前，其余按最后一条消息时间从新到旧。
 */
class RecentContactComparator : Comparator<RecentContact> {
    override fun compare(o1: RecentContact, o2: RecentContact): Int {
        val top1 = o1.tag != 0L
        val top2 = o2.tag != 0L
        if (top1 != top2) {
            return if (top1) -1 else 1
        }
        return o2.time.compareTo(o1.time)
    }
}
