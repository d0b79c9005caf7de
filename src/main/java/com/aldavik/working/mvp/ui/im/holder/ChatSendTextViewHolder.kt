/*
 * View holder for an outgoing text message. bindMessage first sets the spinner and read-receipt
 * views from the send status, then lets bindReadReceipt set the receipt, then writes the text.
 * While a message is sending, a rotating spinner runs and a StatusObserver is registered with
 * MsgServiceObserve. That observer hides the spinner once the message reaches success or fail.
 * Each holder keeps at most one such observer registered through its own field.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldavik.working.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import app.util.DimensionUtils
import app.util.ScreenUtils

import com.aldavik.working.mvp.ui.im.holder.ChatMessageBinder

class ChatSendTextViewHolder(view: View) : RecyclerView.ViewHolder(view), ChatMessageBinder {

    private val view = view

    /**
     * Observer registered for the last message bound while sending, kept so a later sending bind
     * can unregister it.
     */
    private var statusObserver: StatusObserver? = null

    private val content: TextView by lazy {
        view.findViewById<TextView>(R.id.holder_chat_send_text_content)
    }    //内容

    private val readReceipt: TextView by lazy {
        view.findViewById<TextView>(R.id.holder_chat_send_text_read_receipt)
    }

    private val loading: ImageView by lazy {
        view.findViewById<ImageView>(R.id.holder_chat_send_text_loading)
    }

    /**
     * Loaded once per holder and reused on every sending bind.
     */
    private val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(view.context,R.anim.wt_im_msg_loading_rotate)
    }

    init {
        readReceipt.visibility = View.GONE
        loading.visibility = View.GONE

        // Caps bubble width at screen width less 121 dp: if dpToPx(121f) gives 363 on a
        // 1080-pixel-wide screen, the cap is 717 px.
        content.maxWidth = ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(121f)
    }

    override fun bindMessage(message: IMMessage) {
        // Runs before bindReadReceipt because updateStatus hides readReceipt in most branches;
        // reversed, that hide would override the receipt state.
        updateStatus(message,readReceipt,loading)

        bindReadReceipt(message,readReceipt)

        val text = message.content
        // A null content or a non-text type clears the view so a reused holder shows no stale
        // text.
        if (text != null && message.msgType == MsgTypeEnum.text) {
            content.text = text
        } else {
            content.text = ""
        }
    }

    override fun headView(): ImageView {
        return view.findViewById(R.id.holder_chat_send_text_head)
    }

    override fun topTimeView(): TextView {
        return view.findViewById(R.id.holder_chat_top_time)
    }

    //设置消息发送状态
    private fun updateStatus(message: IMMessage, readReceipt: TextView, loading: View) {
        when (message.status) {
            // A settled message needs no spinner, so it is hidden and its rotation stopped.
            MsgStatusEnum.fail, MsgStatusEnum.success -> {
                readReceipt.visibility = View.GONE
                loading.visibility = View.GONE
                loading.clearAnimation()
            }
            MsgStatusEnum.sending -> {
                readReceipt.visibility = View.GONE
                loading.visibility = View.VISIBLE
                // Same view as the loading parameter, since bindMessage passes this holder's own
                // field.
                this.loading.startAnimation(rotateAnimation)

                // StatusObserver hides the spinner and stops its animation once this message
                // reaches success or fail. Each bind replaces this holder's observer.
                val register = NIMClient.getService(MsgServiceObserve::class.java)
                // Passing false removes the previous observer before the new one is added.
                statusObserver?.let { register.observeMsgStatus(it,false) }
                val observer = StatusObserver(message,loading)
                statusObserver = observer
                register.observeMsgStatus(observer,true)
            }
            MsgStatusEnum.unread -> {
                readReceipt.visibility = View.GONE
                loading.visibility = View.GONE
            }
            else -> {
                // For other statuses only the spinner is hidden; readReceipt keeps its current
                // visibility.
                loading.visibility = View.GONE
            }
        }
    }
}
