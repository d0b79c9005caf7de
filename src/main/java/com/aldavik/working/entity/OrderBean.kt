/*
 * Holds one order's details for reading and derives a display label and a hex color string from
 * its numeric status code. Every property's setter is private, so code outside the class can only
 * read these values. Both derived getters read status each time they are called, so they always
 * match its current value.
 */
package com.aldavik.working.entity

import java.math.BigDecimal
import java.util.ArrayList

//status 1待付款 2可使用 3已完成
class OrderBean {
    var comments: String? = null
        private set
    var count = 0
        private set
    var createTimeStr: String? = null
        private set
    var id: String? = null//订单ID
        private set
    var patientAvatar: String? = null//购买人头像

    private set
    var patientName: String? = null//购买人姓名

    private set
    var price: BigDecimal? = null//订单价格

    private set
    var productId: String? = null//产品ID

    private set
    var productName: String? = null//产品名称

    private set
    var productPic: String? = null
        private set
    var productShelveId: String? = null
        private set
    var productType: String? = null
        private set
    var status: Int? = null//状态
        private set

    var usedCouponList: ArrayList<String>? = null
        private set
    /**
     * Maps status 1, 2 and 3 to their labels; any other value, null included, yields an empty
     * string.
     */
    val orderStatus: String
        get() {
            var result = ""
            if (status == 1) {
                result = "待付款"
            } else if (status == 2) {
                result = "可使用"
            } else if (status == 3) {
                result = "已完成"
            }
            return result
        }
    val orderStatusColor: String
        get() {
            // Defaults to #999999, which status 3, null and any unknown code keep; only 1 and 2
            // get their own colors.
            var result = "#999999"
            if (status == 1) {
                result = "#ff1130"
            } else if (status == 2) {
                result = "#040404"
            }
            return result
        }

}
