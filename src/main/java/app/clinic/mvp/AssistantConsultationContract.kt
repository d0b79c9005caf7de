/*
 * The presenter loads and starts consultations and filters a list of recent message sessions. The
 * view hears back with a nullable consultation, a refresh signal, and a success flag for status
 * changes.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.AssistantConsultationBean
import com.netease.nimlib.sdk.msg.model.RecentSession

class AssistantConsultationContract {
    interface AssistantConsultationView : BaseView {
        fun onConsultationLoaded(success: Boolean, consultation: AssistantConsultationBean?)
        fun onConsultationRefreshed()
        fun onConsultationStatusChanged(success: Boolean)
    }

    interface AssistantConsultationPresenter {
        fun loadConsultations()
        fun startConsultation()
        fun filterRecentSessions(sessions: List<RecentSession>)
    }
}
