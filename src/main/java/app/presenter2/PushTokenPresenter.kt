/*
 * Registers the device token with the server and points the push alias at the stored user id.
 * Neither action reports back to the view. pushModel exists only between initialize and
 * releaseResources.
 */
package app.presenter2

import app.api2.PushApi
import app.api2.PushRemoteSource
import app.core.UserSession
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import contract.AccountContract
import net.ApiException
import io.reactivex.disposables.Disposable
import app.push.PushManager

class PushTokenPresenter(iView: AccountContract.AccountView) :
    BasePresenter<AccountContract.AccountView>(iView), AccountContract.AccountPresenter {

    private var pushModel: PushApi? = null

    override fun initialize() {
        pushModel = PushRemoteSource()
    }

    override fun releaseResources() {
        pushModel = null
    }

    override fun bindAccount(deviceToken: String) {
        // Registration results are ignored, so a failed request leaves no trace in the view.
        pushModel?.registerDeviceToken(deviceToken)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(false) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: Any?) {

                }

                override fun onError(e: ApiException) {

                }
            })
    }

    override fun unbindAccount() {
        // The alias is set to the current user id with the same tag as LoginPresenter, and only
        // when that id is non-empty.
        if (UserSession.getUserId().isNotEmpty()) {
            PushManager.getInstance().setAlias(UserSession.getUserId(), "cjyl-app")
        }
    }

}
