/*
 * Drives the assistant consultation screen. initialize creates the user, message and clinic
 * repositories. loadAssistant and refreshConsultation each subscribe to one remote call bound to
 * the view's lifecycle, then report to AssistantContract.AssistantView: on success they send true
 * with the data, and on ApiException they send false with null. Each subscription's Disposable
 * goes to addDisposable. Every call chain starts with a safe call on a nullable repository, so
 * calling a method before initialize or after releaseResources does nothing.
 */
package app.presenter2

import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.entity.ClinicConfigInfo
import app.api2.UserApi
import app.api2.UserRemoteSource
import contract.AssistantContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import app.api3.ClinicApiImpl
import app.api3.MessageApi
import app.api3.MessageRepository

class ConsultationPresenter(iView: AssistantContract.AssistantView) : BasePresenter<AssistantContract.AssistantView>(iView), AssistantContract.AssistantPresenter {
    
    /**
     * Nullable so releaseResources can drop it; it stays null until initialize runs.
     */
    private var userRepository: UserApi? = null
    private var consultationRepository: MessageApi? = null
    private var clinicRepository: ClinicApiImpl? = null
    
    override fun initialize() {
        userRepository = UserRemoteSource()
        consultationRepository = MessageRepository()
        clinicRepository = ClinicApiImpl()
    }
    
    /**
     * Once these fields are null, later calls stop at the first ?. in their chains and never
     * subscribe.
     */
    override fun releaseResources() {
        userRepository = null
        consultationRepository = null
        clinicRepository = null
    }
    
    override fun loadAssistant() {
        this.userRepository?.getUserInfo()?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<UserBean>() {
            // Hands the subscription's Disposable to addDisposable as soon as the request starts,
            // before any result arrives.
            public override fun onStart(d: Disposable) {
                this@ConsultationPresenter.addDisposable(d)
            }
            // The user object may itself be null here, and it is still passed on with the true
            // flag.
            public override fun onSuccess(userBean: UserBean?) {
                (this@ConsultationPresenter.view)?.showAssistantUser(true, userBean)
            }
            public override fun onError(e: ApiException) {
                (this@ConsultationPresenter.view)?.showAssistantUser(false, null)
            }
        })
    }
    
    override fun loadConsultation() {
    }
    override fun refreshConsultation() {
        // Same contract as loadAssistant, delivered through showConsultation: the bean goes with
        // true on success, and null goes with false on ApiException.
        this.consultationRepository?.getAssistantConsultation()?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<AssistantConsultationBean>() {
            public override fun onStart(d: Disposable) {
                this@ConsultationPresenter.addDisposable(d)
            }
            public override fun onSuccess(assistantUserBean: AssistantConsultationBean?) {
                (this@ConsultationPresenter.view)?.showConsultation(true, assistantUserBean)
            }
            public override fun onError(e: ApiException) {
                (this@ConsultationPresenter.view)?.showConsultation(false, null)
            }
        })
    }
    
    override fun sendConsultation(clinicId: String) {
        // Requests the clinic config for clinicId and registers the subscription, and neither
        // callback reaches the view.
        this.clinicRepository?.getClinicConfig(clinicId)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ClinicConfigInfo?>(false) {
            public override fun onStart(d: Disposable) {
                this@ConsultationPresenter.addDisposable(d)
            }
            public override fun onSuccess(clinicSelectBean: ClinicConfigInfo?) {
            }
            public override fun onError(e: ApiException) {
            }
        })
    }
}
