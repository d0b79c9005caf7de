/*
 * Draws a vertical column of index letters and turns a finger's vertical position into a letter.
 * dispatchTouchEvent maps the touch y to a slot in letters, stores it in currentIndex and notifies
 * the listener when the slot changes. onDraw then paints that letter in the highlight colour. Both
 * use the same slot height: the view height less 10dp, divided by the letter count.
 */
package com.aldavik.working.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IdRes
import app.util.DimensionUtils

class AZSideBar : View {
    private val paint: Paint = Paint()

    private var isTouching: Boolean = false
    private var currentIndex = -1

    /**
     * Touch mapping and drawing both read its size, so assigning a new array changes the slot
     * count for both at the next event or redraw.
     */
    var letters: Array<String> = arrayOf(
        "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U",
        "V", "W", "X", "Y", "Z", "#"
    )

    private var letterChangedListener: OnLetterChangedListener? = null
    // Caches looked-up child views; only views that were found are stored
    private var viewCache = mutableMapOf<Int, View>()
    private fun findCachedView(@IdRes resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById(resId) ?: return null
        }
    }

    @Suppress("unused")
    fun clearCachedViews() {
        viewCache.clear()
    }

    fun setOnTouchingLetterChangedListener(listener: OnLetterChangedListener?) {
        this.letterChangedListener = listener
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        var oldIndex = currentIndex
        // Map the vertical touch position to a letter index
        val index = (y / (height - DimensionUtils.dpToPx(10f)) * letters.size).toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                if (oldIndex != index) {
                    // Without a listener, currentIndex is never updated, so no letter is
                    // highlighted either.
                    if (letterChangedListener != null && index > -1 && index < letters.size) {
                        letterChangedListener!!.onLetterChanged(letters[index])
                        oldIndex = index
                        currentIndex = oldIndex
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (oldIndex != index) {
                    if (letterChangedListener != null && index > -1 && index < letters.size) {
                        letterChangedListener!!.onLetterChanged(letters[index])
                        oldIndex = index
                        currentIndex = oldIndex
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                // Clearing the index removes the highlight and lets a new touch on the same letter
                // notify again.
                currentIndex = -1
                letterChangedListener?.onTouchReleased()
                invalidate()
            }
        }
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        val singleHeight = (height - DimensionUtils.dpToPx(10f)) / letters.size

        letters.forEachIndexed { index, _ ->
            paint.apply {
                isFakeBoldText = true
                color = Color.parseColor("#040404")
                isAntiAlias = true
                textSize = DimensionUtils.dpToPx(12f).toFloat()

                if (index == currentIndex) {
                    color = Color.parseColor("#06AE56")
                }

                val xPos: Float = width / 2 - measureText(letters[index]) / 2

                // The baseline sits at the bottom of the slot for each index. With 20px slots, "F"
                // gets 20 * 5 + 20 = 120, which matches the 100 to 120 band the touch mapping
                // gives it.
                canvas.drawText(
                    letters[index],
                    xPos,
                    (singleHeight * index + singleHeight).toFloat(),
                    this
                )
                // The paint is cleared so that each letter starts from default settings before it
                // is set up again.
                reset()
            }
        }

    }

    interface OnLetterChangedListener {
        fun onLetterChanged(letter: String)
        fun onTouchReleased()

    }
}
