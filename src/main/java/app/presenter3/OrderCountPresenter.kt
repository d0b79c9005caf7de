/*
 * Fetches the order count from the shop API and passes it, with a success flag, to the view's
 * onOrderCountLoaded. initialize builds the model and releaseResources clears it. Without a model,
 * loadOrderCount makes no request and the view gets no callback.
 */
package app.presenter3

import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.OrderCountContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.OrderCountBean
import io.reactivex.disposables.Disposable
import net.ApiException

class OrderCountPresenter(iView: OrderCountContract.View2) : BasePresenter<OrderCountContract.View2>(iView),
    OrderCountContract.Presenter {

    override fun initialize() {
        orderModel = ShopApi()
    }

    override fun releaseResources() {
        orderModel = null
    }

    private var orderModel: ProductApi? = null

    override fun loadOrderCount() {
        orderModel?.getOrderCount()
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<OrderCountBean?>(false) {
                override fun onSuccess(data: OrderCountBean?) {
                    getView()?.onOrderCountLoaded(true, data)
                }

                // On error the view gets false with null data, so it must handle a missing count.
                override fun onError(e: ApiException) {
                    getView()?.onOrderCountLoaded(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
