/*
 * The presenter saves a product and sets an integer status and sort type. The view gets the loaded
 * product plus edit-mode and select-all toggles.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.ProductBean

class ProductContract2 {
    interface ProductView : BaseView {
        fun onProductLoaded(success: Boolean, product: ProductBean?)
        fun onEditModeChanged(enabled: Boolean)
        fun onSelectAllChanged(visible: Boolean)
    }

    interface ProductPresenter {
        fun saveProduct(product: ProductBean)
        fun setProductStatus(status: Int)
        fun setSortType(type: Int)
    }
}
