/*
 * Opening needs only a non-empty userName. Sharing also needs non-empty jumpPath, webPageUrl and
 * thumbUrl, while jumpTitle is never checked.
 */
package com.aldavik.common.js.entity

import com.aldavik.bridge.js.entity.JnBaseBean

/**
 * 微信小程序：打开（userName + jumpPath）或分享卡片（另需 webPageUrl、jumpTitle、thumbUrl）
 */
class JnWxMiniBean : JnBaseBean() {
    /** 小程序原始 id */
    var userName: String = ""
    var jumpPath: String? = null
    /** 0 正式版，1 开发版，2 体验版 */
    var miniProgramType: Int = 0
    var webPageUrl: String? = null
    var jumpTitle: String? = null
    var thumbUrl: String? = null

    val isCanOpen: Boolean
        get() = userName.isNotEmpty()

    /**
     * Example: with userName and jumpPath set but thumbUrl empty, isCanOpen is true and isCanShare
     * is false.
     */
    val isCanShare: Boolean
        get() = userName.isNotEmpty() && !jumpPath.isNullOrEmpty() && !webPageUrl.isNullOrEmpty() && !thumbUrl.isNullOrEmpty()
}
