/*
 * Loads a single order by id from the shop API and reports it to the view through onOrderLoaded
 * with a success flag. initialize must run first to create the model; after releaseResources no
 * request is made.
 */
package app.presenter3

import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.OrderContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.OrderBean
import io.reactivex.disposables.Disposable
import net.ApiException

class OrderDetailPresenter(iView: OrderContract.View2) : BasePresenter<OrderContract.View2>(iView),
    OrderContract.Presenter {
    override fun initialize() {
        orderModel = ShopApi()
    }

    override fun releaseResources() {
        orderModel = null
    }

    private var orderModel: ProductApi? = null

    override fun loadOrder(orderId: String?) {
        // A null, empty or whitespace-only id returns early, so the view gets no callback, not
        // even a failure.
        if (orderId.isNullOrBlank())
            return

        orderModel?.getOrder(orderId)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<OrderBean?>() {
                override fun onSuccess(data: OrderBean?) {
                    getView()?.onOrderLoaded(true, data)
                }

                override fun onError(e: ApiException) {
                    getView()?.onOrderLoaded(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
