/*
 * Lists gold coin records under one header row that shows the total. items holds a String, the
 * total, at index 0 with CoinBean entries after it. resetItems starts a new list with that header,
 * and addCoins appends later pages. View types are chosen by each element's class, and canLoadMore
 * counts records by leaving out the header.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.CoinBean
import java.text.SimpleDateFormat
import java.util.Date

class GoldCoinListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val totalViewType = 0
    private val coinViewType = 1

    /**
     * Any element that is not a CoinBean is bound as the total and cast to String.
     */
    private val items = arrayListOf<Any>()

    /**
     * Appends without a header, so resetItems must have run first for canLoadMore's count to hold.
     */
    fun addCoins(coins: List<CoinBean>?) {
        if (coins != null) {
            items.addAll(coins)
        }
        notifyDataSetChanged()
    }

    /**
     * Subtracts the header from the size; e.g. 21 items and total 25 give 20 < 25, so more pages
     * remain. A null total counts as 0 and stops loading.
     */
    fun canLoadMore(total: Int?): Boolean {
        return items.size - 1 < (total ?: 0)
    }

    fun resetItems(totalStr: String, coins: List<CoinBean>?) {
        items.clear()
        items.add(totalStr)
        if (coins != null) {
            items.addAll(coins)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is CoinBean) {
            coinViewType
        } else {
            totalViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            totalViewType -> {
                (holder as GoldCoinTotalViewHolder).setTotal(items[position] as String)
            }
            coinViewType -> {
                (holder as GoldCoinItemViewHolder).bind(items[position] as CoinBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == totalViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_gold_coin_total_layout, parent, false)
            GoldCoinTotalViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_gold_coin_item_layout, parent, false)
            GoldCoinItemViewHolder(view)
        }
    }


    inner class GoldCoinItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView by lazy {
            view.findViewById<TextView>(R.id.holder_gold_coin_item_name)
        }
        private val timeView by lazy {
            view.findViewById<TextView>(R.id.holder_gold_coin_item_time)
        }
        private val numView by lazy {
            view.findViewById<TextView>(R.id.holder_gold_coin_item_num)
        }
        /**
         * Each holder keeps its own formatter in the device's default locale; createTime is read
         * as epoch milliseconds.
         */
        private val dateFormat by lazy {
            SimpleDateFormat("yyyy-MM-dd HH:mm")
        }

        fun bind(coinBean: CoinBean) {
            nameView.text = coinBean.name
            timeView.text = dateFormat.format(Date(coinBean.createTime))
            numView.text = coinBean.getCoinStr()
        }
    }

    inner class GoldCoinTotalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val totalNumView by lazy {
            view.findViewById<TextView>(R.id.holder_gold_coin_total_num)
        }

        fun setTotal(total: String?) {
            // The literal text "null" is also shown as 0.
            if (total.isNullOrBlank() || "null" == total) {
                totalNumView.text = "0"
            } else {
                totalNumView.text = total
            }
        }
    }

}
