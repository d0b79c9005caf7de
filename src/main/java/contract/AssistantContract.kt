/*
 * Sets up the online assistant screen: the presenter loads the assistant user, loads or refreshes
 * consultations and sends a new one. The view receives each result as a success flag paired with
 * the user, count or consultation.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.AssistantConsultationBean

/**
 * 在线助手
 */
object AssistantContract {
    interface AssistantView : BaseView {
        fun showAssistantUser(success: Boolean, user: UserBean?)
        fun showConsultationCount(success: Boolean,count: Int)
        fun showConsultation(success: Boolean,consultation: AssistantConsultationBean?)
    }

    interface AssistantPresenter {
     fun loadAssistant()
        fun loadConsultation()
        fun refreshConsultation()
        fun sendConsultation(content: String)
    }
}
