package com.aldavik.working.mvp.ui.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldavik.working.R
import com.aldavik.working.mvp.ui.im.holder.ChatReceiveImgViewHolder
import com.aldavik.working.mvp.ui.im.holder.ChatReceiveTextViewHolder
import com.aldavik.working.mvp.ui.im.holder.ChatRefreshHeadViewHolder
import com.aldavik.working.mvp.ui.im.holder.ChatSendImgViewHolder
import com.aldavik.working.mvp.ui.im.holder.ChatSendTextViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import com.aldavik.working.mvp.ui.im.holder.ChatMessageBinder

import com.aldavik.working.mvp.ui.im.holder.ImageHolderCallback

/**
 * Rows are either one loading-header String or IMMessage entries; the holders for image rows
 * receive imageCallback when they are created.
 */
class ChatListAdapter(var imageCallback: ImageHolderCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var refreshViewType = 0
    private val sendTextViewType = 1
    private val receiveTextViewType = 2
    private val sendImgViewType = 3
    private val receiveImgViewType = 4
    /**
     * Only index 0 may hold the "loading" String, and every other entry must be an IMMessage,
     * because getItemViewType and onBindViewHolder cast them.
     */
    val messages: MutableList<Any> = ArrayList()
    var hasMore = true

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        if (message is String) {
            return refreshViewType
        } else {
            val imMessage = message as IMMessage
            // Every non-image type, including unknown ones, falls back to a text layout picked by
            // direction.
            return when (imMessage.msgType) {
                MsgTypeEnum.image -> {
                    if (imMessage.direct == MsgDirectionEnum.Out) sendImgViewType else receiveImgViewType
                }
                else -> {
                    if (imMessage.direct == MsgDirectionEnum.Out) sendTextViewType else receiveTextViewType
                }
            }
        }
    }

    @Synchronized
    fun updateMessageByUuid(msgId: String) {
        // Stops at the first match from the front, so at most one row is refreshed per call.
        messages.forEachIndexed { index, it ->
           if (it is IMMessage && it.uuid == msgId){
               notifyItemChanged(index)
               return
           }
        }
    }

    @Synchronized
    fun updateMessageBySessionId(sessionId: String){
        // Scans from the newest end and refreshes at most the last matching row.
        for (index in (messages.size -1 downTo  0)){
          val msg =  messages[index]
           // The read mark is shown on sent rows.
           if (msg is IMMessage && msg.direct == MsgDirectionEnum.Out && msg.sessionId == sessionId){
               notifyItemChanged(index)
               return
           }
        }
    }

    /**
     * The header is added at most once. It is skipped when no more history is expected, when the
     * list is empty, or when index 0 already holds it. Returns true only when it was inserted.
     */
    @Synchronized
    fun showLoadingItem(): Boolean {
        if (!hasMore) {
            return false
        }
        if (messages.size == 0) {
            return false
        }
        if (messages[0] is String) {
            return false
        }
        messages.add(0, "loading")
        notifyItemInserted(0)
        // Every row shifts down by one, so all rows are rebound.
        notifyItemRangeChanged(0, itemCount)
        return true
    }

    @Synchronized
    fun prependMessages(backItems: List<IMMessage>?) {
        // An empty list is left untouched, and hasMore keeps its value.
        if (messages.size == 0) {
            return
        }
        // The header is dropped first so backItems land at index 0, ahead of the old first
        // message.
        if (messages[0] is String) {
            notifyItemRemoved(0)
            messages.removeAt(0)
        }
        if (backItems == null || backItems.isEmpty()) {
            // A null or empty page turns hasMore off, so showLoadingItem stops adding the header.
            hasMore = false
        } else {
            hasMore = true
            messages.addAll(0, backItems)
            notifyItemRangeInserted(0, backItems.size)
        }
        // The old first message now has a predecessor, which changes how it binds.
        notifyItemRangeChanged(0, itemCount)
    }

    fun clear() {
        messages.clear()
        imageCallback = null
    }

    @Synchronized
    fun addOfflineMessages(singleOfflineMsgList: List<IMMessage>): Int {
        // Returns the index of the first appended message; for example, 10 existing rows give 10.
        val size = messages.size
        messages.addAll(singleOfflineMsgList)
        notifyDataSetChanged()
        return size
    }

    @Synchronized
    fun appendMessage(message: IMMessage): Boolean {
        if (messages.isEmpty()) {
            messages.add(message)
            notifyItemInserted(0)
            notifyItemRangeChanged(0, messages.size)
            return true
        } else {
            val lastMsg = messages[messages.size - 1]
            // A repeated uuid at the tail is not added again. Nothing is added either while the
            // tail is the header String.
            if (lastMsg is IMMessage && lastMsg.uuid != (message).uuid) {
                val position = messages.size
                messages.add(message)
                notifyItemInserted(position)
                notifyItemRangeChanged(position, messages.size)
                return true
            } else {
                return false
            }
        }
        return false
    }

    fun inflateItemView(parent: ViewGroup, id: Int): View {
        return LayoutInflater
                .from(parent.context)
                .inflate(id, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == refreshViewType) {
            val view = inflateItemView(parent, R.layout.wt_view_chat_refresh_header)
            holder = ChatRefreshHeadViewHolder(view)
        } else if (viewType == sendTextViewType) {
            val view = inflateItemView(parent, R.layout.wt_holder_chat_send_text)
            holder = ChatSendTextViewHolder(view)
        } else if (viewType == receiveTextViewType) {
            val view = inflateItemView(parent, R.layout.wt_holder_chat_receive_text)
            holder = ChatReceiveTextViewHolder(view)
        } else if (viewType == sendImgViewType) {
            val view = inflateItemView(parent, R.layout.wt_holder_chat_send_img)
            holder = ChatSendImgViewHolder(view, imageCallback)
        } else if (viewType == receiveImgViewType) {
            val view = inflateItemView(parent, R.layout.wt_holder_chat_receive_img)
            holder = ChatReceiveImgViewHolder(view, imageCallback)
        } else {
            val view = inflateItemView(parent, R.layout.wt_holder_chat_send_text)
            holder = ChatSendTextViewHolder(view)
        }
        return holder;
    }

    fun setMessages(messages: List<IMMessage>?) {
        this.messages.clear()
        messages?.let { this.messages.addAll(it) }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatMessageBinder){
            // The first message, or the one right after the header, binds with no previous
            // message.
            if(position == 0 || messages[position-1] is String){
                holder.bindMessage( messages[position] as IMMessage,null)
            }else{
                holder.bindMessage( messages[position] as IMMessage, messages[position-1] as IMMessage)
            }
        }
    }
}
