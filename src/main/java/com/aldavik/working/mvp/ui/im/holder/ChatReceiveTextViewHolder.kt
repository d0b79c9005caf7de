/*
 * Shows an incoming message's text in content, and the avatar and time views through lookups made
 * on each call.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldavik.working.R
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import com.aldavik.working.mvp.ui.im.holder.ChatMessageBinder

class ChatReceiveTextViewHolder(view: View) : RecyclerView.ViewHolder(view), ChatMessageBinder {

    private val view = view

    private val content: TextView by lazy {
        view.findViewById<TextView>(R.id.holder_chat_receive_text_content)
    }

    override fun bindMessage(message: IMMessage) {
        // Only text messages show their content; any other type clears the view.
        if (message.msgType == MsgTypeEnum.text) {
            content.text = message.content
        } else {
            // Clearing is needed because a reused holder would otherwise keep the previous
            // message's text.
            content.text = ""
        }
    }

    override fun headView(): ImageView {
        return view.findViewById(R.id.holder_chat_receive_text_head)
    }

    override fun topTimeView(): TextView {
        return view.findViewById(R.id.holder_chat_top_time)
    }
}
