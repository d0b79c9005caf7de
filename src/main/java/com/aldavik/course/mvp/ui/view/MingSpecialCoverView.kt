/*
 * 课程专题 cover header that inflates its layout into itself and sizes the cover image to 350/750 of
 * the screen width. It also wires taps on the VIP area and on the cover image. setCourse stores
 * the course, then sets the arrow's visibility, the cover picture, the subject name and the
 * learner count, and passes the course to the embedded VipView. Cover taps are forwarded to
 * CoverViewListener only when the stored course has isOnline equal to 1. Lookups go through an
 * id-keyed cache, and the layout must contain every id used here with a matching view class.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.loadImage
import app.util.ScreenUtils
import com.aldavik.course.R
import com.aldavik.course.entity.Course

/**
 * 课程专题封面view
 *
 */
class MingSpecialCoverView : LinearLayout {

    /**
     * This field is set by setCourse and read by handleCoverImageClick when the cover is tapped.
     */
    private var course: Course? = null
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var listener: CoverViewListener? = null

    constructor(context: Context?) : super(context){
        // The multiplication happens before the integer division; for example, a screenWidth1 of
        // 1080 gives 1080 * 350 / 750 = 504 pixels.
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_top_layout, this)
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).layoutParams.height = ScreenUtils.screenWidth1 * 350 / 750
        (getViewCached(R.id.ming_special_top_vip_layout) as VipView).setViewOnClickListener { v -> handleVipClick(v) }
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).setOnClickListener { v ->
            handleCoverImageClick(v)
        }
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_top_layout, this)
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).layoutParams.height = ScreenUtils.screenWidth1 * 350 / 750
        (getViewCached(R.id.ming_special_top_vip_layout) as VipView).setViewOnClickListener { v -> handleVipClick(v) }
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).setOnClickListener { v ->
            handleCoverImageClick(v)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_top_layout, this)
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).layoutParams.height = ScreenUtils.screenWidth1 * 350 / 750
        (getViewCached(R.id.ming_special_top_vip_layout) as VipView).setViewOnClickListener { v -> handleVipClick(v) }
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).setOnClickListener { v ->
            handleCoverImageClick(v)
        }

    }

    private fun handleCoverImageClick(view: View) {
        // Only isOnline equal to 1 forwards the tap; a value of 0, a null course or any other
        // value ignores it.
        val canBePlay = course != null && course?.isOnline == 1
        if (canBePlay) {
            listener?.onCoverClick()
        }
    }

    fun setCourse(newCourse: Course?) {
        this.course = newCourse
        // The arrow is hidden when isOnline is 0 and shown in every other case, including a null
        // course.
        val canBePlay = course != null && course?.isOnline == 0
        if (canBePlay) {
            (getViewCached(R.id.course_view_ming_special_top_layout_image_arrow) as ImageView).visibility =
                GONE
        } else {
            (getViewCached(R.id.course_view_ming_special_top_layout_image_arrow) as ImageView).visibility =
                View.VISIBLE
        }
        (getViewCached(R.id.course_view_ming_special_top_layout_image) as ImageView).loadImage(
            this@MingSpecialCoverView.course?.picPropaganda,
            R.mipmap.common_icon_hor_default
        )

        (getViewCached(R.id.course_view_ming_special_top_layout_subject) as TextView).text =
            this@MingSpecialCoverView.course?.name

        if (course != null && (course?.isOnline) == 0) {
            (getViewCached(R.id.course_view_ming_special_top_layout_image_arrow) as ImageView).visibility =
                GONE
        }

        (getViewCached(R.id.course_view_ming_special_top_layout_num) as TextView).text =
            this@MingSpecialCoverView.course?.learnCount
                .toString() + "人学过"

        updateVipView(this.course)
    }

    /**
     * The nullable safe cast means that a missing VipView simply skips the update.
     */
    fun updateVipView(course: Course?) {
        (getViewCached(R.id.ming_special_top_vip_layout) as VipView?)?.updateVip(course)
    }


    /**
     * This replaces any previous listener; only one listener is held at a time.
     */
    fun setOnCoverViewListener(listener: CoverViewListener) {
        this.listener = listener
    }

    fun handleVipClick(v: View?) {
        // VIP区域点击不做处理
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are stored, so a missing id is looked up again on every call.
     */
    fun getViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * onCoverClick is called from handleCoverImageClick only when the stored course has isOnline
     * equal to 1.
     */
    interface CoverViewListener {
        fun onCoverClick()
    }
}
