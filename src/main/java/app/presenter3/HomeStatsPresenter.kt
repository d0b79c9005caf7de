/*
 * Drives a new-patient stats view. After initialize creates the patient API, loadNewPatients
 * fetches new-patient figures and reports to the view either success with the response or failure
 * with null. refresh creates the user API on first use and requests the current user info. Both
 * requests are bound to the view's lifecycle and register their subscriptions through
 * addDisposable. releaseResources drops both API references, so calls made before initialize or
 * after release do nothing.
 */
package app.presenter3

import app.api2.UserApi
import app.api2.UserRemoteSource
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.res.NewPatientsAndCountRes
import app.clinic.mvp.NewPatientStatsContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import app.api3.PatientApi
import app.api3.PatientApi2 as PatientApiImpl

class HomeStatsPresenter(iView: NewPatientStatsContract.NewPatientStatsView) : BasePresenter<NewPatientStatsContract.NewPatientStatsView>(iView) , NewPatientStatsContract.NewPatientStatsPresenter {

    private var patientModel: PatientApi? = null
    private var userModel: UserApi? = null

    override fun initialize() {
        // Only the patient API is created here; the user API is created the first time refresh
        // runs.
        patientModel = PatientApiImpl();
    }

    override fun releaseResources() {
        patientModel = null
        userModel = null
    }

    override fun loadNewPatients() {
        // The safe calls make this a no-op while the patient API is null, as before initialize or
        // after releaseResources.
        patientModel?.getNewPatientsAndCount()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<NewPatientsAndCountRes>(){
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: NewPatientsAndCountRes?) {
                    view?.onNewPatientStatsLoaded(true,t)
                }

                override fun onError(e: ApiException) {
                    view?.onNewPatientStatsLoaded(false,null)
                }
            })
    }

    /**
     * 重新获取当前用户信息。
     */
    override fun refresh() {
        if(userModel == null){
            userModel = UserRemoteSource()
        }
        userModel?.getUserInfo()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<UserBean>(){
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: UserBean?) {
                }

                override fun onError(e: ApiException) {
                }

        })
    }
}
