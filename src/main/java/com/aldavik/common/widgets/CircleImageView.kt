/*
 * An ImageView that, for a BitmapDrawable, paints the bitmap through a BitmapShader into a circle
 * centred in the view. The radius is half the smaller measured side. With no drawable or any other
 * drawable type it falls back to normal ImageView drawing. onMeasure fills viewWidth, viewHeight
 * and radius, which onDraw and createShader read, so measuring must happen before drawing. It also
 * carries an id-keyed cache of looked-up views.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.LinkedHashMap

class CircleImageView : AppCompatImageView {
    private var paint: Paint? = Paint().apply {
        isAntiAlias = true
    }
    /**
     * This is typed Any?, so each use casts it back to Matrix.
     */
    private var matrix: Any? = Matrix()
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var radius = 0f
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * A new shader is built on every draw.
     */
    private fun createShader(drawable: BitmapDrawable): BitmapShader {
        val bitmap = drawable.bitmap
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // the larger factor makes the bitmap cover the whole view
        val scale: Float = (viewWidth / bitmap.width).coerceAtLeast(
            viewHeight / bitmap.height
        )
        (matrix as Matrix).setScale(scale, scale)
        bitmapShader.setLocalMatrix(matrix as Matrix)
        return bitmapShader
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable
        if (drawable == null) {
            super.onDraw(canvas)
            return
        }
        if (drawable !is BitmapDrawable) {
            super.onDraw(canvas)
            return
        }
        paint?.shader = createShader(drawable)
        paint?.let { canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, it) }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()
        // For example, a 200x100 view gives a radius of 50.
        radius = viewWidth.coerceAtMost(viewHeight) / 2
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The first lookup uses findViewById on this view and its descendants, and the found view is
     * stored by id. A miss is not stored, so an absent id is searched again each time.
     * clearViewCache drops all stored references.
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
