package com.aldavik.working.mvp.ui.im.holder

import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Told when the picture of an image message row is tapped.
 */
interface ImageHolderCallback {
    fun showImagePreview(message: IMMessage)
}
