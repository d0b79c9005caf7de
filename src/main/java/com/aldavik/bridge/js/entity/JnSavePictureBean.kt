/*
 * Both fields are nullable, and nothing here requires exactly one of them.
 */
package com.aldavik.bridge.js.entity

/** 保存图片到相册：base64 图片或图片地址 */
class JnSavePictureBean {
    var imageBase64: String? = null
    var imageUrl: String? = null
}
