/*
 * Shows a vertical list of Course items in a RecyclerView backed by MingSpecialListAdapter, filled
 * from a list the view keeps itself. Each constructor inflates the layout into this view, sets up
 * the RecyclerView and hands the adapter the still-empty list. updateData then grows or resets
 * that list and passes all of it to the adapter again, so the adapter always receives the
 * accumulated contents rather than only the latest batch.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.mvp.ui.adapter.MingSpecialListAdapter

class MingSpecialListView : LinearLayout {
    /**
     * Holds the courses accumulated across updateData calls; this same list instance is what the
     * constructors and updateData pass to replaceCourses.
     */
    private val data by lazy {
        mutableListOf<Course>()
    }

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.course_view_ming_special_list_layout, this)
        val manager = LinearLayoutManager(this.context)
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).layoutManager = manager
        manager.isSmoothScrollbarEnabled = true
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).setHasFixedSize(true)
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter = MingSpecialListAdapter()

        (findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter as MingSpecialListAdapter).replaceCourses(data)
    }

    /**
     * isRefresh must be non-null, because the !! throws on null. A refresh drops earlier items
     * before appending: with 10 stored, updateData(five courses, false) leaves 15, while
     * updateData(five courses, true) leaves 5; a null courses with refresh true empties the list.
     */
    fun updateData(courses: List<Course>?, isRefresh: Boolean?) {
        if (isRefresh!!) {
            data.clear()
        }
        courses?.let {
            data.addAll(it)
        }
        val adapter = findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter
        adapter as MingSpecialListAdapter

        adapter.replaceCourses(data)
    }

    /**
     * Repeats the setup of the other two constructors, so any change to the RecyclerView setup has
     * to be made in all three.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.course_view_ming_special_list_layout, this)
        val manager = LinearLayoutManager(this.context)
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).layoutManager = manager
        manager.isSmoothScrollbarEnabled = true
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter = MingSpecialListAdapter()

        (findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter as MingSpecialListAdapter).replaceCourses(data)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.course_view_ming_special_list_layout, this)
        val manager = LinearLayoutManager(this.context)
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).layoutManager = manager
        manager.isSmoothScrollbarEnabled = true
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter = MingSpecialListAdapter()

        (findViewById<RecyclerView>(R.id.ming_special_list_recycler_view).adapter as MingSpecialListAdapter).replaceCourses(data)
    }
}
