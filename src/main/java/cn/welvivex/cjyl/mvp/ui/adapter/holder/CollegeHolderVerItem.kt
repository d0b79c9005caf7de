package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadRoundedUrlWithPlaceholder
import cn.welvivex.cjyl.R
import com.aldavik.course.entity.Course

/**
 * Binds one course into a vertical list cell showing a cover, title, expert name and title, and
 * learn count. The init block sets a click handler once. bind stores the course, and a click
 * reports it to the VerItemListener.
 */
class CollegeHolderVerItem(itemView: View, listener: VerItemListener) : RecyclerView.ViewHolder(itemView) {
    private var rootView: View? = null
    private var course: Course? = null

    init {
        this.rootView = itemView
        // The course is looked up when clicked, so a recycled cell reports whatever was bound
        // last, or null before any bind.
        this.rootView?.setOnClickListener { listener.onCourseClick(course) }
    }

    fun bind(course: Course) {
        this.course = course
        // The cover comes from getItemCoverUrl, loaded with a corner value of 10 and the news
        // placeholder image.
        rootView?.findViewById<ImageView>(R.id.item_college_ver_item_imag)?.loadRoundedUrlWithPlaceholder(course.getItemCoverUrl(), 10, R.mipmap.common_default_news_ic)
        rootView?.findViewById<TextView>(R.id.item_college_ver_item_title)?.text = course.getDisplayName()
        // A missing expert or name shows as empty text.
        rootView?.findViewById<TextView>(R.id.item_college_ver_item_user_name)?.text = course.expertVo?.name?.let { "$it" } ?: ""
        // A null expert or title passes null, which TextView displays as empty text.
        rootView?.findViewById<TextView>(R.id.item_college_ver_item_user_tag)?.text = course.expertVo?.title
        rootView?.findViewById<TextView>(R.id.item_college_ver_item_num)?.text = "${course.learnCount}人学过"
    }

    interface VerItemListener {
        fun onCourseClick(course: Course?)
    }
}
