/*
 * Loads patient pages of 20 for the follow-up list, with page tracking pull-up loads versus
 * refreshes. searchPatients(true) moves to the next page and searchPatients(false) restarts at
 * page 1. The view gets the load flag back so it can append or replace the list. A failed load
 * steps page back so the same page is asked for again.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.PatientSearchContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.res.PatientListResBean
import io.reactivex.disposables.Disposable
import net.ApiException

class FollowUpListPresenter(iView: PatientSearchContract.View2) : BasePresenter<PatientSearchContract.View2>(iView),
    PatientSearchContract.Presenter {

    override fun initialize() {
        followUpModel = PatientApi2()
    }

    override fun releaseResources() {
        followUpModel = null
    }

    /**
     * Starts at 0, so a first call with load true requests page 1.
     */
    private var page = 0
    private var followUpModel: PatientApi? = null
    override fun searchPatients(load: Boolean) {
        if (load) {//上拉加载
            page++
        } else {
            page = 1
        }

        followUpModel?.getPatientPage(page, 20)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<PatientListResBean?>() {
                override fun onSuccess(data: PatientListResBean?) {
                    getView()?.onPatientSearchResult(true, load, data)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPatientSearchResult(false, load, null)

                    // Example: a failed load of page 3 sets page to 2; a failure at page 1 leaves
                    // it at 1.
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
