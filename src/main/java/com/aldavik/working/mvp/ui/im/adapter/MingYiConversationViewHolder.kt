package com.aldavik.working.mvp.ui.im.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.internals.AnkoInternals

import com.aldavik.working.R
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.mvp.ui.activity.MingYiAssistantActivity

import com.aldavik.working.mvp.ui.im.adapter.ConversationListener

import app.image.loadImage
import app.util.DebounceState

/**
 * Views are looked up lazily on first use.
 */
class MingYiConversationViewHolder(view: View, mListener: ConversationListener) : RecyclerView.ViewHolder(view) {
    private val headImage by lazy { view.findViewById<ImageView>(R.id.holder_conversation_head) }
    private val unreadBadge by lazy { view.findViewById<TextView>(R.id.holder_conversation_num) }
    private val nameView by lazy { view.findViewById<TextView>(R.id.holder_conversation_name) }
    private val dateView by lazy { view.findViewById<TextView>(R.id.holder_conversation_date) }
    private val contentView by lazy { view.findViewById<TextView>(R.id.holder_conversation_content) }
    private val deleteButton by lazy { view.findViewById<TextView>(R.id.holder_conversation_delete_btn) }
    private var assistantBean: AssistantConsultationBean? = null

    init {
        view.setOnClickListener {
            // A true result from check() means the tap is ignored.
            if (DebounceState.isDebounced()) {
                return@setOnClickListener
            }
            val loc = IntArray(2)
            headImage.getLocationInWindow(loc)
            // A negative x for the avatar means the row is slid aside to show delete. A tap then
            // goes to onSwipedItemClick instead of opening the assistant.
            if (loc[0] < 0) { //被侧滑出去了
                mListener.onSwipedItemClick()
                return@setOnClickListener
            }
            assistantBean ?: return@setOnClickListener
            // The local count and the badge are cleared before opening, so a later rebind of this
            // bean shows no badge.
            assistantBean!!.notReadMsgCount = 0
            unreadBadge.visibility =  View.GONE
            //进入助手详情
            view.context.run {
                "title" to assistantBean?.patientName
            }.let {
                // Passes the pair "title" to the patient name as the launch argument.
                AnkoInternals.internalStartActivity(view.context, MingYiAssistantActivity::class.java, arrayOf(it))
            }
        }
        // The badge stays hidden until bindBean decides.
        unreadBadge.visibility = View.GONE
        deleteButton.setOnClickListener {
            // Delete does nothing until a bean has been bound.
            assistantBean?.apply {
                if (DebounceState.isDebounced()) {
                    return@setOnClickListener
                }
                mListener.onDeleteAssistant(this)
            }
        }
    }

    fun bindBean(bean: AssistantConsultationBean,position: Int) {
        assistantBean = bean
        headImage.loadImage(bean.patientAvatar, null, true)
        nameView.text = bean.patientName
        contentView.text = bean.lastestMessageContent
        // Zero hides the badge, and counts above 99 show "99+", for example 150 gives "99+".
        if (bean.notReadMsgCount == 0) {
            unreadBadge.visibility = View.GONE
        } else {
            unreadBadge.visibility = View.VISIBLE
            if (bean.notReadMsgCount > 99) {
                unreadBadge.text = "99+"
            } else {
                unreadBadge.text = bean.notReadMsgCount.toString()
            }
        }
        dateView.text = bean.lastestMessageDateTime
    }
}
