package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The "loading earlier messages" row at the top of the chat list; it shows its layout only.
 */
class ChatRefreshHeadViewHolder(view: View) : RecyclerView.ViewHolder(view)
