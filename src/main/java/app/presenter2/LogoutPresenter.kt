/*
 * Sends a logout request and reports true or false to the view, depending on which observer
 * callback fires. The request is tied to the view lifecycle and its Disposable to the presenter.
 * With the default observer, a failure also shows its message as a toast.
 */
package app.presenter2

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import contract.LogoutContract
import io.reactivex.disposables.Disposable
import net.ApiException

class LogoutPresenter(iView: LogoutContract.LogoutView) : BasePresenter<LogoutContract.LogoutView>(iView), LogoutContract.LogoutPresenter {
    private var model: UserApi? = null

    override fun initialize() {
        model = UserRemoteSource();
    }

    override fun releaseResources() {
        model = null
    }

    override fun logout() {
        // With no model, nothing is sent and onLogoutResult is never called.
        model?.logout()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>() {
                override fun onError(e: ApiException) {
                    view?.onLogoutResult(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(r: Any?) {
                    view?.onLogoutResult(true)
                }
            })
    }
}
