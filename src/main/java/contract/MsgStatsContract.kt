/*
 * The presenter loads message statistics, and the view receives them as a nullable value with a
 * success flag.
 */
package contract

import base.mvp.BaseView
import com.aldavik.working.entity.MyMsgStatistics

/**
 * 消息统计
 */
object MsgStatsContract {
    interface MsgStatsView : BaseView {
        fun showMsgStatistics(success: Boolean, statistics: MyMsgStatistics?)
    }

    interface MsgStatsPresenter {
        fun loadMsgStatistics()
    }
}
