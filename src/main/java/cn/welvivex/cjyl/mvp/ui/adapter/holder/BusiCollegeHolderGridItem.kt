/*
 * Shows courses as a two-column grid nested inside a single row of an outer list. The init block
 * attaches a vertical GridLayoutManager and the inner MyAdapter to the nested RecyclerView once.
 * After that, updateData fills the shared items list that MyAdapter reads by position, and hides
 * the section title whenever no courses remain. A tap on a cell goes through that cell's
 * GridItemListener to the action listener passed to the constructor.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.BusiCollegeAdapter
import com.aldavik.course.entity.Course

/**
 * 运营型风格 Tab Grid Item一行2列容器
 */
class BusiCollegeHolderGridItem(itemView: View, listener: BusiCollegeAdapter.OnBusiCollegeActionListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Backing list for the inner adapter, filled and read by the same holder instance, so each
     * outer row keeps its own courses.
     */
    private val items: MutableList<Course> by lazy { ArrayList<Course>() }
    private var rootView: View? = null
    private var adapter: MyAdapter? = null

    init {
        this.rootView = itemView
        val gridLayoutManager = GridLayoutManager(itemView.context, 2)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        rootView?.findViewById<RecyclerView>(R.id.item_college_busi_grid_recycler_view)?.layoutManager = gridLayoutManager
        adapter = MyAdapter(listener)
        rootView?.findViewById<RecyclerView>(R.id.item_college_busi_grid_recycler_view)?.adapter = adapter
    }

    /**
     * Clears only when refresh is exactly true; false or null appends. For example, with 4 items,
     * data of 2 and refresh false gives 6. Null data with refresh true leaves 0 and hides the
     * title. Every call redraws the whole nested grid.
     */
    fun updateData(data: List<Course>?, refresh: Boolean?) {
        if (refresh == true) {
            items.clear()
        }
        data?.let { items.addAll(it) }
        val size = items.size
        if (size > 0) {
            rootView?.findViewById<TextView>(R.id.item_college_busi_grid_title)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<TextView>(R.id.item_college_busi_grid_title)?.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Inner so it can read the outer holder's items list directly instead of keeping its own copy.
     */
    inner class MyAdapter(listener: BusiCollegeAdapter.OnBusiCollegeActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var listener: BusiCollegeAdapter.OnBusiCollegeActionListener? = listener

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position past the list end or a holder of another type is left unbound.
            if (position < items.size && holder is CollegeHolderGridItem) {
                holder.bind(items[position])
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_college_grid_item, parent, false)
            // Each cell's click handler is null-safe, so a missing action listener makes taps do
            // nothing.
            return CollegeHolderGridItem(itemView, object : CollegeHolderGridItem.GridItemListener {
                override fun onCourseClick(course: Course?) {
                    listener?.onVerItemClick(course)
                }
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }
}
