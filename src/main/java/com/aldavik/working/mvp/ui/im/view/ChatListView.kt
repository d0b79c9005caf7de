/*
 * Shows a chat conversation in a RecyclerView backed by ChatListAdapter, loading history from the
 * NIM MsgService and sending messages through it. loadHistory fills the first page, and scrolling
 * to the top calls loadHistoryAsync to prepend older pages; both share anchorMessage as the point
 * where the next pull starts. Text and image sends add the message to the list at once, and each
 * send callback refreshes that item by uuid, with the listener told only on success. Image
 * messages go through a queue so that only one is sent at a time, and after a history load any
 * image drafts are queued again.
 */
package com.aldavik.working.mvp.ui.im.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aldavik.working.mvp.ui.im.holder.ImageHolderCallback
import com.google.gson.Gson
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.im.ChatPicturePreviewActivity
import com.aldavik.working.mvp.ui.im.adapter.ChatListAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.util.LinkedList
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.patient.ImMessageListener

/**
 * It passes itself to ChatListAdapter as the ImageHolderCallback, so image rows can open the
 * preview through showImagePreview.
 */
class ChatListView : FrameLayout, ImageHolderCallback {

    private var loadedCount = 0

    /**
     * After each page this is set to that page's last message; it stays unchanged when a page
     * comes back empty.
     */
    private var anchorMessage: IMMessage? = null

    /**
     * This size is used by both the first load and the older-page loads.
     */
    private val initialPageSize = 18
    private var pageSize = initialPageSize

    private var listener: ImMessageListener? = null

    /**
     * All three constructors do the same setup. With change animations off, per-item refreshes
     * redraw in place without a cross-fade.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_chat_list_layout, this)
        val layoutManger = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_chat_recycler_view).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = layoutManger
            adapter = ChatListAdapter(this@ChatListView)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // An older page is loaded only when the first item is fully visible and
                    // showLoadingItem returns true, so a false result from the adapter stops the
                    // pull.
                    if (layoutManger.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (!this@ChatListView.adapter.showLoadingItem()) return
                        loadHistoryAsync()
                    }

                }
            })
        }
    }

    /**
     * This is the same setup as the first constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_chat_list_layout, this)
        val layoutManger = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_chat_recycler_view).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = layoutManger
            adapter = ChatListAdapter(this@ChatListView)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (layoutManger.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (!this@ChatListView.adapter.showLoadingItem()) return
                        loadHistoryAsync()
                    }

                }
            })
        }
    }

    /**
     * This is the same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_chat_list_layout, this)
        val layoutManger = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_chat_recycler_view).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = layoutManger
            adapter = ChatListAdapter(this@ChatListView)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (layoutManger.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (!this@ChatListView.adapter.showLoadingItem()) return
                        loadHistoryAsync()
                    }

                }
            })
        }
    }


    /**
     * The adapter is looked up from the RecyclerView on each access; the cast relies on the
     * ChatListAdapter set in the constructor.
     */
    private val adapter: ChatListAdapter
        get() = findViewById<RecyclerView>(R.id.view_chat_recycler_view).adapter as ChatListAdapter

    val recyclerView: RecyclerView
        get() = findViewById(R.id.view_chat_recycler_view)


    /**
     * The method is synchronized on this view, and it scrolls only when appendMessage reports that
     * the message was added.
     */
    @Synchronized
    fun scrollToNewMessage(message: IMMessage?) {
        if (message == null) return
        if (!adapter.appendMessage(message)) return

        scrollToBottom(true)
    }

    /**
     * This behaves the same as scrollToNewMessage, but without the lock.
     */
    fun scrollToMessage(message: IMMessage?) {
        if (message == null) return
        if (!adapter.appendMessage(message)) return
        scrollToBottom(true)
    }

    fun scrollToMessages(messages: List<IMMessage>?) {
        if (messages == null || messages.isEmpty()) return
        // addOfflineMessages returns the position that the list then scrolls to.
        val position = adapter.addOfflineMessages(messages)
        findViewById<RecyclerView>(R.id.view_chat_recycler_view).smoothScrollToPosition(position)
    }


    /**
     * The message is appended right after the send is started (see the end of this method), so it
     * appears before any result; each callback then refreshes it by uuid to show the outcome.
     */
    fun setTextMsg(message: IMMessage?) {
        if (message == null) return

        NIMClient.getService(MsgService::class.java)
            .sendMessage(message, false)
            .setCallback(object : RequestCallback<Void?> {

                override fun onSuccess(result: Void?) {
                    adapter.updateMessageByUuid(message.uuid)
                    listener?.onMessageReceived(message)
                }

                override fun onFailed(code: Int) {
                    adapter.updateMessageByUuid(message.uuid)
                }

                override fun onException(exception: Throwable?) {
                    adapter.updateMessageByUuid(message.uuid)
                }
            })
        scrollToNewMessage(message)
    }

    fun setUpdateReceiptCount(sessionId: String) {
        adapter.updateMessageBySessionId(sessionId)
    }

    fun clearMessages() {
        adapter.clear()
    }

    fun setChatListViewListener(listener: ImMessageListener) {
        this.listener = listener
    }


