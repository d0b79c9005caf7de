/*
 * Describes one withdrawal request and maps its numeric status to a label and a hex color string
 * for display.
 */
package com.aldavik.working.entity

import java.math.BigDecimal

//status 1申请中 2待提现 3提现中 4提现失败 5提现成功 6审核失败
class WithdrawBean {
    var accountName: String? = null//账户姓名
        private set
    var applyTime: String? = null
        private set
    var bankName: String? = null//开户行
        private set
    var cardNumber: String? = null//银行卡号
        private set
    var id: Int? = null
        private set
    var remark: String? = null//备注
        private set
    /**
     * Only status keeps a public setter, so callers can change it and both derived getters below
     * follow the new value.
     */
    var status: Int? = null
    /**
     * These three amounts start at zero and have no setter.
     */
    val withdrawAmount: BigDecimal =  BigDecimal("0")//提现金额

    val arrivedAmount =  BigDecimal("0")//到账金额
    val serviceFeeAmount = BigDecimal("0")//手续费
    val statusColor: String
        get() {
            // Starts at #999999, the value kept for status 4, null and unknown codes; 3 and 5
            // share one color.
            var result = "#999999"
            when (status) {
                1 -> {
                    result = "#ff7200"
                }
                2 -> {
                    result = "#666666"
                }
                3, 5 -> {
                    result = "#040404"
                }
                6 -> {
                    result = "#ff0000"
                }
                4 -> {
                    result = "#999999"
                }
            }
            return result
        }
    val statusStr: String
        get() {

            // Checks codes 1 through 6 in order; null or any other code falls through to an empty
            // string.
            return if (status == 1) {
                "申请中"
            } else if (status == 2) {
                "待提现"
            } else if (status == 3) {
                "提现中"
            } else if (status == 4) {
                "提现失败"
            } else if (status == 5) {
                "提现成功"
            } else if (status == 6) {
                "审核失败"
            } else {
                ""
            }
        }

}
