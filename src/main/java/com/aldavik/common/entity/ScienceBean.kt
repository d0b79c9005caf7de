/*
 * createTime is a nullable Long, so null means no time was given.
 */
package com.aldavik.common.entity

/** 科普文章：createTime 为毫秒时间 */
class ScienceBean {
    var id: String? = null
    var title: String? = null
    var picCover: String? = null
    var createTime: Long? = null
}
