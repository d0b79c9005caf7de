/*
 * status defaults to 0, so an unfilled bean reads as not declared.
 */
package com.aldavik.common.entity

/** 项目跳转数据：status 1 为已申报 */
class AdProject {
    var id: String? = null
    var status: Int = 0
}
