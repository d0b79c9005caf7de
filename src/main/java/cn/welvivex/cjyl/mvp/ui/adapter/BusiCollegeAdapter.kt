/*
 * Builds a mixed list of banner, vertical and grid sections from BusiCollegeBean items, where each
 * bean names its row type through viewType(). onCreateViewHolder picks the layout and holder from
 * that type. onBindViewHolder then dispatches on the holder class to feed it the banner, recommend
 * or famous data. Clicks go to the OnBusiCollegeActionListener, with banner taps wrapped in a
 * BannerListener, and updateGridItems later swaps course data into the visible grid row.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.BusiCollegeBean
import cn.welvivex.cjyl.mvp.ui.adapter.holder.BusiCollegeHolderGridItem
import cn.welvivex.cjyl.mvp.ui.adapter.holder.BusiCollegeHolderVerItem
import cn.welvivex.cjyl.mvp.ui.adapter.holder.CollegeHolderBanner
import com.aldavik.course.entity.Course

class BusiCollegeAdapter(
    data: List<BusiCollegeBean>,
    listener: OnBusiCollegeActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var beans: List<BusiCollegeBean>? = data
    private var listener: OnBusiCollegeActionListener? = listener

    interface OnBusiCollegeActionListener {
        fun onVerItemClick(bean: Course?)
        fun onGridItemClick(bean: Course?)
        fun onBannerClick()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (beans == null || pos >= beans!!.size) return
        val bean = beans!![pos]
        when (holder) {
            is CollegeHolderBanner -> {
                holder.setAds(bean.banner(), 2)
            }

            is BusiCollegeHolderVerItem -> {
                holder.updateData(bean.recommend())
            }

            is BusiCollegeHolderGridItem -> {
                // Binding passes true as the second argument, while updateGridItems passes false
                // to the same holder type.
                holder.updateData(bean.famous(), true)
            }
        }
    }

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets the banner and type 2 the vertical list; every other value, including the 3
        // that updateGridItems looks for, gets the grid layout.
        when (viewType) {
            1 -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_college_banner, parent, false)
                return CollegeHolderBanner(itemView, object : CollegeHolderBanner.BannerListener {
                    override fun onAction() {
                        listener?.onBannerClick()
                    }
                })
            }
            2 -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_college_busi_ver, parent, false)
                return BusiCollegeHolderVerItem(itemView, listener!!)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_college_busi_grid, parent, false)
                return BusiCollegeHolderGridItem(itemView, listener!!)
            }
        }
    }

    /**
     * Requires beans to be non-null and viewType() to return a value for every position, or the
     * assertion throws.
     */
    override fun getItemViewType(position: Int): Int = beans?.get(position)?.viewType()!!

    fun updateGridItems(recyclerView: RecyclerView, courses: List<Course>?) {
        beans?.forEachIndexed { index, bean ->
            // 找到GridItem的data;
            val itemType = bean?.viewType()
            // Only the first bean of type 3 is handled. The courses are not written into any bean,
            // so if that row is off screen nothing changes, and a later rebind shows famous()
            // again.
            if (itemType == 3) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                if (viewHolder is BusiCollegeHolderGridItem) {
                    viewHolder.updateData(courses, false)
                }
                return
            }
        }
    }
}
