/*
 * Abstract FrameLayout base for purchase views: it supplies the pay-required check and a
 * per-instance cache that maps view ids to views found by findViewById until it is cleared.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.aldavik.course.entity.Course

/**
 * 购买view的基类
 *
 */
abstract class BuyBaseView : FrameLayout {

    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun isPayRequired(course: Course?, isVip: Boolean): Boolean {
        // The course must be non-null, because the non-null assertion throws otherwise; the result
        // is exactly what needPay returns.
        return course?.needPay()!!
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun getViewCached(id: Int): View? {
        // Only hits are stored, so a missing id is looked up again on every call.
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
