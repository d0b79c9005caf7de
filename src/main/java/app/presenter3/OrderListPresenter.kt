/*
 * Pages orders filtered by status from the shop API and sends each page, with the success and load
 * flags, to onOrderPageLoaded. A load of true advances the page and false restarts at 1.
 */
package app.presenter3

import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.OrderListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.OrderBean
import io.reactivex.disposables.Disposable
import net.ApiException

class OrderListPresenter(iView: OrderListContract.View2) : BasePresenter<OrderListContract.View2>(iView),
    OrderListContract.Presenter {

    override fun initialize() {
        orderModel = ShopApi()
    }

    override fun releaseResources() {
        orderModel = null
    }

    private var orderModel: ProductApi? = null
    /**
     * One counter serves every status value; a load after switching status continues from the
     * previous page unless a refresh has reset it.
     */
    private var page = 1

    override fun loadOrderPage(status: Int, load: Boolean) {
        if (load) {
            page++
        } else {
            page = 1
        }

        orderModel?.getOrderPage(status, page, pageSize)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResBean<OrderBean>?>() {
                override fun onSuccess(data: ListResBean<OrderBean>?) {
                    getView()?.onOrderPageLoaded(true, load, data)
                }

                override fun onError(e: ApiException) {
                    getView()?.onOrderPageLoaded(false, load, null)

                    // A failed load steps back one page, for example from 5 to 4, so the next load
                    // asks for it again; a refresh failure keeps page at 1.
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
