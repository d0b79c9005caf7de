/*
 * Loads one patient by id and sends edited patient data back for an update, reporting both results
 * to a PatientContract view. initialize creates the PatientApi2 repository and releaseResources
 * clears it; without it, both calls do nothing and no callback fires. Requests follow the view's
 * lifecycle through bindLifecycle and register their subscriptions with addDisposable.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.PatientContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.PatientBean
import io.reactivex.disposables.Disposable
import net.ApiException

/**
 * 患者信息Presenter
 */
class PatientPresenter(iView: PatientContract.View2) :
        BasePresenter<PatientContract.View2>(iView), PatientContract.Presenter {

    private var patientRepo: PatientApi? = null

    override fun loadPatient(patientId: String) {
     patientRepo?.getPatient(patientId)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<PatientBean>() {
            override fun onError(e: ApiException) {
                view?.onPatientLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(bean: PatientBean?) {
                view?.onPatientLoaded(true, bean)
            }
        })
    }

    override fun initialize() {
        patientRepo = PatientApi2()
    }

    override fun releaseResources() {
        patientRepo = null
    }

    override fun savePatient(patientBean: PatientBean) {
        // The update's outcome reaches the view through onPatientDeleted as true or false only;
        // the response body is ignored.
        patientRepo?.updatePatient(patientBean)?.compose(view?.bindLifecycle())?.subscribeWith(object : RxHttpObserver<Any?>() {
            override fun onError(e: ApiException) {
                view?.onPatientDeleted(false)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(o: Any?) {
                view?.onPatientDeleted(true)
            }
        })
    }
}
