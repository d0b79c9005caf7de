/*
 * position indexes into photos, and nothing here checks that it is within range.
 */
package com.aldavik.common.js.entity

/** 查看大图：图片地址与初始位置 */
class JnPhotoViewerBean {
    var photos: List<String> = emptyList()
    var position: Int = 0
}
