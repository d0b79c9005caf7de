/*
 * MVP contract of the paged live list: the view gets each page with its load-more flag, and
 * reminder outcomes keyed by int live id.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean

/**
 * 直播列表：分页加载、设置开播提醒
 */
object LiveListContract {
    interface LiveListView : BaseView {
        fun showLiveList(flag: Boolean, isLoadMore: Boolean, response: ListResponse<LiveBean>?)
        fun onRemindSuccess(flag: Boolean, liveId: Int)
    }

    interface View : LiveListView

    interface Presenter {
        fun loadLiveList(loadMore: Boolean)
        fun deleteLive(liveId: Int)
    }
}
