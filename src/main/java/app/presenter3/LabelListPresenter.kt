/*
 * Requests the patient label list from the patient API model and passes the list inside the
 * response to the view. The model exists only between initialize and releaseResources; outside
 * that window setLabelEnabled does nothing and the view gets no callback.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.LabelListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.res.LabelListResBean
import io.reactivex.disposables.Disposable
import net.ApiException

class LabelListPresenter(view: LabelListContract.LabelListView) : BasePresenter<LabelListContract.LabelListView>(view), LabelListContract.LabelListPresenter {

    private var model: PatientApi? = null

    override fun initialize() {
        model = PatientApi2()
    }

    override fun releaseResources() {
        model = null
    }

    override fun setLabelEnabled(enabled: Boolean) {
        // The enabled flag is sent as 1 for true and 0 for false in the third argument.
        model?.getRecommendAndClinicPatientLabel(1, 0, if (enabled) 1 else 0)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<LabelListResBean>() {
                override fun onSuccess(bean: LabelListResBean?) {
                    // The view gets only the patientVos list, or null when the body is null. On
                    // error it also gets null, with a false flag.
                    getView()?.onLabelsLoaded(true, bean?.patientVos)
                }

                override fun onError(e: ApiException) {
                    getView()?.onLabelsLoaded(false, null)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }
}
