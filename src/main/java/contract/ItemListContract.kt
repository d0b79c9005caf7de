/*
 * The presenter loads items, and the view receives them as a nullable ArrayList with a success
 * flag.
 */
package contract

import base.mvp.BaseView
import cn.welvivex.cjyl.entity.ItemBean
import java.util.ArrayList

/**
 * 项目列表
 */
object ItemListContract {
    interface ItemListView : BaseView {
        fun showItems(success: Boolean, items: ArrayList<ItemBean>?)
    }

    /**
     * Adds no members; it only renames ItemListView.
     */
    interface View : ItemListView

    interface ItemListPresenter {
        fun loadItems()
    }
}
