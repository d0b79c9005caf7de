/*
 * Both id and title are nullable strings and stay null until set.
 */
package com.aldavik.common.entity

/** 跳转数据：目标 id */
class JumpAddress {
    var id: String? = null
    var title: String? = null
}
