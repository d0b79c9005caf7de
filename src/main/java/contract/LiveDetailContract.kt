/*
 * MVP contract of live details: loading takes a string live id, follow updates take an int id and
 * state, and the view receives both results.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.LiveBean

/**
 * 直播详情：加载直播信息、关注（收藏）状态
 */
object LiveDetailContract {
    interface LiveDetailView : BaseView {
        fun onLiveLoaded(success: Boolean, live: LiveBean?)
        fun onCollectResult(success: Boolean, status: Int)
    }

    interface Presenter {
        fun loadLiveDetail(liveId: String)
        fun updateFollowState(liveId: Int, state: Int)
    }
}
