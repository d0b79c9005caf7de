/*
 * Pairs a View2 that receives a success flag and a nullable message list with a Presenter that
 * either loads messages or marks all of them read.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.AssistantMsgBean

class AssistantMsgContract {
    interface View2:BaseView{
        fun onAssistantMsgsLoaded(
            success:Boolean,
            msgs:ArrayList<AssistantMsgBean>?
        )
    }
    interface Presenter{
        fun loadMessages()
        fun markAllRead()
    }
}
