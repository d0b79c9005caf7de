package com.aldavik.working.mvp.ui.im.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldavik.working.R
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.mvp.ui.im.holder.ConversationListViewHolder
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RecentSession

import app.media.RecentContactComparator

import com.aldavik.working.mvp.ui.im.adapter.ConversationListener

import java.util.Collections

/**
 * Contact rows use view type 1, and every other row, such as the assistant bean, uses type 0. The
 * assistant row is kept at index 0. drafts maps a session id to its draft text.
 */
class ConversationListAdapter(var listener: ConversationListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val drafts: MutableMap<String, String> = mutableMapOf()
    private val items: MutableList<Any> = ArrayList()
    private var assistantBean: AssistantConsultationBean? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a RecentContact maps to type 0.
        return if (items[position] is RecentContact) 1 else 0
    }

    fun addSessionToTop(session: RecentSession?) {
        session?.let {
            items.add(0, it)
            notifyDataSetChanged()
        }
    }

    fun removeDraft(conversation: RecentSession) {
        drafts.remove(conversation.sessionId)
        notifyDataSetChanged()
    }

    fun removeAssistantItem() {
        if (items.isEmpty()) {
            return
        }
        if (items[0] is AssistantConsultationBean) {
            items.removeAt(0)
            notifyDataSetChanged()
        }
    }

    fun removeSession(session: RecentSession?) {
        // Matches by equality and takes the last occurrence. Nothing happens when there is no
        // match, including for a null session.
        val itemIndex = items.indexOfLast { it is RecentSession && it == session }
        if (itemIndex < 0) return
        items.removeAt(itemIndex)
        notifyDataSetChanged()
    }

    fun containsContact(conversation: RecentContact): Boolean {
        if (items.isEmpty()) {
            return false
        }
        items.forEach {
            if (it is RecentContact) {
                if (it.contactId == conversation.contactId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * There is no notify here, so the draft shows on the next rebind.
     */
    fun putDraft(conversation: RecentSession, draft: String) {
        drafts[conversation.sessionId] = draft
    }

    fun updateContact(newConversation: RecentContact) {
        // The loop below then finds this same entry and re-inserts it at index 0. On a non-empty
        // list, contacts not already present are ignored.
        if (items.size == 0) {
            items.add(newConversation)
            notifyDataSetChanged()
        }
        for (nimConversation in items) {
            if (nimConversation !is RecentContact || newConversation.contactId != nimConversation.contactId) {
                continue
            }
            // Breaking right after the remove keeps the loop from touching the changed list. The
            // contact moves to the top, below the assistant row if there is one.
            items.remove(nimConversation)
            if (items.isNotEmpty() && items[0] is AssistantConsultationBean) {
                items.add(1, newConversation)
            } else {
                items.add(0, newConversation)
            }
            notifyDataSetChanged()
            break
        }
    }

    /**
     * A null bean is ignored. An existing assistant row is replaced in place, otherwise one is
     * inserted at 0. The bean is kept for setContacts.
     */
    fun updateAssistant(bean: AssistantConsultationBean?) {
        bean?.apply {
            assistantBean = bean
            var haAssistantItem = false
            for (itemIndex in items.indices) {
                val item = items[itemIndex]
                if (item is AssistantConsultationBean) {
                    items[itemIndex] = bean
                    haAssistantItem = true
                    break
                }
            }
            if (!haAssistantItem) {
                items.add(0, bean)
            }
            notifyDataSetChanged()
        }
    }

    fun setContacts(recentContacts: MutableList<RecentContact>?) {
        items.clear()
        // The assistant row is re-added first so it stays at index 0 after a reload.
        if (assistantBean != null) {
            items.add(assistantBean!!)
        }
        if (recentContacts.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        // Sorting and the removal of entries whose extension has the "feedback_Android" key both
        // change the caller's list itself.
        Collections.sort(recentContacts, RecentContactComparator())
        val iterator = recentContacts.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().extension?.containsKey("feedback_Android") == true) {
                iterator.remove()
            }
        }
        items.addAll(recentContacts)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            //mingyi
            (items[position] as? AssistantConsultationBean)?.let {
                (holder as MingYiConversationViewHolder).bindBean(it, position)
            }
        } else if (getItemViewType(position) == 1) {
            //NIM
            (holder as ConversationListViewHolder).bind(items[position] as RecentContact, drafts, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_conversation_item, parent, false)
        // Both view types inflate the same layout.
        val holder: RecyclerView.ViewHolder = if (viewType == 1) {
            ConversationListViewHolder(view, listener)
        } else {
            MingYiConversationViewHolder(view, listener)
        }
        return holder
    }
}
