/*
 * Lists products page by page through loadProductPage, which takes a loading flag and four
 * integers, and answers with a nullable ListResBean of ProductBean. Results of adds, updates and
 * deletes return to the view with the affected product, and onListRefreshed signals a refresh.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.ProductBean

class ProductListContract {
    interface ProductListView : BaseView {
        fun onProductListLoaded(success: Boolean, delete: Boolean, response: ListResBean<ProductBean>?)
        fun onProductSaved(flag: Boolean, success: ProductBean)
        fun onProductDeleted(success: Boolean, product: ProductBean)
        fun onListRefreshed()
    }

    interface ProductListPresenter {
        fun loadProductPage(showLoading: Boolean, keyword: Int, type: Int, searchProduct: Int, list: Int)
        fun addProduct(product: ProductBean)
        fun updateProduct(flag: Boolean, product: ProductBean)
    }
}
