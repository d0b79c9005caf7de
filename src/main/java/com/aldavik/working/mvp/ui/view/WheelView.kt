/*
 * Keeps the titles, the selected index and a pixel scrollOffset for drag that has not yet become
 * whole rows. onDraw paints rows around the selection shifted by that offset, and onTouchEvent
 * grows the offset while moving, turning whole rows into selection changes. Only a touch release
 * calls the listener; setItemTitles and setDefIndex change the selection silently and drop any
 * offset.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel of text rows: the middle row is the selected one. Dragging moves the rows; on
 * release the wheel settles on the nearest row and reports it to the OnSelectListener.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSelectListener {
        fun onSelect(title: String, titleList: List<String>, index: Int)
    }

    private val titles = mutableListOf<String>()
    private var selectedIndex = 0
    private var listener: OnSelectListener? = null

    /** Rows shown at once; the middle one is the selection. */
    private val visibleRows = 5
    private val density = resources.displayMetrics.density
    /**
     * Example: at density 2 a row is 80 px, so five rows ask for 400 px.
     */
    private val rowHeight = 40 * density
    /**
     * Positive when dragged down; it stays under one row between moves, except past either end,
     * where the selection is held and the offset keeps growing.
     */
    private var scrollOffset = 0f
    private var lastY = 0f

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#040404")
        textSize = 18 * density
        textAlign = Paint.Align.CENTER
    }
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 16 * density
        textAlign = Paint.Align.CENTER
    }

    fun setItemTitles(list: List<String>) {
        titles.clear()
        titles.addAll(list)
        // Keeps the old selection if it still fits: index 7 with a new list of three becomes 2; an
        // empty list gives 0.
        selectedIndex = selectedIndex.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        scrollOffset = 0f
        invalidate()
    }

    /** Selects a row without reporting it; an index outside the list is ignored. */
    fun setDefIndex(index: Int) {
        if (index < 0 || index >= titles.size) return
        selectedIndex = index
        scrollOffset = 0f
        invalidate()
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((rowHeight * visibleRows).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (titles.isEmpty()) return
        val centerY = height / 2f
        val x = width / 2f
        // One extra row on each side, seven in all, so rows sliding in during a drag are drawn.
        val half = visibleRows / 2 + 1
        for (i in -half..half) {
            val index = selectedIndex + i
            if (index < 0 || index >= titles.size) continue
            val rowCenter = centerY + i * rowHeight + scrollOffset
            // The middle row keeps the selected paint only while it is less than half a row off
            // centre.
            val paint = if (i == 0 && abs(scrollOffset) < rowHeight / 2) selectedPaint else normalPaint
            // Moving the baseline by half of descent plus ascent centres the text on the row.
            canvas.drawText(titles[index], x, rowCenter - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (titles.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                scrollOffset += event.y - lastY
                lastY = event.y
                // Whole rows passed by the drag move the selection; the rest stays as offset.
                val rows = (scrollOffset / rowHeight).toInt()
                if (rows != 0) {
                    // Example: with 80 px rows, offset 170 and index 5 give rows 2, index 3 and
                    // offset 10.
                    val target = (selectedIndex - rows).coerceIn(0, titles.size - 1)
                    scrollOffset -= (selectedIndex - target) * rowHeight
                    selectedIndex = target
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Rounds to the nearest row: offset 50 of 80 steps to the previous title, while
                // offset -30 stays put.
                val rows = (scrollOffset / rowHeight).roundToInt()
                selectedIndex = (selectedIndex - rows).coerceIn(0, titles.size - 1)
                scrollOffset = 0f
                invalidate()
                // Reported on every release, even when the selection did not change.
                listener?.onSelect(titles[selectedIndex], titles, selectedIndex)
            }
        }
        return true
    }
}
