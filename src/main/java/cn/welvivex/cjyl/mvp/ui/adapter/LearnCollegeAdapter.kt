/*
 * Drives a mixed list of learning-college rows from LearnCollegeBean entries, each of which
 * declares its own view type. Type 1 becomes a banner, 2 a channel tab row, and every other type a
 * vertical course item. Clicks from all three holders are passed into one CollegeClickListener
 * supplied by the caller.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.LearnCollegeBean
import cn.welvivex.cjyl.mvp.ui.adapter.holder.CollegeHolderBanner
import cn.welvivex.cjyl.mvp.ui.adapter.holder.CollegeHolderVerItem
import cn.welvivex.cjyl.mvp.ui.adapter.holder.LearnCollegeHolderTab
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.Course

class LearnCollegeAdapter(var data: List<LearnCollegeBean>, var listener: CollegeClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    /**
     * Throws if an entry has no view type.
     */
    override fun getItemViewType(position: Int) = data[position].viewType()!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips positions past the end of data, since data is a var that can be replaced.
        if (position >= data.size) return
        // Dispatch is by holder class, matching the mapping in onCreateViewHolder; a course row
        // whose recommend() is null throws.
        when (holder) {
            is CollegeHolderBanner -> holder.setAds(data[position].banner(), 3)
            is LearnCollegeHolderTab -> holder.bind(data[position])
            is CollegeHolderVerItem -> holder.bind(data[position].recommend()!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // Banner taps carry no data and are forwarded as onBannerClick.
                1 -> {
                    CollegeHolderBanner(LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_college_banner, parent, false),
                            object : CollegeHolderBanner.BannerListener {
                                override fun onAction() {
                                    listener.onBannerClick()
                                }
                            })
                }
                // The tab row gets the listener itself, so channel taps reach onChannelClick.
                2 -> {
                    LearnCollegeHolderTab(LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_college_learn_tab, parent, false), listener)
                }
                else -> {
                    CollegeHolderVerItem(LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_college_ver_item, parent, false),
                            object : CollegeHolderVerItem.VerItemListener {
                                override fun onCourseClick(course: Course?) {
                                    listener.onCourseClick(course)
                                }
                            })
                }
            }




    /**
     * Implemented by the caller of this adapter; CollegeTabAdapter also calls onChannelClick on
     * it.
     */
    interface CollegeClickListener {
        fun onCourseClick(course: Course?)

        fun onBannerClick()

        fun onMoreClick()

        fun onChannelClick(channel: Channel)
    }
}
