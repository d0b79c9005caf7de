package com.aldavik.bridge.js.entity

/** 打开页面：openType 为 1 时关闭当前页面 */
class JnPageBean {
    var url: String? = null
    var openType: Int = 0
}