    /**
     * The anchor is taken from the page's last element before addMessages reverses the list in
     * place, so setMessages receives the reversed order. The draft images are queued only after
     * the adapter holds the page.
     */
    fun loadHistory(anchor: IMMessage?) {
        anchorMessage = anchor

        NIMClient.getService(MsgService::class.java).
        pullMessageHistory(anchorMessage, pageSize, false,false)

            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(messages: List<IMMessage>) {
                    anchorMessage = messages.lastOrNull() ?: anchorMessage
                    addMessages(messages)
                    adapter.setMessages(messages)
                    scrollToBottom()
                    // This records that one page has been loaded.
                    loadedCount = pageSize
                    // Runs once the loaded messages are in the adapter, so drafts among them are found.
                    restoreImageQueue()
                }

                // On failure or exception nothing changes, so the list and the anchor stay as they
                // were.
                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }
            })

    }

    /**
     * The pull starts on a background thread through doAsync. The anchor is updated in the
     * callback thread, while the adapter is changed only on the UI thread. Unlike loadHistory,
     * this page is given to prependMessages without being reversed.
     */
    fun loadHistoryAsync() {
        doAsync {
            /*获取 RecycleView,这里来保证在加载时如果现在该页面不存在 view 则不加载数据*/
            if (findViewById<RecyclerView>(R.id.view_chat_recycler_view) == null) return@doAsync
            NIMClient.getService(MsgService::class.java)
                .pullMessageHistory(anchorMessage, initialPageSize, false,false)
                .setCallback(object : RequestCallback<List<IMMessage>> {

                override fun onSuccess(messages: List<IMMessage>) {
                    anchorMessage = messages.lastOrNull() ?: anchorMessage
                    uiThread {
                        adapter.prependMessages(messages)
                    }
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }
            })
        }
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * The list is reversed in place, so the caller's own list changes order; null or empty input
     * is left alone.
     */
    fun addMessages(messages: List<IMMessage>?) {
        if (messages.isNullOrEmpty()) return
        (messages as MutableList).reverse()
    }

    /**
     * This targets the last position, itemCount - 1. The first load jumps straight there, while
     * new messages scroll smoothly.
     */
    fun scrollToBottom(smooth: Boolean = false) {
        if (smooth) {
            findViewById<RecyclerView>(R.id.view_chat_recycler_view).smoothScrollToPosition(adapter.itemCount - 1)
        } else {
            findViewById<RecyclerView>(R.id.view_chat_recycler_view).scrollToPosition(adapter.itemCount - 1)
        }
    }


    /**
     * The head of the queue is the image currently being sent, and the others wait behind it.
     */
    private val imageSendQueue = LinkedList<IMMessage>()

    /**
     * For example, queueing A on an empty queue gives size 1, so A is sent; queueing B while A is
     * in flight gives size 2, so B waits until A's callback polls A and sends B. In both cases the
     * message is added to the list at once.
     */
    fun enqueueImage(message: IMMessage?) {
        if (message == null) return
        imageSendQueue.offer(message)
        // Only start sending when nothing else is in flight; the send callback drains the rest
        if (imageSendQueue.size == 1) {
            val message1 = imageSendQueue.element()
            sendImageMessage(message1)
        }
        scrollToNewMessage(message)
    }

    /**
     * Every outcome refreshes the item by uuid, removes the head and sends the next image, so a
     * failed image does not stall the rest. poll assumes the head is this message, and the
     * listener is told only on success.
     */
    fun sendImageMessage(message: IMMessage) {
        NIMClient.getService(MsgService::class.java)
            .sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(void: Void?) {
                    listener?.onMessageReceived(message)
                    adapter.updateMessageByUuid(message.uuid)
                    imageSendQueue.poll()
                    if (imageSendQueue.isNotEmpty()) {
                        val next = imageSendQueue.element()
                        sendImageMessage(next)
                    }
                }

                override fun onFailed(code: Int) {
                    adapter.updateMessageByUuid(message.uuid)
                    imageSendQueue.poll()
                    if (imageSendQueue.isNotEmpty()) {
                        val next = imageSendQueue.element()
                        sendImageMessage(next)
                    }
                }

                override fun onException(throwable: Throwable?) {
                    adapter.updateMessageByUuid(message.uuid)
                    imageSendQueue.poll()
                    if (imageSendQueue.isNotEmpty()) {
                        val next = imageSendQueue.element()
                        sendImageMessage(next)
                    }
                }
            })
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * The method collects every image message in adapter order, using the thumbnail path when the
     * local path is null or empty. clickIndex is the tapped message's index among the images and
     * stays 0 if it is not found; for example, items [text, imgA, text, imgB] with imgB tapped
     * give paths [A, B] and index 1. The messages are passed as Gson JSON, and context must be an
     * Activity.
     */
    override fun showImagePreview(message: IMMessage) {
        val picturePaths = ArrayList<String>()
        val messageArray = ArrayList<IMMessage>()
        var clickIndex = 0

        for (i in adapter.messages) {
            if (i is IMMessage) {
                val currentMessage = i
                if (currentMessage.msgType == MsgTypeEnum.image) {
                    val attachment = currentMessage.attachment as ImageAttachment
                    if (attachment.path.isNullOrEmpty()) {
                        picturePaths.add(attachment.thumbPath)
                    } else {
                        picturePaths.add(attachment.path)
                    }
                    messageArray.add(i)
                    if (message.uuid == currentMessage.uuid) {
                        clickIndex = picturePaths.size - 1
                    }
                }
            }
        }
        ChatPicturePreviewActivity.start(context as Activity, picturePaths, Gson().toJson(messageArray), clickIndex)
    }


    /**
     * Image messages still in draft status are queued in list order. If the queue then holds
     * anything, its head is sent and its row refreshed.
     */
    fun restoreImageQueue() {
        val messages =  adapter.messages
        for (i in messages) {
            if (i is IMMessage) {
                val currentMessage = i
                if (currentMessage.status == MsgStatusEnum.draft && currentMessage.msgType == MsgTypeEnum.image) {
                    imageSendQueue.offer(i)
                }
            }
        }
        if (imageSendQueue.size > 0) {
            val message1 = imageSendQueue.element()
            sendImageMessage(message1)
            adapter.updateMessageByUuid(message1.uuid)
        }
    }
}
