/*
 * Declares product operations that delete by id, save a ProductBean and upload image paths with a
 * position. Its callbacks report a saved product, a loaded product and id lists.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.ProductBean

class ProductContract {
    interface View2:BaseView{
        fun onProductSaved(success:Boolean, it:ProductBean?)
        fun onProductLoaded(success:Boolean, it:ProductBean?)
        /**
         * Returns a type value alongside the ids, so the one callback can carry more than one kind
         * of id list.
         */
        fun onProductIdsLoaded(
                success:Boolean, type:Int,
                ids:List<String>?
        )
    }
    interface Presenter{
        fun deleteProduct(id: Int)
        fun saveProduct(product: ProductBean)
        fun uploadProductImages(paths: List<String>,pos:Int)
    }
}
