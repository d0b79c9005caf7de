/*
 * The presenter pages, deletes and marks messages read, and the view receives the page, the read
 * result and a single message.
 */
package contract

import base.mvp.BaseView
import com.aldavik.working.entity.MyMsgBean
import com.aldavik.working.entity.res.MyMsgListRes

/**
 * 消息
 */
object MsgContract {
    interface MsgView : BaseView {
        fun showMsgList(success: Boolean, refresh: Boolean, result: MyMsgListRes?)
        fun onMsgRead(success: Boolean)
        fun showMsg(success: Boolean, msg: MyMsgBean)
    }

    interface MsgPresenter {
        /**
         * refresh is an Int here, unlike the Boolean refresh that showMsgList reports.
         */
        fun loadMsgPage(refresh: Int)
        fun deleteMsg(msg: MyMsgBean)
        fun setMsgRead(msgId: Int, read: Boolean)
    }
}
