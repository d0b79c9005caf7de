/*
 * Models a home response holding up to two item indexes, each bundling an item with its posters,
 * articles, goods and courses, and tells whether a given id belongs to either one.
 */
package cn.welvivex.cjyl.entity.res

import cn.welvivex.cjyl.entity.ItemBean
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean

class HomeItemIndexResBean {

    val mainItem: ItemIndex? = null
    val secondaryItem: ItemIndex? = null


    /**
     * A missing item or id yields null on the right side, which never equals the non-null itemId,
     * so it counts as no match.
     */
    fun containItem(itemId: String): Boolean {
        if (itemId == mainItem?.itemBaseVo?.id) {
            return true
        }
        if (itemId == secondaryItem?.itemBaseVo?.id) {
            return true
        }
        return false
    }


    class ItemIndex {
        val itemBaseVo: ItemBean? = null
        val picPosters: List<PosterBean>? = null
        val articles: List<ContentBean>? = null
        val goods: List<ItemGoodsInfo>? = null
        val courses: List<ItemCourseInfo>? = null
    }


}
