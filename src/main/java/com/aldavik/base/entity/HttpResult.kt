/*
 * Generic response envelope; code, msg, sign and data start null, and success starts false.
 */
package com.aldavik.base.entity

// 接口返回的统一外层：code、msg、success、data
class HttpResult<out T> {
    var code: String? = null
    var msg: String? = null
    var success: Boolean = false
    var sign: String? = null
    var data: @UnsafeVariance T? = null
}
