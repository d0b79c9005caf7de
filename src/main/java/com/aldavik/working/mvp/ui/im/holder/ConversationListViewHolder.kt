/*
 * bind stores the contact and fills the head, name and draft line from the patient cache, and the
 * click handlers read that stored contact. A tap opens the chat with the contact unless the row is
 * slid aside, and the delete button passes the contact to the listener.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.PatientCache
import app.image.loadImage
import app.util.DebounceState
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.im.ChatActivity
import com.aldavik.working.mvp.ui.im.adapter.ConversationListener
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * One IM conversation row: the patient's head and name, the draft if one is kept, and a delete
 * button shown when the row is slid aside.
 */
class ConversationListViewHolder(view: View, private val listener: ConversationListener) : RecyclerView.ViewHolder(view) {
    private val headImage by lazy { view.findViewById<ImageView>(R.id.holder_conversation_head) }
    private val unreadBadge by lazy { view.findViewById<TextView>(R.id.holder_conversation_num) }
    private val nameView by lazy { view.findViewById<TextView>(R.id.holder_conversation_name) }
    private val dateView by lazy { view.findViewById<TextView>(R.id.holder_conversation_date) }
    private val contentView by lazy { view.findViewById<TextView>(R.id.holder_conversation_content) }
    private val deleteButton by lazy { view.findViewById<TextView>(R.id.holder_conversation_delete_btn) }
    /**
     * Null until the first bind, so taps before it do nothing.
     */
    private var contact: RecentContact? = null

    init {
        // The badge and date are cleared once here; bind never sets them.
        unreadBadge.visibility = View.GONE
        dateView.text = ""
        view.setOnClickListener {
            if (DebounceState.isDebounced()) {
                return@setOnClickListener
            }
            val loc = IntArray(2)
            headImage.getLocationInWindow(loc)
            // A negative window x for the head is how a slid-aside row is detected.
            if (loc[0] < 0) {
                listener.onSwipedItemClick()
                return@setOnClickListener
            }
            val current = contact ?: return@setOnClickListener
            ChatActivity.openWithAccount(view.context, current.contactId)
        }
        deleteButton.setOnClickListener {
            contact?.let { listener.showDeleteDialog(it) }
        }
    }

    fun bind(contact: RecentContact, drafts: Map<String, String>, position: Int) {
        this.contact = contact
        val patient = PatientCache.getPatientMap()?.get(contact.contactId)
        // Gender 1 gets the women placeholder; any other value or an uncached patient gets the man
        // one.
        val holder = if (patient?.gender == 1) R.mipmap.base_avatar_women else R.mipmap.base_avatar_man
        headImage.loadImage(patient?.avatar, holder)
        // Falls back to the contact's nick when the patient is not cached.
        nameView.text = patient?.userName ?: contact.fromNick
        val draft = drafts[contact.contactId]
        // Example: draft "hi" shows as "[草稿]hi"; no draft clears the line.
        contentView.text = if (draft.isNullOrEmpty()) "" else "[草稿]$draft"
    }
}
