/*
 * 课程 buy-button view that inflates its FrameLayout content lazily from a ViewStub added in every
 * constructor. updateBuyView inflates the stub on its first call, then shows the layout and wires
 * the buy button when the inherited isPayRequired says the course needs payment; otherwise it
 * hides the layout. The click listener must be set before updateBuyView, because it is attached
 * only there. The view cache is kept in this class's own map, and it overrides the base class
 * cache methods.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.aldavik.course.R
import com.aldavik.course.entity.Course

/**
 * 课程--立即购买按钮
 *
 */
class CourseBuyView : BuyBaseView {

    /**
     * This listener is attached only in updateBuyView, and only when payment is required.
     */
    private var clickListener: View.OnClickListener? = null
    private var viewStub: ViewStub? = null

    /**
     * This stays null until an inflate succeeds; while it is null, the visibility and listener
     * calls are skipped.
     */
    private var buyLayout: FrameLayout? = null

    private var viewCache32: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context){
        viewStub = ViewStub(context)
        viewStub!!.layoutResource = R.layout.course_view_buy
        viewStub!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        viewStub = ViewStub(context)
        viewStub!!.layoutResource = R.layout.course_view_buy
        viewStub!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        viewStub = ViewStub(context)
        viewStub!!.layoutResource = R.layout.course_view_buy
        viewStub!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewStub)
    }

    fun updateBuyView(course: Course?, isVip: Boolean) {
        if (buyLayout == null) {
            try {
                // A ViewStub can be inflated only once, so the null check on buyLayout guards it;
                // if inflating or the cast throws, the stub is hidden instead.
                buyLayout = viewStub?.inflate() as FrameLayout
            } catch (e: Exception) {
                viewStub?.visibility = GONE
            }
        }
        // The course must be non-null here, because isPayRequired asserts it with the non-null
        // operator; isVip is passed through to that check.
        if (isPayRequired(course, isVip)) {
            buyLayout?.visibility = VISIBLE
            if (clickListener != null) buyLayout?.findViewById<TextView?>(R.id.course_view_buy_btn)
                ?.setOnClickListener(clickListener as View.OnClickListener)
        } else {
            buyLayout?.visibility = GONE
        }
    }

    fun setViewOnClickListener(listener: View.OnClickListener) {
        this.clickListener = listener
    }

    /**
     * This clears only viewCache32, because getViewCached below also reads and writes only that
     * map.
     */
    override fun clearViewCache() {
        viewCache32.clear()
    }

    override fun getViewCached(id: Int): View? {
        var view = viewCache32[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache32[id] = view
            }
        }
        return view
    }
}
