/*
 * Keeps horizontal swipes inside this list when it sits in a scrolling parent. On each touch
 * event, dispatchTouchEvent decides whether the parent may intercept, based on the movement since
 * the previous event (stored in lastX and lastY). It then passes the event to the normal
 * RecyclerView dispatch.
 */
package cn.welvivex.cjyl.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class CloudClinicRecyclerview : RecyclerView {
    private var lastX = 0
    private var lastY = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    // 以横向滑动为主时请求父布局不拦截触摸事件
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        val x = motionEvent!!.x.toInt()
        val y = motionEvent.y.toInt()
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                if (parent != null) {
                    // A move blocks the parent only when it is more than twice as wide as it is
                    // tall. For example, deltaX 10 with deltaY 4 gives 5 > 4, so the parent is
                    // blocked, while deltaY 6 lets the parent intercept.
                    if (Math.abs(deltaX) * 0.5f > Math.abs(deltaY) && Math.abs(deltaX) > 0) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_UP -> if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // These are updated after every action, so each delta measures only the step since the
        // previous event, not the whole gesture.
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

}
