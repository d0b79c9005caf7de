/*
 * View holder for an incoming image message. bindMessage stores the message and draws it into
 * picture through bindImage from ChatMessageBinder. A tap on the picture passes that stored
 * message to the callback for preview. headView and topTimeView look up the avatar and time views
 * on each call.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldavik.working.R
import com.netease.nimlib.sdk.msg.model.IMMessage

import app.util.DebounceState

import com.aldavik.working.mvp.ui.im.holder.ChatMessageBinder
import com.aldavik.working.mvp.ui.im.holder.ImageHolderCallback

class ChatReceiveImgViewHolder(view: View, callback: ImageHolderCallback?) : RecyclerView.ViewHolder(view), ChatMessageBinder {

    private val callback = callback

    private val view = view

    /**
     * Resolved lazily, first touched by the click setup in init.
     */
    private val picture: ImageView by lazy {
        view.findViewById<ImageView>(R.id.holder_chat_receive_img_pic)
    }

    /**
     * Stays null until the first bind, so a tap before binding does nothing.
     */
    private var message: IMMessage? = null

    init {
        picture.setOnClickListener {
            onImageClick(this, it)
        }
    }

    private fun onImageClick(holder: ChatReceiveImgViewHolder, view: View) {
        // When DebounceState.isDebounced() is true the tap is dropped before any preview is
        // requested.
        if (DebounceState.isDebounced()) {
            return
        }
        if (holder.message != null) {
            // With a null callback taps have no effect.
            holder.callback?.showImagePreview(holder.message!!)
        }
    }

    override fun bindMessage(message: IMMessage) {
        this.message = message

        bindImage(message,picture)
    }

    override fun headView(): ImageView {
        return view.findViewById(R.id.holder_chat_receive_img_head)
    }

    override fun topTimeView(): TextView {
        return view.findViewById(R.id.holder_chat_top_time)
    }
}
