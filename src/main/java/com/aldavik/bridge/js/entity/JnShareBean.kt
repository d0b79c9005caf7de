package com.aldavik.bridge.js.entity

/**
 * H5 分享参数：isOnlyImg 为 true 时只分享图片（thumbnailUrl 或 imageBase64），
 * 否则分享链接（title、content、contentUrl、thumbnailUrl）
 */
class JnShareBean {
    var title: String? = null
    var content: String? = null
    var contentUrl: String? = null
    var thumbnailUrl: String? = null
    var imageBase64: String? = null
    var imgType: Int? = null
    var isOnlyImg: Boolean? = null
    var isShowDialog: Boolean? = null
    var shareType: Int = ShareType.ALL.type
    var bizId: String? = null
    var bizType: Int = 0

    /**
     * An image share needs an image (url or base64); a link share needs title and contentUrl.
     */
    fun checkShareParam(): Boolean {
        return if (isOnlyImg == true) {
            imgType != null && (!thumbnailUrl.isNullOrEmpty() || !imageBase64.isNullOrEmpty())
        } else {
            !title.isNullOrEmpty() && !contentUrl.isNullOrEmpty() && content != null && thumbnailUrl != null
        }
    }

    enum class ShareType(val type: Int) {
        ALL(0),
        WX_CHAT(1),
        WX_CIRCLE(2)
    }
}
