/*
 * Four independent Boolean flags, all false by default, plus bizType, which defaults to 0.
 */
package com.aldavik.common.js.entity

/** H5 支付结果：bizType 5 开通，6 续费 */
class JnPaymentResBean {
    var isPaySuccess: Boolean = false
    var isWxMiniPay: Boolean = false
    var isVirtualOrder: Boolean = false
    var isPhysicalOrder: Boolean = false
    var bizType: Int = 0
}
