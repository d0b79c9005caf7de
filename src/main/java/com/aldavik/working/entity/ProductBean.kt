/*
 * Holds a product's editable details, flattening image lists into comma-joined strings and
 * deriving shelf and platform flags from numeric codes.
 */
package com.aldavik.working.entity

import java.math.BigDecimal

class ProductBean {
    var content: String? = null//内容

    /**创建时间 */
    var createTime: String? = null

    var crossPrice: BigDecimal? = null//划线价

    var discountPrice: BigDecimal? = null//优惠价

    var id: Int? = null//id

    var introduce: String? = null//介绍

    var name: String? = null//名称

    var pic: String? = null
    var price: BigDecimal? = null//价格

    var productType: Int? = null

    var remind: String? = null//提示

    var saleCount = 0//已售件数

    var shelveId: String? = null//上架ID

    var shelveTime: String? = null//上架时间

    var status: Int? = null//状态

    /**
     * Stores the intro images in introduce as one comma-separated string, e.g. [a, b] becomes
     * "a,b"; a null list sets it to null and overwrites any text there.
     */
    fun setIntroPic(introPic: List<String>?) {
        introduce = introPic?.joinToString(",")
    }

    /**
     * Same joining as setIntroPic, but the result goes into pic.
     */
    fun setCoverPic(coverPic: List<String>?) {
        pic = coverPic?.joinToString(",")
    }

    //状态为2 -- 已上架
    val isShelved: Boolean
        get() = status == 2

    //状态为3 -- 已下架
    val isUnShelved: Boolean
        get() = status == 3

    //平台商品
    val isSysProduct: Boolean
        get() = productType == 1
}
