/*
 * Declares a view that receives an item list and an optional total count.
 */
package contract

import cn.welvivex.cjyl.entity.ItemBean

interface ItemListView : ViewBase{
    fun showItemResult(result: List<ItemBean>?, total: Int?)
}
