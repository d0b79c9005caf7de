package com.aldavik.bridge.js.entity

/**
 * 选择图片请求：isCut 为 true 时裁剪（只选 1 张，宽高为裁剪尺寸），count 为最多张数，
 * sourceModules 为上传时的文件类型
 */
class JnGalleryBean {
    var isCut: Boolean = false
    var showCamera: Boolean = true
    var count: Int = 1
    var width: Int = 0
    var height: Int = 0
    var sourceModules: String? = null
}
