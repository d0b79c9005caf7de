/*
 * Both image lists are nullable, and nothing here checks that either one is set.
 */
package com.aldavik.common.entity

/** 保存图片并打开微信分享：content 复制到粘贴板，imageBase64 或 images（地址）保存到相册 */
class JnSaveToShareBean {
    var content: String? = null
    var imageBase64: List<String>? = null
    var images: List<String>? = null
}
