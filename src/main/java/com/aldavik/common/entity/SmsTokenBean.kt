/*
 * expireTime defaults to 0; all other fields are nullable strings.
 */
package com.aldavik.common.entity

/** 短信认证凭证 */
class SmsTokenBean {
    var bizToken: String? = null
    var expireTime: Long = 0
    var stsAccessKeyId: String? = null
    var stsAccessKeySecret: String? = null
    var stsToken: String? = null
}
