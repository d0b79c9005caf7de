/*
 * Runs three product requests and turns each outcome into one view callback. setProductStatus maps
 * to deleteProduct and saveProduct to shelveProduct. setSortType maps to getProduct. The
 * repository is created in initialize and cleared in releaseResources, and requests outside that
 * window are not sent. Each subscription is registered through addDisposable.
 */
package app.presenter3

import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.ProductContract2
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.ProductBean
import net.ApiException
import io.reactivex.disposables.Disposable

class ProductPresenter2(iView: ProductContract2.ProductView) : BasePresenter<ProductContract2.ProductView>(iView), ProductContract2.ProductPresenter {

    private var productRepo: ProductApi? = null

    override fun initialize() {
        productRepo = ShopApi()
    }

    override fun releaseResources() {
        productRepo = null
    }

    override fun setProductStatus(status: Int) {
        // The status int is sent as its decimal string, so 5 becomes "5". The outcome is reported
        // only as a boolean through onSelectAllChanged.
        productRepo?.deleteProduct(status.toString())?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onError(e: ApiException) {
                view?.onSelectAllChanged(false)
            }

            override fun onSuccess(result: Any?) {
                view?.onSelectAllChanged(true)
            }
        })
    }

    override fun saveProduct(productBean: ProductBean) {
        // Requests the opposite of the product's current shelved state, so a shelved product is
        // sent false.
        productRepo?.shelveProduct(!productBean.isShelved, productBean)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ProductBean?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(bean: ProductBean?) {
                // Copies the server's status and shelveId into the caller's own ProductBean, so
                // anything holding that instance sees the new state. A null response sets both to
                // null.
                productBean.status = bean?.status
                productBean.shelveId = bean?.shelveId
                view?.onEditModeChanged(true)
            }

            override fun onError(e: ApiException) {
                view?.onEditModeChanged(false)
            }
        })
    }

    override fun setSortType(type: Int) {
        // type is passed straight to getProduct. On failure the view gets null instead of a
        // product.
        productRepo?.getProduct(type)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ProductBean?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(bean: ProductBean?) {
                view?.onProductLoaded(true, bean)
            }

            override fun onError(e: ApiException) {
                view?.onProductLoaded(false, null)
            }
        })
    }
}
