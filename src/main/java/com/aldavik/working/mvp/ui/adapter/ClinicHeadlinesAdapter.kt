/*
 * Lists headline entries and opens the tapped one through H5Router. updateItems fills the backing
 * list, and onBindViewHolder hands each entry to its holder. The holder keeps that entry, so its
 * click listener, set once in init, acts on whichever entry was bound last.
 */
package com.aldavik.working.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.H5Router
import app.util.DateUtils
import app.util.DebounceState
import com.aldavik.common.entity.ContentBean
import com.aldavik.working.R

class ClinicHeadlinesAdapter : RecyclerView.Adapter<ClinicHeadlinesAdapter.ClinicHeadlinesItem>() {
    private val items: MutableList<ContentBean> = mutableListOf()

    /**
     * With isLoadMore false the list is replaced, otherwise appended; a null list adds nothing, so
     * a non-paging null call leaves it empty.
     */
    fun updateItems(isLoadMore: Boolean, items: List<ContentBean>?) {
        if (!isLoadMore) {
            this.items.clear()
        }
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        clinicHeadlinesItem: ClinicHeadlinesItem,
        i: Int
    ) {
        clinicHeadlinesItem.bind(items[i])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): ClinicHeadlinesItem {
        val inflate = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.wt_holder_clinic_headlines_item,
            viewGroup,
            false
        )
        return ClinicHeadlinesItem(inflate)
    }

    inner class ClinicHeadlinesItem(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set by bind; while it is still null a click does nothing.
         */
        private var content: ContentBean? = null

        private val nameView by lazy {
            itemView.findViewById<TextView>(
                R.id.wt_holder_clinic_headlines_item_name
            )
        }
        private val contentView by lazy {
            itemView.findViewById<TextView>(
                R.id.wt_holder_clinic_headlines_item_content
            )
        }

        init {
            view.setOnClickListener { v -> onItemClick(this, v) }
        }

        private fun onItemClick(
            clinicHeadlinesItem: ClinicHeadlinesItem,
            view: View
        ) {
            // Clicks that DebounceState reports as debounced are dropped before any navigation.
            if (DebounceState.isDebounced()) {
                return
            }
            // Navigates only for a non-null, non-empty id.
            clinicHeadlinesItem.content?.id?.let {
                if (!it.isNullOrEmpty()) {
                    H5Router.openClinicHeadline(it)
                }
            }
        }

        fun bind(contentBean: ContentBean) {
            content = contentBean
            nameView.text = contentBean.title
            // A null publishTime gives null text rather than a formatted date.
            contentView.text =
                contentBean.publishTime?.let { DateUtils.formatDateTime(it) }
        }
    }
}
