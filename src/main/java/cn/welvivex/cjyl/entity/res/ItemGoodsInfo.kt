/*
 * Fields start as null, and costPrice is a nullable Double, so an absent price and a zero price
 * stay distinct.
 */
package cn.welvivex.cjyl.entity.res

/**
 * 专题项目下的商品
 */
class ItemGoodsInfo {
    var id: Long? = null
    var productName: String? = null
    var coverImgUrl: String? = null
    var costPrice: Double? = null
}
