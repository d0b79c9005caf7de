/*
 * Carries a payment type code: isWxPay is true only for 0, and isWxMiniPay only for 2 or 3.
 */
package com.aldavik.common.event

class PayEvent(type: Int, title: String) {

    val type: Int = type
    val isWxPay: Boolean
        get() {
        return type == 0
    }
   val isWxMiniPay: Boolean
       get() {
       return type == 2 || type == 3
   }


}
