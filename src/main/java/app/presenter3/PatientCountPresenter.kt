/*
 * Fetches a patient's tag count and forwards it to the status view. initialize must run first,
 * because setStatus does nothing while the patient API reference is null, as it also is after
 * releaseResources.
 */
package app.presenter3

import app.clinic.mvp.StatusContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import app.api3.PatientApi
import app.api3.PatientApi2 as PatientApiImpl

/**
 * 患者数量统计变化
 */
class PatientCountPresenter(iView: StatusContract.StatusView) : BasePresenter<StatusContract.StatusView>(iView), StatusContract.StatusPresenter {

    private var patientModel: PatientApi? = null
    override fun initialize() {
        patientModel = PatientApiImpl()
    }

    override fun releaseResources() {
        patientModel = null
    }

    override fun setStatus(patientId: String, defaultCount: Int) {
        // The request is bound to the view lifecycle, and its subscription is registered via
        // addDisposable in onStart.
        patientModel?.getPatientTagCount(patientId)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Int>(){
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(t: Int?) {
                    // 未返回数量时使用传入的默认值
                    view?.onStatusUpdated(true, t ?: defaultCount)
                }

                override fun onError(e: ApiException) {
                    // On failure the count passed is null, not defaultCount.
                    view?.onStatusUpdated(false,null)
                }

            })
    }

}
