package com.aldavik.course.entity

/**
 * 创建支付单的结果：redirectUrl 为收银台地址。
 */
data class PaymentBean(
        var redirectUrl: String = ""
)
