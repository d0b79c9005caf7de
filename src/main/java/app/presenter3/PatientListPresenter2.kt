/*
 * Pages the full patient list, 20 per request, to the view's onPatientPageLoaded with success and
 * load flags. refreshPatients(false) restarts at page 1 and refreshPatients(true) advances. The
 * let block skips the request when the model is null, which is the case before initialize or after
 * releaseResources.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.PatientListContract2
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.res.PatientListResBean
import io.reactivex.disposables.Disposable
import net.ApiException

class PatientListPresenter2(iView: PatientListContract2.View2) : BasePresenter<PatientListContract2.View2>(iView),
    PatientListContract2.Presenter {

    override fun initialize() {
        patientModel = PatientApi2()
    }

    override fun releaseResources() {
        patientModel = null
    }

    private var patientModel: PatientApi? = null
    /**
     * Starts at 0, so a pull-up load before any refresh asks for page 1.
     */
    private var page = 0
    override fun refreshPatients(load: Boolean) {
        if (load) {//上拉加载
            page++
        } else {
            page = 1
        }

        patientModel?.let {
            it.getAllPatientPage(page, 20)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<PatientListResBean?>() {
                    override fun onSuccess(data: PatientListResBean?) {
                        getView()?.onPatientPageLoaded(true, load, data)
                    }

                    override fun onError(e: ApiException) {
                        getView()?.onPatientPageLoaded(false, load, null)

                        // Only a failed pull-up load rolls back; for example, page 2 returns to 1,
                        // and the floor of 1 keeps page from reaching 0.
                        if (load) {
                            if (page > 1) {
                                page--
                            }
                        }
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

}
