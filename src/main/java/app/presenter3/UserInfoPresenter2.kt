/*
 * Refreshes the current user and fetches a patient remark for a user profile view, using two
 * repositories with different lifetimes. refreshUser creates userRepo lazily and nothing clears
 * it, whereas patientRepo exists only between initialize and releaseResources. Results reach the
 * view through getView() as a success flag plus data.
 */
package app.presenter3

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.UserProfileContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.UserBean
import io.reactivex.disposables.Disposable
import net.ApiException

 class UserInfoPresenter2(iView: UserProfileContract.View2) :
        BasePresenter<UserProfileContract.View2>(iView), UserProfileContract.Presenter {

    private var patientRepo: PatientApi? = null
    private var userRepo: UserApi? = null

    override fun refreshUser() {
       // Creating the repository here lets refreshUser work before initialize and after
       // releaseResources.
       if (userRepo == null) userRepo=UserRemoteSource()
        userRepo?.getUserInfo()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<UserBean>() {
            override fun onError(e: ApiException) {
                getView()?.onUserLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(bean: UserBean?) {
                getView()?.onUserLoaded(true, bean)
            }
        })
    }

    override fun initialize() {
        patientRepo = PatientApi2()
    }

    override fun releaseResources() {
        patientRepo = null
    }

    override fun logout() {
        // Fetches the patient remark and reports it through onNicknameUpdated; nothing happens
        // while patientRepo is null.
        patientRepo?.getPatientRemark()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<String>() {
            override fun onError(e: ApiException) {
                getView()?.onNicknameUpdated(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(s: String?) {
                getView()?.onNicknameUpdated(true, s)
            }
        })
    }
}
