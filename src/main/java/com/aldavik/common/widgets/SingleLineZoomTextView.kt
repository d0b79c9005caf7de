/*
 * A TextView that, on every draw, shrinks its text size 1px at a time until the text fits on one
 * line. The width it fits into is what remains after padding, compound drawables and drawable
 * padding. fitTextToWidth starts from the current size, so the size only ever shrinks and never
 * grows back for shorter text. Measuring uses a private copy of the view's paint, so the drawing
 * paint is untouched until setTextSize applies the result. It also carries an id-keyed view cache.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.LinkedHashMap

class SingleLineZoomTextView : AppCompatTextView {
    private var defaultTextSize = 0f
    private var paint: Paint? = null
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    private fun measureTextWidth(textSize: Float, text: String): Float {
        paint!!.textSize = textSize
        return paint!!.measureText(text)
    }

    fun fitTextToWidth(
        text: String,
        viewWidth: Int
    ) {
        // Before layout the width is 0, so nothing is fitted.
        if (viewWidth <= 0) {
            return
        }
        defaultTextSize = textSize
        paint = Paint()
        paint!!.set(getPaint())
        // 计算可用宽度
        var drawableWidth = 0
        compoundDrawables.forEach {
            if (it != null) {
                drawableWidth += it.bounds.width()
            }
        }
        // For example, a width of 300 with 10 padding on each side, a 40px drawable and 8 padding
        // gives 300 - 20 - 8 - 40 = 232.
        val avaliableWidth = viewWidth - paddingLeft - paddingRight - compoundDrawablePadding - drawableWidth
        var currentTextSize = measureTextWidth(defaultTextSize, text)
        // 循环缩小大小
        while (currentTextSize > avaliableWidth && defaultTextSize > 1f) {
            defaultTextSize += -1f
            paint!!.textSize = defaultTextSize
            currentTextSize = measureTextWidth(defaultTextSize, text)
        }
        // 赋值
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fitting runs after drawing, so a new size shows on the redraw that setTextSize requests.
        fitTextToWidth(text.toString(), width)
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
