/*
 * Drives the assistant consultation screen with two APIs created in initialize and cleared in
 * releaseResources. loadConsultations and startConsultation report a success flag to the view.
 * filterRecentSessions turns a list of chat sessions into a patient lookup. Its result replaces
 * the contents of the shared PatientCache.patientMap, and the view is asked to refresh only when
 * patients came back.
 */
package app.presenter3

import app.api3.MessageRepository
import app.api3.PatientApi
import app.api3.PatientApi2
import app.cache.PatientCache
import app.clinic.mvp.AssistantConsultationContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AssistantConsultationBean
import com.netease.nimlib.sdk.msg.model.RecentSession
import net.ApiException

class ConversationPresenter(iView: AssistantConsultationContract.AssistantConsultationView) : BasePresenter<AssistantConsultationContract.AssistantConsultationView>(iView), AssistantConsultationContract.AssistantConsultationPresenter {

    private var consultationModel: MessageRepository? = null
    private var patientModel: PatientApi? = null

    override fun initialize() {
        consultationModel = MessageRepository()
        patientModel = PatientApi2()
    }

    override fun startConsultation() {
        // markAllRead is the request behind startConsultation; the view only learns whether it
        // succeeded.
        consultationModel?.markAllRead()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onConsultationStatusChanged(true)
            }

            override fun onError(e: ApiException) {
                view?.onConsultationStatusChanged(false)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun releaseResources() {
        consultationModel = null
        patientModel = null
    }

    override fun filterRecentSessions(conversationList: List<RecentSession>) {
        // An empty session list still sends a request, with an empty id list.
        val list = ArrayList<String>()
        for (conversation in conversationList) {
            // Each recent contact's account (the patient id the list rows look up) is sent, one per
            // session in session order, with duplicates kept.
            list.add(conversation.toRecentContact().contactId)
        }
        patientModel?.getPatientsByIds(list)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Map<String, PatientBean?>?>(false) {
            override fun onSuccess(map: Map<String, PatientBean?>?) {
                // The cache map is created lazily as a LinkedHashMap, then cleared and refilled,
                // so afterwards it holds exactly this response and none of the earlier entries.
                if (PatientCache.patientMap == null) {
                    PatientCache.patientMap = LinkedHashMap()
                }
                PatientCache.patientMap?.clear()
                // A null or empty response leaves the cache empty, and the view is not notified.
                if (map != null) PatientCache.patientMap?.putAll(map)
                //查到患者时刷新
                if (map?.isNotEmpty() == true) {
                    view?.onConsultationRefreshed()
                }
            }

            // Errors are ignored: the cache keeps its previous contents and the view is not
            // called.
            override fun onError(e: ApiException) {}

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun loadConsultations() {
        // On error the view receives null rather than an older bean.
        consultationModel?.getAssistantConsultation()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<AssistantConsultationBean?>() {
            override fun onSuccess(bean: AssistantConsultationBean?) {
                view?.onConsultationLoaded(true, bean)
            }

            override fun onError(e: ApiException) {
                view?.onConsultationLoaded(false, null)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }
}
