/*
 * Fills one row of a fund-flow record list from an AccountRecordBean. bind writes the
 * business-type text and the formatted change time, then uses the record's label to choose an icon
 * and a coloured amount. The income label "收" gets a plus sign and the expense label "支" gets
 * none.
 */
package com.aldavik.working.mvp.ui.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import app.util.NumberFormatter
import com.aldavik.working.R
import com.aldavik.working.entity.AccountRecordBean

/**
 * @Des : 资金流水记录
 */
class FlowRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The view lookups are lazy, so each findViewById runs on first access only and the result is
     * reused on every later bind of this recycled holder.
     */
    private val coverView by lazy {
        view.findViewById<ImageView>(R.id.wt_holder_flow_record_item_cover)
    }
    private val titleView by lazy {
        view.findViewById<TextView>(R.id.wt_holder_flow_record_item_money)
    }
    private val timeView by lazy {
        view.findViewById<TextView>(R.id.wt_holder_flow_record_item_time)
    }
    private val moneyView by lazy {
        view.findViewById<TextView>(R.id.wt_holder_flow_record_item_title)
    }

    @SuppressLint("SetTextI18n")
    fun bind(recordBean: AccountRecordBean) {
        moneyView.text = recordBean.bizTypeStr// 设置流水单子类型
        // A null changeTime leaves the time text empty.
        timeView.text = ""
        recordBean.changeTime?.let {
            timeView.text = DateUtils.formatDateTimeDash(it.toLong())
        }
        // Only the labels "收" and "支" touch the cover and amount views; for any other label both
        // views keep whatever they already show.
        if (recordBean.label == "收") {
            coverView.setImageResource(R.mipmap.wt_account_record_type_0)
            titleView.text = "+${NumberFormatter.formatTwoDecimals(recordBean.tradeAmount.toDouble())}元"
            titleView.setTextColor(Color.parseColor("#FFAC4B"))
        } else if (recordBean.label == "支") {
            coverView.setImageResource(R.mipmap.wt_account_record_type_1)
            // No sign is added in this branch, so any minus shown comes from tradeAmount itself.
            titleView.text = "${NumberFormatter.formatTwoDecimals(recordBean.tradeAmount.toDouble())}元"
            titleView.setTextColor(Color.parseColor("#040404"))
        }
    }

}
