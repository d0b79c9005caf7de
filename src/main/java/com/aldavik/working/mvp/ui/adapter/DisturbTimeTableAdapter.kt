/*
 * Fills a grid of 28 cells, read as four rows of seven columns, marking which columns and which
 * slots in each column have appointment times. setAppointmentTimes stores the list and redraws
 * every cell. Each holder computes its column and row from its position. It asks checkDayHasTime
 * about the first row and checkTimeSlot about the others, and both index the list by column.
 */
package com.aldavik.working.mvp.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavik.working.R
import com.aldavik.working.entity.AppointmentTimeBean
import org.jetbrains.anko.textColor

class DisturbTimeTableAdapter : RecyclerView.Adapter<DisturbTimeTableAdapter.DisturbTimeItem>() {

    /**
     * Seven header labels followed by three rows of seven period labels; its size sets the item
     * count, so the row and column arithmetic in bind depends on it being a multiple of seven.
     */
    private val labels = listOf(
        "一",
        "二",
        "三",
        "四",
        "五",
        "六",
        "日",
        "上午",
        "上午",
        "上午",
        "上午",
        "上午",
        "上午",
        "上午",
        "下午",
        "下午",
        "下午",
        "下午",
        "下午",
        "下午",
        "下午",
        "晚上",
        "晚上",
        "晚上",
        "晚上",
        "晚上",
        "晚上",
        "晚上"
    )

    private var appointmentTimes: List<AppointmentTimeBean>? = null

    /**
     * True when the entry at index week has a non-empty time containing the row number as text,
     * e.g. row 2 matches when time contains "2"; a null or empty list gives false.
     */
    private fun checkTimeSlot(week: Int, time: Int): Boolean {
        val list = appointmentTimes
        if (list.isNullOrEmpty()) {
            return false
        }
        val item = list[week]
        if (item.time == null || item.time?.isEmpty() == true) {
            return false
        }
        return item.time!!.contains(time.toString())
    }

    /**
     * True when the entry at index week has a non-empty time; a null or empty list gives false.
     */
    private fun checkDayHasTime(week: Int): Boolean {
        val list = appointmentTimes
        if (list.isNullOrEmpty()) {
            return false
        }
        val item = list[week]
        return item.time?.isNotEmpty() == true
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onBindViewHolder(itemViewHolder: DisturbTimeItem, i: Int) {
        itemViewHolder.bind(i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DisturbTimeItem {
        val inflate =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.wt_holder_disturb_time, viewGroup, false)
        return DisturbTimeItem(inflate)
    }

    fun setAppointmentTimes(appointmentTimes: List<AppointmentTimeBean>?) {
        this.appointmentTimes = appointmentTimes
        notifyDataSetChanged()
    }

    inner class DisturbTimeItem(inflate: View) : RecyclerView.ViewHolder(inflate) {
        private val rootLayout by lazy { itemView.findViewById<FrameLayout>(R.id.wt_holder_disturb_time_root) }
        private val bgLayout by lazy { itemView.findViewById<FrameLayout>(R.id.wt_holder_disturb_time_bg) }
        private val timeView by lazy { itemView.findViewById<TextView>(R.id.wt_holder_disturb_time_tv) }

        fun bind(i: Int) {
            timeView.text = labels[i]
            // Position 15 gives column 1 and row 2, so that cell checks slot 2 of entry 1.
            val column = i % 7
            val row = i / 7
            // Reset to the base colour first because holders are reused between the header row and
            // slot rows.
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            if (row == 0) {
                rootLayout.setBackgroundColor(Color.parseColor("#F2F2F2"))
                // The last two header columns get their own text colour.
                if (column == 5 || column == 6) {
                    timeView.textColor = Color.parseColor("#E94544")
                } else {
                    timeView.textColor = Color.parseColor("#999999")
                }
                bgLayout.setBackgroundResource(0)
                if (checkDayHasTime(column)) {
                    timeView.setBackgroundResource(R.drawable.wt_disturb_time_circle_bg)
                } else {
                    timeView.setBackgroundResource(0)
                }
            } else {
                // Slot cells clear the circle background that a reused header holder may have set.
                timeView.textColor = Color.parseColor("#ffffff")
                timeView.setBackgroundResource(0)
                if (checkTimeSlot(column, row)) {
                    bgLayout.setBackgroundResource(R.drawable.wt_disturb_time_selected_bg)
                } else {
                    bgLayout.setBackgroundResource(0)
                }
            }
        }
    }

}
