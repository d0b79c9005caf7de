/*
 * Sends the codes and type to writeOff and reports only success or failure to the view through
 * onAutoSyncChanged. The repository exists only between initialize and releaseResources, so
 * calling saveDraft outside that window sends nothing and no callback follows.
 */
package app.presenter3

import app.api3.ProductApi
import app.api3.ShopApi
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import net.ApiException
import io.reactivex.disposables.Disposable
import app.clinic.mvp.SimpleStatusContract

class ProductCodePresenter(iView: SimpleStatusContract.SimpleStatusView) : BasePresenter<SimpleStatusContract.SimpleStatusView>(iView), SimpleStatusContract.SimpleStatusPresenter {

    private var productRepo: ProductApi? = null

    override fun initialize() {
        productRepo = ShopApi()
    }

    override fun releaseResources() {
        productRepo = null
    }

    override fun saveDraft(codes: String, type: Int) {
        productRepo?.writeOff(codes, type)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            // The response body is ignored. Only completion without error counts as success.
            override fun onSuccess(result: Any?) {
                view?.onAutoSyncChanged(true)
            }

            override fun onError(e: ApiException) {
                view?.onAutoSyncChanged(false)
            }
        })
    }
}
