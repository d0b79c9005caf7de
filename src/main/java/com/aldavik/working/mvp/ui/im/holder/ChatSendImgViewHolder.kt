/*
 * View holder for an outgoing image message with upload progress and a read receipt. bindMessage
 * stores the message, draws the picture, and sets the progress label and picture opacity from the
 * attachment status. It then registers a ProgressListener with MsgServiceObserve that writes later
 * progress into the same views. Taps on the picture go through DebounceState to the callback's
 * preview, as for received images.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldavik.working.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import app.util.DebounceState

import com.aldavik.working.mvp.ui.im.holder.ChatMessageBinder
import com.aldavik.working.mvp.ui.im.holder.ImageHolderCallback

class ChatSendImgViewHolder(view: View, callback: ImageHolderCallback?) : RecyclerView.ViewHolder(view), ChatMessageBinder {

    private val callback = callback

    private val view = view

    /**
     * Public so ProgressListener can dim or restore it as upload events arrive.
     */
    val picture: ImageView by lazy {
        view.findViewById<ImageView>(R.id.holder_chat_send_img_pic)
    }    //图片

    /**
     * Public for the same reason: ProgressListener writes the percentage and visibility here.
     */
    val progress: TextView by lazy {
        view.findViewById<TextView>(R.id.holder_chat_send_progress)
    }   //显示进度

    private val readReceipt: TextView by lazy {
        view.findViewById<TextView>(R.id.holder_chat_send_img_read_receipt)
    }   //已读

    var message: IMMessage? = null

    /**
     * The listener registered for the last bound message, kept so the next bind can unregister it.
     */
    private var progressListener: ProgressListener? = null

    init {
        // Both start hidden; bindReadReceipt and updateProgress decide their visibility at bind
        // time.
        readReceipt.visibility = View.GONE
        progress.visibility = View.GONE
        picture.setOnClickListener{
            onImageClick(this,it)
        }
    }

    private fun onImageClick(holder: ChatSendImgViewHolder, view: View) {
        if (DebounceState.isDebounced()) {
            return
        }

        if (holder.message != null) {
            holder.callback?.showImagePreview(holder.message!!)
        }
    }

    override fun bindMessage(message: IMMessage) {
        this.message = message
        bindImage(message,picture)

        updateProgress(message)

        bindReadReceipt(message,readReceipt)
    }

    override fun headView(): ImageView {
        return view.findViewById(R.id.holder_chat_send_img_head)
    }

    override fun topTimeView(): TextView {
        return view.findViewById(R.id.holder_chat_top_time)
    }

    private fun updateProgress(message: IMMessage) {
        // Cleared first so the transferring case shows an empty label until the first progress
        // event sets a percentage.
        progress.text = ""
        when(message.attachStatus) {
            // A finished or failed upload shows the picture at full opacity with no label.
            AttachStatusEnum.transferred,AttachStatusEnum.fail -> {
                progress.visibility = View.GONE
                picture.alpha = 1.0f
            }
            AttachStatusEnum.transferring -> {
                progress.visibility = View.VISIBLE
            }
            else -> {
                // Any other status, such as one not yet started, dims the picture to 0.75 and
                // shows "0%".
                picture.alpha = 0.75f
                progress.visibility = View.VISIBLE
                progress.text = "0%"
            }
        }
        // Each bind replaces this holder's listener with one for this message. The listener ignores events for
        // other uuids and updates this holder's views.
        val register = NIMClient.getService(MsgServiceObserve::class.java)
        // Passing false removes the old registration. Without it the earlier listener would stay
        // registered and could still write its message's progress into these reused views.
        progressListener?.let { register.observeAttachmentProgress(it,false) }
        val listener = ProgressListener(message,this)
        progressListener = listener
        register.observeAttachmentProgress(listener,true)
    }
}
