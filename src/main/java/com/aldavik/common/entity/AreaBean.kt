package com.aldavik.common.entity

/** 地区：level 1 省 2 市 3 区 99 详细地址 */
class AreaBean {
    var id: String? = null
    var name: String? = null
    var level: Int = 0
}
