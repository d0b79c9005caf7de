/*
 * Asks the clinic API to sync and reports only success or failure to the view through onDataReady,
 * ignoring any returned data. initialize must run before loadData because the model is created
 * there; after releaseResources the null model makes loadData send nothing.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.SimpleContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException

class ActionPresenter(iView: SimpleContract.View2) : BasePresenter<SimpleContract.View2>(iView),
    SimpleContract.Presenter {
    override fun loadData() {

        actionModel?.syncClinic()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>() {
                // Any response, even a null body, counts as success.
                override fun onSuccess(data: Any?) {
                    view?.onDataReady(true)
                }

                override fun onError(e: ApiException) {
                    view?.onDataReady(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    override fun initialize() {
        actionModel = ClinicApiImpl()
    }

    override fun releaseResources() {
        actionModel = null
    }

    private var actionModel: ClinicApi? = null
}
