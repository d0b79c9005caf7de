/*
 * Paints a solid accent-colored shape: a full-width rectangle from the top down to 60dp above the
 * bottom edge, with a downward-bulging curve in the band below it. onMeasure stores exact sizes in
 * width and height, and onDraw reads them. Child lookups by id go through a small cache.
 */
package cn.welvivex.cjyl.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.util.DimensionUtils
import cn.welvivex.cjyl.R

class ArcView : View {
    private var width = 0
    private var height = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.colorAccent)
        val realH = DimensionUtils.dpToPx(60f)
        val rect = Rect(0, 0, 0, 0)
        // Rect.set via the index operator: the rectangle stops at height - realH, which leaves the
        // bottom 60dp band for the curve.
        rect[0, 0, width] = height - realH //画矩形
        canvas.drawRect(rect, paint)
        val path = Path()
        path.moveTo(0f, (height - realH).toFloat())
        // The filled path closes with a straight chord back to its start. With the control point
        // at the bottom center, the curve's lowest point lies halfway between the chord and the
        // bottom edge. For example, a chord at y=120 in a 300px view gives a low point at y=210.
        path.quadTo(
            (width shr 1).toFloat(),
            height.toFloat(),
            width.toFloat(),
            (height - realH).toFloat()
        )
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only EXACTLY specs update the stored size. For other modes the previous value is kept,
        // which is 0 until an exact spec has arrived.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        }
        setMeasuredDimension(width, height)
    }


    // 创建一个用于缓存已查找过的View的Map
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // 清除缓存的方法
    fun clearViewCache() {
        viewCache.clear()
    }

    // 带缓存的findViewById方法
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if(view != null)
                viewCache[id] = view
        }

        return view
    }

}
