/*
 * Drives a paged product list and single-product actions through a shop API model. loadProductPage
 * keeps the page number in pageNo between calls, so successive page requests share that counter.
 * updateProduct and addProduct each send one request about one product. Every result goes to the
 * view with a success flag, and each request's disposable is registered with the base presenter.
 */
package app.presenter3

import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.ProductListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.ProductBean
import io.reactivex.disposables.Disposable
import net.ApiException

class ProductPresenter3(view: ProductListContract.ProductListView) : BasePresenter<ProductListContract.ProductListView>(view), ProductListContract.ProductListPresenter {

    private var model: ProductApi? = null
    /**
     * Page counter shared across calls. It starts at 1 and never drops below 1, because the
     * rollback in onError only runs above 1.
     */
    private var pageNo = 1

    override fun initialize() {
        model = ShopApi()
    }

    override fun releaseResources() {
        model = null
    }

    override fun loadProductPage(refresh: Boolean, type: Int, status: Int, sort: Int, category: Int) {
        // When refresh is true the counter advances before the request (1 becomes 2). Otherwise it
        // resets to 1, so page 1 is requested again.
        if (refresh) {
            pageNo++
        } else {
            pageNo = 1
        }
        model?.getProductPage(type, status, sort, category, pageNo, pageSize)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResBean<ProductBean>>() {
                override fun onSuccess(bean: ListResBean<ProductBean>?) {
                    getView()?.onProductListLoaded(true, refresh, bean)
                }

                override fun onError(e: ApiException) {
                    getView()?.onProductListLoaded(false, refresh, null)

                    // roll back the page that failed to load
                    if (refresh && pageNo > 1) {
                        // Example: a refresh call moves pageNo from 2 to 3 and fails, so pageNo
                        // returns to 2 and the next refresh call asks for page 3 again.
                        pageNo--
                    }
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    override fun updateProduct(shelve: Boolean, product: ProductBean) {
        model?.shelveProduct(shelve, product)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ProductBean?>() {
                override fun onSuccess(bean: ProductBean?) {
                    // The product passed in is changed in place with the returned status and
                    // shelveId, so the view's own instance shows the new state. A null response
                    // sets both to null.
                    product.status = bean?.status
                    product.shelveId = bean?.shelveId

                    getView()?.onProductDeleted(true, product)
                }

                override fun onError(e: ApiException) {
                    getView()?.onProductDeleted(false, product)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    override fun addProduct(product: ProductBean) {
        model?.deleteProduct(product.id.toString())
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    getView()?.onProductSaved(true, product)
                }

                override fun onError(e: ApiException) {
                    getView()?.onProductSaved(false, product)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }
}
