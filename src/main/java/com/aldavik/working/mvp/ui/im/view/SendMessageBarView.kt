/*
 * Provides a message input bar with a text field, a send button, a more-panel button and
 * view_send_most_btn, all inflated from one layout. Each constructor inflates the layout, attaches
 * a text watcher and wires the send button, so the layout must be inflated before any child
 * lookup. Typing drives updateButtonVisibility through the watcher. A send-button click hands the
 * field's text to the listener set by setOnSendMessageBarViewListener. Child views are fetched
 * through findCachedView, which remembers each lookup by id.
 */
package com.aldavik.working.mvp.ui.im.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.aldavik.working.R

class SendMessageBarView : FrameLayout {
    private var listener: OnSendMessageListener? = null

    // Caches looked-up child views; only views that were found are stored
    private var viewCache = mutableMapOf<Int, View>()
    /**
     * When the id is not found it returns null without caching, because the return inside the
     * inline getOrPut leaves the whole function; a missing id is looked up again on the next call.
     */
    private fun findCachedView(@IdRes resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById(resId) ?: return null
        }
    }

    @Suppress("unused")
    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * The context must not be null, since the !! throws before the superclass is built. The click
     * handler reads the field at click time, so text holding only spaces, such as "  ", counts as
     * non-empty and is sent. An empty field, or no listener, sends nothing.
     */
    constructor(context: Context?) : super(context!!) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_send_message_bar, this)
        setupTextWatcher()
        findCachedView(R.id.view_send_msg_btn)!!.setOnClickListener { view ->
            val text = (findCachedView(R.id.view_send_edit_text)!! as EditText).text.toString()
            if (text.isNotEmpty() && listener != null) {
                listener!!.onSendMessage(text)
            }
        }
    }

    /**
     * This is the same setup as the one-argument constructor, and it is the one used when the view
     * is inflated from XML with attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_send_message_bar, this)
        setupTextWatcher()

        findCachedView(R.id.view_send_msg_btn)!!.setOnClickListener { view ->
            val text = (findCachedView(R.id.view_send_edit_text)!! as EditText).text.toString()
            if (text.isNotEmpty() && listener != null) {
                listener!!.onSendMessage(text)
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_send_message_bar, this)
        setupTextWatcher()

        findCachedView(R.id.view_send_msg_btn)!!.setOnClickListener { view ->
            val text = (findCachedView(R.id.view_send_edit_text)!! as EditText).text.toString()
            if (text.isNotEmpty() && listener != null) {
                listener!!.onSendMessage(text)
            }
        }
    }

    fun setOnSendMessageBarViewListener(listener: OnSendMessageListener) {
        this.listener = listener
    }

    private fun setupTextWatcher() {
        (findCachedView(R.id.view_send_edit_text)!! as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // This runs on every edit, including the setText("") in clearInput, so clearing the
            // field switches the buttons back.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonVisibility()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun clearInput() {
        (findCachedView(R.id.view_send_edit_text)!! as EditText).setText("")
    }

    // Empty input shows the "more" panel button, otherwise the send button
    private fun updateButtonVisibility() {
        // Both branches keep view_send_most_btn GONE. Visibility before the first edit comes from
        // the layout, since nothing here runs until the text changes.
        if ((findCachedView(R.id.view_send_edit_text)!! as EditText).text.isNullOrEmpty()) {
            (findCachedView(R.id.view_send_more_panel_btn)!! as ImageView).visibility = VISIBLE
            (findCachedView(R.id.view_send_most_btn)!! as TextView).visibility = GONE
            (findCachedView(R.id.view_send_msg_btn)!! as TextView).visibility = GONE
        } else {
            (findCachedView(R.id.view_send_more_panel_btn)!! as ImageView).visibility = GONE
            (findCachedView(R.id.view_send_most_btn)!! as TextView).visibility = GONE
            (findCachedView(R.id.view_send_msg_btn)!! as TextView).visibility = VISIBLE
        }
    }

    interface OnSendMessageListener {
        abstract fun onSendMessage(message: String)
    }
}
