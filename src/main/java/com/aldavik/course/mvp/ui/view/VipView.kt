/*
 * Shows an open-VIP prompt over a course when the course is VIP-free but not yet owned and the
 * user is not a VIP. Each constructor adds a ViewStub that fills the frame. updateVip inflates the
 * stub only the first time the prompt is needed and wires its button to open the member
 * introduction page. After that it only toggles the inflated layout's visibility.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.util.DebounceState
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import java.math.BigDecimal

/**
 * Vip状态
 */
class VipView : FrameLayout {
    /**
     * Set by the first successful inflation; null means the stub has not been inflated yet or
     * inflation failed.
     */
    private var openVipLayout: RelativeLayout? = null
    private var viewStub: ViewStub? = null
    private var clickListener: View.OnClickListener? = null
    constructor(context: Context) : super(context) {
        viewStub = ViewStub(context).apply {
            layoutResource = R.layout.course_open_vip_layout
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        this.addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewStub = ViewStub(context).apply {
            layoutResource = R.layout.course_open_vip_layout
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        this.addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewStub = ViewStub(context).apply {
            layoutResource = R.layout.course_open_vip_layout
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        this.addView(viewStub)
    }

    private fun onOpenVipClicked(view: View) {
        if(DebounceState.isDebounced()){
            return
        }
        H5Router.openMemberIntro()
    }

    fun updateVip(course: Course?) {
        if (course == null) {
            return
        }
        if (shouldShowVip(course)) {
            if (openVipLayout == null) {
                // A ViewStub can be inflated only once, which is why this runs only while
                // openVipLayout is null. On any exception the stub is hidden and openVipLayout
                // stays null, so no prompt shows and the next call tries again.
                openVipLayout = try {
                    viewStub?.inflate() as RelativeLayout
                } catch (e: Exception) {
                    viewStub?.visibility = View.GONE
                    null
                }
                openVipLayout?.findViewById<TextView>(R.id.open_vip_btn)?.setOnClickListener(::onOpenVipClicked)
            }
            openVipLayout?.visibility = View.VISIBLE
        } else {
            openVipLayout?.visibility = View.GONE
        }
    }

    /**
     * 是否显示Vip购买
     */
    fun shouldShowVip(course: Course?): Boolean {
        if ((course?.isBuyed != 1 && AppPrefs.getVipStatus() != 1)) {
            // compareTo is used because BigDecimal equals also compares scale, so a price of 0.00
            // counts as zero here. For example, an unbought VIP-free course with jinbiPrice 0 and
            // price 0.00 returns false, and with price 9.90 returns true; a null course returns
            // false.
            if ((course?.isVipFree == 1) && (course?.jinbiPrice != 0 || course.price.compareTo(BigDecimal.ZERO) != 0)) {
                return true
            }
        }
        return false
    }

    fun setViewOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }
}
