/*
 * An ImageView kept square by measuring its height against the same spec as its width. For
 * example, an exact 300px width gives 300x300. It also carries an id-keyed cache of views found
 * through findViewById. Misses are not stored.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import java.util.LinkedHashMap

// 方块view
class SquareImageView : ImageView {
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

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
