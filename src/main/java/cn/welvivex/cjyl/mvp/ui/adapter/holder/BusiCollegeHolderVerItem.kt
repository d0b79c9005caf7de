/*
 * Shows courses as a one-column vertical list nested inside a single row of an outer list. The
 * init block attaches a LinearLayoutManager and the inner MyAdapter once. updateData replaces the
 * shared items list, and MyAdapter reads that list by position. Taps on a cell reach the action
 * listener through the cell's VerItemListener.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.BusiCollegeAdapter
import com.aldavik.course.entity.Course

/**
 * 运营型风格 Tab Item一行竖容器
 */
class BusiCollegeHolderVerItem(itemView: View, listener: BusiCollegeAdapter.OnBusiCollegeActionListener) : RecyclerView.ViewHolder(itemView) {
    private val items: MutableList<Course> = ArrayList<Course>()
    private var rootView: View? = null
    private var adapter: MyAdapter? = null

    init {
        this.rootView = itemView
        itemView.findViewById<RecyclerView>(R.id.item_college_busi_ver_recycler_view)?.layoutManager = LinearLayoutManager(itemView.context)
        adapter = MyAdapter(listener)
        rootView?.findViewById<RecyclerView>(R.id.item_college_busi_ver_recycler_view)?.adapter = adapter
    }

    /**
     * Always replaces rather than appends, and null empties the nested list. Unlike the grid
     * wrapper, it changes no title visibility.
     */
    fun updateData(list: List<Course>?) {
        items.clear()
        list?.forEach { items.add(it) }
        adapter?.notifyDataSetChanged()
    }

    inner class MyAdapter(listener: BusiCollegeAdapter.OnBusiCollegeActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var listener: BusiCollegeAdapter.OnBusiCollegeActionListener? = listener

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binds only an in-range position on a CollegeHolderVerItem; any other case leaves the
            // view as it was.
            if (position < items.size && holder is CollegeHolderVerItem) {
                holder.bind(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cells use item_college_ver_item and hand the clicked course, possibly null, on to
            // the action listener.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_college_ver_item, parent, false)
            return CollegeHolderVerItem(itemView, object : CollegeHolderVerItem.VerItemListener {
                override fun onCourseClick(course: Course?) {
                    listener?.onGridItemClick(course)
                }
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
