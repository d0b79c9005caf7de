/*
 * Shows a numbered list of courses in a RecyclerView and opens the tapped course. replaceCourses
 * swaps the whole backing list and redraws every row. onBindViewHolder hands the position to the
 * holder, which stores that course and fills the name, time, type icon and free badge from it. The
 * holder's click listener later reads the stored course, and taps are ignored while DebounceState
 * reports a debounce.
 */
package com.aldavik.course.mvp.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseNavigator
import app.util.DebounceState
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import java.math.BigDecimal

class MingSpecialListAdapter : RecyclerView.Adapter<MingSpecialListAdapter.MSItemViewHolder>() {

    /**
     * The adapter owns its own copy of the items, so replaceCourses copies into it and later
     * changes to the caller's list do not show up here.
     */
    private val courses: MutableList<Course> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MSItemViewHolder {
        return MSItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.course_holder_ming_special_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    override fun onBindViewHolder(holder: MSItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null argument just empties the list. notifyDataSetChanged rebinds every visible row
     * because no per-item diff is computed.
     */
    fun replaceCourses(courses: List<Course>?) {
        this.courses.clear()
        if (courses != null) {
            this.courses.addAll(courses)
        }
        notifyDataSetChanged()
    }



    /**
     * It is inner so that bind can index the adapter's courses list directly.
     */
    inner class MSItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private var rootView: View? = null
        /**
         * This is set on every bind and read on click, so a recycled holder navigates to the
         * course it currently shows.
         */
        private var course: Course? = null

        init {
            rootView = view
            view.setOnClickListener {
                onItemClick(this, view, it)
            }
        }

        private fun onItemClick(holder: MSItemViewHolder, view: View, v: View?) {
            if (DebounceState.isDebounced()) return

            // courseType 1 maps to video and 2 to audio, while any other value or a missing course
            // gives null; the ids passed on may be null too.
            val type = when {
                holder.course?.courseType == 1 -> CourseType.COURSE_VIDEO
                holder.course?.courseType == 2 -> CourseType.COURSE_AUDIO
                else -> null
            }
            CourseNavigator.navigateTo(view.context, type, holder.course?.id, holder.course?.courseChannelId, true)
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            this.course = courses[position]

            rootView?.findViewById<TextView>(R.id.course_holder_ming_special_layout_name)?.let {
                // The index is 1-based and zero-padded, so position 4 shows "05 | " followed by
                // the name.
                it.text = "${formatIndex(position + 1)} | ${this.course?.name}"
            }
            rootView?.findViewById<TextView>(R.id.course_holder_ming_special_layout_time)?.let {
                // The time comes first, then the learn count followed by a fixed suffix.
                it.text = "${this.course?.getTime()} | ${this.course?.learnCount}人学过"
            }

            rootView?.findViewById<ImageView>(R.id.course_holder_ming_special_layout_icon)?.let {
                it.setImageResource(
                    getTypeIcon(
                        course?.courseType!!
                    )
                )
            }
            // The free badge needs both prices at zero. compareTo is used instead of equals so
            // that a BigDecimal price of 0.00 counts as zero despite its scale.
            if (course?.jinbiPrice == 0 && course?.price?.compareTo(BigDecimal.ZERO) == 0) {
                rootView?.findViewById<TextView>(R.id.course_holder_ming_special_layout_free)?.visibility = View.VISIBLE
            } else {
                rootView?.findViewById<TextView>(R.id.course_holder_ming_special_layout_free)?.visibility = View.GONE
            }

        }

        /**
         * Only single digits get a leading zero: 7 becomes "07", 12 stays "12" and 100 stays
         * "100".
         */
        private fun formatIndex(i: Int): String {
            return if (i < 10) {
                "0$i"
            } else {
                i.toString()
            }
        }

        @DrawableRes
        fun getTypeIcon(type: Int): Int {
            var resId = 0
            when (type) {
                1 -> // 视频
                    resId = R.mipmap.course_video
                2 -> // 音频
                    resId = R.mipmap.course_audio
            }
            return resId
        }
    }
}
