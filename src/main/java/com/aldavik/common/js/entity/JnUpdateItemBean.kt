package com.aldavik.common.js.entity

/** H5 通知更新项目：itemId 为项目 id，type 为更新类型 */
class JnUpdateItemBean {
    var itemId: String? = null
    var type: Int = 0
}
