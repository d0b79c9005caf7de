/*
 * Backs a wallet list where row 0 shows account totals and later rows show flow records.
 * setAccount replaces the whole list with a new summary, and addRecords appends records after it,
 * so records must be added after the account is set. Both refresh the whole list. The row type is
 * chosen only from position. The summary holder reads the shared list size to decide whether to
 * show its more link, and its taps either go to the listener or open the record list screen.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.DebounceState
import app.util.NumberFormatter

import org.jetbrains.anko.internals.AnkoInternals

import com.aldavik.working.R
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.entity.AccountRecordBean
import com.aldavik.working.mvp.ui.activity.FlowRecordListActivity
import com.aldavik.working.mvp.ui.adapter.holder.FlowRecordViewHolder

class MyWalletActAdapter(val mListener: WalletActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // First entry is always the account summary, the rest are flow records
    private val items: MutableList<Any> = mutableListOf()

    init {
        // Placeholder summary so that row 0 exists and binds as a summary before any account data
        // arrives.
        items.add(AccountBean())
    }
    /**
     * Appends after the current entries, and a null list is ignored. The refresh also rebinds row
     * 0, so the more link appears once records exist.
     */
    fun addRecords(list: ArrayList<AccountRecordBean>?) {
        if (list != null) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setAccount(bean: AccountBean?) {
        if (bean == null) {
            return
        }
        // Clearing drops any records already added, so calling this after addRecords leaves only
        // the summary row.
        items.clear()
        items.add(bean)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder class follows the view type of the position, so each cast matches the entry
        // kind as long as only index 0 holds an AccountBean.
        when (holder) {
            is WalletTotalViewHolder -> {
                holder.bind(items[position] as AccountBean)
            }
            is FlowRecordViewHolder -> {
                holder.bind(items[position] as AccountRecordBean)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 comes from position 0 in getItemViewType, and every other value gets a flow
        // record row.
        if (viewType == 0) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_my_wallet_top_item, parent, false)
            return WalletTotalViewHolder(itemView)
        }

        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_flow_record_item, parent, false)
        return FlowRecordViewHolder(itemView)

    }

    override fun getItemViewType(position: Int): Int {
        // Decided by position alone: one account plus three records gives types 0, 1, 1, 1.
        return if (position == 0){
            0
        } else {
            1
        }
    }


    /**
     * Inner so that bind can read the adapter's items and click handlers can reach mListener.
     */
    inner class WalletTotalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up lazily on first use. The init block touches the button and the more
         * views, so those are resolved during construction.
         */
        private val totalView by lazy {
            itemView.findViewById<TextView>(R.id.wt_holder_my_wallet_top_item_total)
        }
        private val todayView by lazy {
            itemView.findViewById<TextView>(R.id.wt_holder_my_wallet_top_item_today)
        }

        private val ableView by lazy {
            itemView.findViewById<TextView>(R.id.wt_holder_my_wallet_top_item_able)
        }

        private val ingView by lazy {
            itemView.findViewById<TextView>(R.id.wt_holder_my_wallet_top_item_ing)
        }
        private val moreLayout by lazy {
            itemView.findViewById<LinearLayout>(R.id.wt_holder_my_wallet_top_more_layout)
        }

        private val cashButton by lazy {
            itemView.findViewById<TextView>(R.id.wt_holder_my_wallet_top_cash_btn)
        }

        private val moreText by lazy {
            itemView.findViewById<TextView>(R.id.wt_holder_my_wallet_top_more_1)
        }
        private val moreIcon by lazy {
            itemView.findViewById<ImageView>(R.id.wt_holder_my_wallet_top_more_2)
        }



        init {
            cashButton.setOnClickListener { onCashButtonClick(it) }
            // Hidden until bind sees records. INVISIBLE still keeps its space in the layout.
            moreLayout.visibility = View.INVISIBLE
            moreText.setOnClickListener { onMoreTextClick(it) }
            moreIcon.setOnClickListener { onMoreIconClick(it) }
        }


        private fun onCashButtonClick(view: View) {
            // Each tap handler returns early while DebounceState reports a debounce, so rapid
            // repeat taps do nothing.
            if (DebounceState.isDebounced()) return
            mListener.onWithdraw()
        }

        private fun onMoreTextClick(view: View) {
            if (DebounceState.isDebounced()) return
            // Opens the record list with no extras, and the icon handler below does the same.
            AnkoInternals.internalStartActivity(view.context, FlowRecordListActivity::class.java, emptyArray())
        }
        private fun onMoreIconClick(view: View) {
            if (DebounceState.isDebounced()) return
            AnkoInternals.internalStartActivity(view.context, FlowRecordListActivity::class.java, emptyArray())
        }

        @SuppressLint("SetTextI18n")
        fun bind(accountBean: AccountBean) {
            // Each amount is converted to a Double and shown with two decimals by NumberFormatter.
            totalView.text = NumberFormatter.formatTwoDecimals(accountBean.balance.toDouble())
            todayView.text = NumberFormatter.formatTwoDecimals(accountBean.todayIncome.toDouble())
            ableView.text = NumberFormatter.formatTwoDecimals(accountBean.withdrawAble.toDouble())
            ingView.text = NumberFormatter.formatTwoDecimals(accountBean.withdrawIng.toDouble())
            // More than one entry means at least one record follows the summary. With only the
            // summary, the link stays hidden but still takes space.
            if (items.size <= 1) {
                moreLayout.visibility = View.INVISIBLE
            } else {
                moreLayout.visibility = View.VISIBLE
            }
        }
    }

    interface WalletActionListener {
        fun onWithdraw()
    }

}
