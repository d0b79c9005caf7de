/*
 * A RecyclerView that lets the user drag a row sideways to reveal a menu held as the row's second
 * child, then snaps it fully open or shut. On ACTION_DOWN, onInterceptTouchEvent finds the row
 * under the finger and stores it with its menu width, closing any other open row. A mostly
 * horizontal move past the touch slop sets isSwiping and intercepts, so onTouchEvent drags the row
 * and, on ACTION_UP, starts the Scroller whose steps computeScroll applies to that same row. A
 * separate id-keyed cache wraps findViewById.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class SwipeRecyclerView : RecyclerView {

    /**
     * 当前触摸的Item，即该RecyclerView的一个Item
     */
    private var swipeItemView: ViewGroup? = null

    /**
     * Adapter position of the row under the last ACTION_DOWN, or noPosition when no visible child
     * was hit; reset after a swipe's ACTION_UP.
     */
    private var touchedPosition = 0

    /**
     * Farthest the row may scroll; noWidth when the row lacks exactly two children, which turns
     * off both dragging and snapping.
     */
    private var menuWidth = 0

    private var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val tag = "SwipeRecyclerView"
    private val noPosition = -1
    private val noWidth = -1
    private val scrollDuration = 600

    private var downX = 0F
    /**
     * Each ACTION_MOVE scrolls by the distance since this point, not since the press.
     */
    private var lastX = 0F
    private var downY = 0F

    private var touchSlop = 0
    private var hitRect: Rect? = null
    private var isSwiping = false

    private var scroller: Scroller? = null

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        scroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        scroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        scroller = Scroller(context)
    }

    fun recordEvent(event: MotionEvent?) {

    }

    fun closeMenu() {
        if (swipeItemView?.scrollX != 0) {
            swipeItemView?.scrollTo(0, 0)
        }
    }

    override fun computeScroll() {
        // Moves the stored row to the Scroller's current offset and invalidates to ask for the
        // next frame, until computeScrollOffset returns false.
        if (scroller!!.computeScrollOffset()) {
            swipeItemView!!.scrollTo(scroller!!.currX, scroller!!.currY)
            invalidate()
        }
    }

    /**
     * Walks children from last to first so the topmost drawn child wins, skipping non-visible
     * ones; e.g. first visible position 10 and hit child index 2 gives 12. Requires a
     * LinearLayoutManager.
     */
    fun findTouchedPosition(x: Int, y: Int): Int {
        if (layoutManager == null) {
            return noPosition
        }
        var position = noPosition
        //--------------找出手指触摸的View---------------------------------
        val getFirstVisiblePosition = (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        if (hitRect == null) {
            hitRect = Rect()
        }
        for (i in childCount - 1 downTo 0) {
            val child: View = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.getHitRect(hitRect)
                if (hitRect!!.contains(x, y)) {
                    position = getFirstVisiblePosition + i
                    break
                }
            }
        }
        return position
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        recordEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller!!.isFinished) scroller!!.abortAnimation()
                downX = x.toFloat()
                lastX = downX
                downY = y.toFloat()
                //手指触摸的item位置
                touchedPosition = findTouchedPosition(x, y)
                //手指触摸点对应可视布局的Child View
                if (touchedPosition != noPosition) {
                    //可视布局的Child View
                    val lastSwipeItemView: ViewGroup? = swipeItemView
                    // Subtracting the first visible position turns the adapter position back into
                    // a child index, undoing findTouchedPosition.
                    swipeItemView = getChildAt(
                        touchedPosition - (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                    ) as ViewGroup

                    menuWidth = if (swipeItemView!!.childCount == 2) {
                        swipeItemView?.getChildAt(1)!!.width
                    } else {
                        noWidth
                    }

                    // A different row left open is snapped shut and the gesture intercepted, so
                    // this press closes it instead of reaching the child.
                    if (lastSwipeItemView != null && swipeItemView !== lastSwipeItemView && lastSwipeItemView.scrollX != 0) {
                        lastSwipeItemView.scrollTo(0, 0)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // With slop 8, a move of dx 20, dy 5 starts a swipe; dx 20, dy 30 is left to
                // vertical scrolling.
                if (abs(x - downX) >= touchSlop && abs(x - downX) > abs(y - downY)) {
                    isSwiping = true
                    return true //onInterceptTouchEvent-->true, onTouchEvent-->MotionEvent.ACTION_MOVE
                }
            }
            MotionEvent.ACTION_UP -> {
                endTouch()
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (isSwiping && touchedPosition != noPosition) {
            val x = e.x
            recordEvent(e)
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (menuWidth != noWidth) {
                        // Positive when the finger moves left, which opens the menu.
                        val dx = lastX - x
                        // The step is applied only if scrollX stays within (0, menuWidth]; with
                        // menuWidth 200 and scrollX 190, dx 15 would reach 205 and is skipped,
                        // though lastX still advances.
                        if (swipeItemView!!.scrollX + dx <= menuWidth && swipeItemView!!.scrollX + dx > 0) {
                            swipeItemView!!.scrollBy(dx.toInt(), 0)
                        }
                        lastX = x
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (menuWidth != noWidth) {
                        val currentScrollX = swipeItemView!!.scrollX
                        // At or past half the menu the row opens fully, else it closes; with
                        // menuWidth 200, scrollX 120 scrolls +80 over 80 ms, scrollX 60 scrolls
                        // -60 over 60 ms.
                        if (currentScrollX >= menuWidth / 2) {
                            scroller!!.startScroll(
                                currentScrollX,
                                0,
                                menuWidth - currentScrollX,
                                0, abs(menuWidth - currentScrollX)
                            )
                        } else {
                            scroller!!.startScroll(
                                currentScrollX,
                                0,
                                -currentScrollX,
                                0, abs(currentScrollX)
                            )
                        }
                        invalidate() //it will call computeScroll()
                    }
                    // Cleared so the next gesture must be detected again from ACTION_DOWN.
                    menuWidth = noWidth
                    isSwiping = false
                    touchedPosition = noPosition
                    endTouch()
                }
            }
            true
        } else {
            // Any event outside a swipe snaps the touched row shut without animation before normal
            // RecyclerView handling.
            closeMenu()
            endTouch()
            super.onTouchEvent(e)
        }
    }

    fun endTouch() {

    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * A miss searches this view's hierarchy and stores a non-null result; a null result is not
     * stored, so later calls search again.
     */
    fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            } else {
                return null
            }
        }
        return view
    }

}
