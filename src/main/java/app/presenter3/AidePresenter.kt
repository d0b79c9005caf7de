/*
 * Fetches aide data for one view: initialize creates the API model, loadAide requests the data,
 * and releaseResources drops the model. The request is bound to the view's lifecycle, its
 * disposable is registered with the base presenter, and the view gets the result through
 * onAideLoaded with a success flag.
 */
package app.presenter3

import app.api3.AideApi
import app.api3.AideModeApiImpl
import app.clinic.mvp.AideContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.AideBean
import io.reactivex.disposables.Disposable
import net.ApiException

/**
 * 助理Presenter
 */
class AidePresenter(view: AideContract.AideView) : BasePresenter<AideContract.AideView>(view), AideContract.AidePresenter {

    private var model: AideApi? = null

    override fun initialize() {
        model = AideModeApiImpl()
    }

    override fun releaseResources() {
        model = null
    }

    override fun loadAide() {
        // If initialize has not run, or releaseResources has cleared the model, this chain does
        // nothing and the view gets no callback.
        model?.apply()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<AideBean?>() {
                override fun onSuccess(bean: AideBean?) {
                    view?.onAideLoaded(true, bean)
                }

                override fun onError(e: ApiException) {
                    view?.onAideLoaded(false, null)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }
}
