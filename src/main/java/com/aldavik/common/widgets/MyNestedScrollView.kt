/*
 * A NestedScrollView that reports each scroll change to at most one listener, passing only the new
 * vertical offset. Setting a listener replaces any earlier one. With none set, changes are
 * ignored. It also carries the same id-keyed view cache as the other widgets here.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import java.util.LinkedHashMap

class MyNestedScrollView : NestedScrollView {
    private var scrollListener: OnMyScrollListener? = null
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollListener != null) {
            // The horizontal and previous offsets are dropped. Only t reaches the listener.
            scrollListener!!.onScrolled(t)
        }
    }

    fun setOnMyScrollListener(listener: OnMyScrollListener) {
        scrollListener = listener
    }

    interface OnMyScrollListener {
        fun onScrolled(scrollY: Int)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Found views are stored by id. Misses are not stored and are looked up again next time.
     */
    fun findCachedView(containerId: Int): View? {
        // Fast path, we already loaded the view.
        var view = viewCache[containerId]
        if (view == null) {
            view = findViewById(containerId)
            if (view == null) {
                return null
            }
            viewCache[containerId] = view
        }
        return view
    }
}
