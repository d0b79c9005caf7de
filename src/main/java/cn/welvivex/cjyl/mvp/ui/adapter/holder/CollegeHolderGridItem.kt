package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadRoundedUrlWithPlaceholder
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import com.aldavik.common.widgets.SquareImageView
import com.aldavik.course.entity.Course

/**
 * Binds one course into a grid cell showing a square thumbnail, title, optional type label and
 * learn count. The init block sizes the image once from the screen width and sets a row click
 * handler. bind stores the course so that a later click reports it to the GridItemListener.
 */
class CollegeHolderGridItem(itemView: View, listener: GridItemListener?) : RecyclerView.ViewHolder(itemView) {
    private var rootView: View? = null
    private var course: Course? = null

    init {
        this.rootView = itemView
        val imageView = itemView.findViewById<ImageView>(R.id.item_college_grid_item_imag)
        if (imageView != null) {
            // Each side is half the screen width minus 42.5 dp. On a 1080 px screen where dpToPx
            // returns 128, that is 540 - 128 = 412 px.
            imageView.layoutParams = FrameLayout.LayoutParams(ScreenUtils.screenWidth1 / 2 - ScreenUtils.dpToPx(42.5f.toFloat()), ScreenUtils.screenWidth1 / 2 - ScreenUtils.dpToPx(42.5f.toFloat()))
        }
        // Reads the course field at click time, so it reports the last bound course, or null
        // before the first bind.
        rootView?.setOnClickListener { listener?.onCourseClick(course) }
    }

    fun bind(course: Course) {
        this.course = course
        rootView?.findViewById<SquareImageView>(R.id.item_college_grid_item_imag)?.loadRoundedUrlWithPlaceholder(course.thumbnail, 10, R.mipmap.course_default_clinic_imag)
        rootView?.findViewById<TextView>(R.id.item_college_grid_item_title)?.text = course.getDisplayName()
        // The type label is shown only for a non-null, non-empty name; otherwise it is GONE and
        // takes no space.
        if (!course.getCourseTypeName().isNullOrEmpty()) {
            rootView?.findViewById<TextView>(R.id.item_college_grid_item_type)?.visibility = View.VISIBLE
            rootView?.findViewById<TextView>(R.id.item_college_grid_item_type)?.text = course.getCourseTypeName()
        } else {
            rootView?.findViewById<TextView>(R.id.item_college_grid_item_type)?.visibility = View.GONE
        }
        // The learn count is shown followed by the suffix 人学过.
        rootView?.findViewById<TextView>(R.id.item_college_grid_item_num)?.text = "${course.learnCount}人学过"
    }

    interface GridItemListener {
        fun onCourseClick(course: Course?)
    }
}
