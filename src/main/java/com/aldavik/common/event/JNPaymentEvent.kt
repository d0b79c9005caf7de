package com.aldavik.common.event

/** 事件：H5 支付结果，json 为回调给 H5 的数据 */
class JNPaymentEvent(val json: String)
