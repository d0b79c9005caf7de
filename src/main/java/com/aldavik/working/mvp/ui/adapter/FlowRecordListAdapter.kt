/*
 * Shows account records grouped under date headings in one flat list. updateGroups flattens each
 * group into its changeDate string followed by its records. getItemViewType tells the two kinds
 * apart by type, 0 for a String and 1 otherwise, and the create and bind methods pick the holder
 * from that type.
 */
package com.aldavik.working.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavik.working.R
import com.aldavik.working.entity.AccountRecordBean
import com.aldavik.working.entity.AccountRecordGroupBean
import com.aldavik.working.mvp.ui.adapter.holder.FlowRecordViewHolder

class FlowRecordListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<Any> = arrayListOf()
    /**
     * Last date heading added; kept across load-more calls so that a group continuing the previous
     * page's date adds its records without a second heading, e.g. a page ending with date A
     * followed by a page starting with A.
     */
    private var currentDate: String? = null

    fun updateGroups(isLoadMore: Boolean, groups: ArrayList<AccountRecordGroupBean>?) {
        if (!isLoadMore) {
            // A fresh load also forgets the last date, so the first group always gets a heading.
            this.items.clear()
            this.currentDate = null
        }
        groups?.forEach {
            if (this.currentDate == it.changeDate) {
                this.items.addAll(it.items)
            } else {
                this.currentDate = it.changeDate
                this.items.add(it.changeDate)
                this.items.addAll(it.items)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(itemViewHolder: RecyclerView.ViewHolder, i: Int) {
        if (itemViewHolder is FlowRecordTitleItem) {
            itemViewHolder.bind(i)
        } else if (itemViewHolder is FlowRecordViewHolder) {
            itemViewHolder.bind(items[i] as AccountRecordBean)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            0 -> FlowRecordTitleItem(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.wt_holder_flow_record_title, viewGroup, false)
            )
            else -> FlowRecordViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.wt_holder_flow_record_item, viewGroup, false)
            )
        }
    }

    private inner class FlowRecordTitleItem(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView by lazy { itemView.findViewById<TextView>(R.id.wt_holder_flow_record_title_tv) }
        /**
         * Reads the heading straight from items, relying on view type 0 being given only to String
         * entries.
         */
        fun bind(i: Int) {
            titleView.text = items[i] as String
        }
    }


}
