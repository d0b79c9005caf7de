/*
 * 学院专题 view that inflates its LinearLayout content lazily from a ViewStub that every constructor
 * adds at match_parent size. bindCourse inflates the stub on its first call and then fills in the
 * expert avatar, name and title. For non-VIP users it also shows the subscribe button when the
 * course has a real subject id. The click listener is attached only inside bindCourse, so
 * setViewOnClickListener must be called before bindCourse.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.loadRoundedUrlWithPlaceholder
import app.util.DimensionUtils
import com.aldavik.course.R
import com.aldavik.course.entity.Course

/**
 * 学院专题view
 */
class CollegeSubjectView : FrameLayout {

    /**
     * This listener is applied only during bindCourse; setting it afterwards has no effect until
     * the next bind.
     */
    private var clickListener: OnClickListener? = null
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var viewStub: ViewStub? = null
    /**
     * This stays null until an inflate succeeds; while it is null, every contentLayout?. call in
     * bindCourse is skipped.
     */
    private var contentLayout: LinearLayout? = null //采用延时ViewStub加载
    constructor(context: Context) : super(context) {
        viewStub = ViewStub(context)
        viewStub!!.layoutResource = R.layout.course_college_subject_view
        viewStub!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        viewStub = ViewStub(context)
        viewStub!!.layoutResource = R.layout.course_college_subject_view
        viewStub!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        viewStub = ViewStub(context)
        viewStub!!.layoutResource = R.layout.course_college_subject_view
        viewStub!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewStub)
    }

    fun bindCourse(course: Course?, isVip: Boolean) {
        if (contentLayout == null) {
            try {
                // A ViewStub can be inflated only once, so the null check on contentLayout keeps
                // it from being inflated again; an exception from inflating or from the cast hides
                // the stub instead.
                contentLayout = viewStub?.inflate() as LinearLayout
            } catch (e: Exception) {
                viewStub?.visibility = GONE
            }
        }
        if (course != null) {
            contentLayout?.visibility = VISIBLE
            // The button is hidden first on every bind, so a button shown for an earlier non-VIP
            // bind does not stay visible for a VIP bind.
            contentLayout?.findViewById<LinearLayout?>(R.id.course_college_subject_view_btn)?.visibility = GONE
            if (!isVip) {
                //非VIP
                val orderId = course.subjectId
                // For example, subjectId null, "" or "0" keeps the button hidden, while "12" shows
                // it.
                if (!orderId.isNullOrEmpty() && "0" != course.subjectId) {
                    val orderBtn : LinearLayout? = contentLayout?.findViewById(R.id.course_college_subject_view_btn)
                    orderBtn ?. visibility = VISIBLE

                    if (clickListener != null) {
                        contentLayout?.findViewById<LinearLayout?>(R.id.course_college_subject_view_btn)?.setOnClickListener(clickListener)
                    }
                }
            }
            // The image is loaded with a 5dp corner radius, and the default expert image is used
            // as the placeholder.
            contentLayout?.findViewById<ImageView?>(R.id.course_college_subject_view_image)?.let {
                it.loadRoundedUrlWithPlaceholder(
                    course.expertVo?.avatarPath,
                    DimensionUtils.dpToPx(5f),
                    R.mipmap.course_default_expert_imag,
                    true
                )
            }
            contentLayout?.findViewById<TextView?>(R.id.course_college_subject_view_user_name)?.let {
                // A missing expert or name gives an empty string here.
                it.text = course.expertVo?.name?.toString() ?: ""
            }
            contentLayout?.findViewById<TextView?>(R.id.course_college_subject_view_user_tag)?.let {
                it.text = course.expertVo?.title
            }
        } else {
            // A null course hides the content; if nothing was inflated yet, this does nothing.
            contentLayout?.visibility = GONE
        }
    }

    fun setViewOnClickListener(listener: OnClickListener) {
        this.clickListener = listener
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
}
