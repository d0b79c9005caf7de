/*
 * Receives attachment upload progress from the NIM service for one message and shows it on a
 * ChatSendImgViewHolder's picture and progress views.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage

class ProgressListener(message: IMMessage, holder: ChatSendImgViewHolder) : Observer<AttachmentProgress> {

    private val message = message

    private val holder = holder

    override fun onEvent(msg: AttachmentProgress?) {
        // Events arrive for every attachment, so only those whose uuid matches this message are
        // applied.
        if (msg!!.uuid == message.uuid) {
            // For example, 512 of 2048 bytes gives 25.0, shown as "25%" with the picture dimmed;
            // 2048 of 2048 gives 100, which hides the label and restores full opacity.
            val percent = msg.transferred.toDouble() / msg.total * 100
            if (percent >= 100.0) {
                holder.picture.alpha = 1.0f
                holder.progress.visibility = View.GONE
            } else {
                holder.picture.alpha = 0.75f
                holder.progress.visibility = View.VISIBLE
                holder.progress.text = "${percent.toInt()}%"
            }
        }
    }
}
