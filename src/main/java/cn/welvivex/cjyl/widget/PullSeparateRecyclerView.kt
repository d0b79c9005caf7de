/*
 * Adds a pull-down effect to a RecyclerView. When the list is at the top and the finger drags
 * downward, every child after the first two shifts down by 30% of the drag distance. On release,
 * all children spring back over 300ms. dispatchTouchEvent drives this through the drag fields and
 * withholds moves from the RecyclerView during a pull. An internal scroll listener tracks whether
 * the list is at the top and forwards callbacks to one external listener.
 */
package cn.welvivex.cjyl.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 在顶部下拉时平移除前两个以外的子View，松手后回弹的RecyclerView。
 */
class PullSeparateRecyclerView : RecyclerView {
    private var exceededSlop //是否达到了 touchSlop，也就是上下移动了一个touch event 最小值
            = false
    /**
     * Holds one listener only; a second addOnScrollListener call replaces the first.
     */
    private var userScrollListener //   外部设置的滚动监听
            : OnScrollListener? = null
    private var dragging = false
    private var pulling = false //是否正在下拉
    private var pullingDown = true //手指是否向上移动
    private var atTop = false //是否滚动到最顶部
    private var downY = 0f //手指 点击的 Y 值 ,初始化后固定
    private var anchorY = 0f //下拉起始的锚点Y
    private var dragDistance = 0f // 下拉的距离
    private var lastY = 0f
    private var pullRect: Rect? = null
    private var scrollOffset = 0
    /**
     * Raw pixels. With the 0.3 damping, children move at most 300px unless setMaxDeltaY changes
     * this.
     */
    private var maxDeltaY  = 1000f//最多下拉1000px
    private val animDuration = 300L // 动画时长
    private val dampingFactor = 0.3f // 拉动阻尼（衰减)

    //touch手指滑动距离最小值
    private var touchSlop = 0

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        // super is called directly because this class's addOnScrollListener only stores the
        // external listener. atTop stays false until the first onScrolled callback.
        super.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (null != userScrollListener) {
                    userScrollListener!!.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (null != userScrollListener) {
                    userScrollListener!!.onScrolled(recyclerView, dx, dy)
                }
                atTop = !recyclerView.canScrollVertically(-1)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        super.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (null != userScrollListener) {
                    userScrollListener!!.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (null != userScrollListener) {
                    userScrollListener!!.onScrolled(recyclerView, dx, dy)
                }
                atTop = !recyclerView.canScrollVertically(-1)
            }
        })
    }

    override fun addOnScrollListener(listener: OnScrollListener) {
        userScrollListener = listener
    }

    override fun removeOnScrollListener(listener: OnScrollListener) {
        if (userScrollListener === listener) {
            userScrollListener = null
        } else {
            super.removeOnScrollListener(listener)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val baseY = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downY = baseY //初始化点击手指Y值

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A release exactly at the down position counts as not moving upward.
                if (downY == baseY) {
                    pullingDown = false
                }
                lastY = 0f
                if (pulling) { //松开手时仍在下拉
                    pulling = false //结束下拉
                    animateChildrenBack()
                    if (exceededSlop) { //如果下拉距离大于 touchSlop,拦截这个touch 事件, 否则会触发子View的点击
                        exceededSlop = false
                        return false
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                pullingDown = downY > baseY //手指是否向上移动
                resetChildPressed()
                // The anchor follows the finger until a pull starts, so the first pulling move
                // measures 0 and the distance grows from there.
                if (!pulling) { //设置锚点，在下拉过程中，锚点保持不变
                    anchorY = baseY
                }
                dragDistance = baseY - anchorY //下拉距离
                if (!pullingDown && atTop) { //向下拉动
                    // Moves with a nonzero pull distance are kept from the RecyclerView, so the
                    // list does not scroll under the pull; a zero distance passes through.
                    return if (applyPullTranslation(baseY)) false else super.dispatchTouchEvent(ev)
                }
                lastY = baseY
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 重置子View的按下状态
     */
    private fun resetChildPressed() {
        val childCount = childCount
        for (c in 0 until childCount) {
            getChildAt(c).isPressed =
                false
        }
    }

    /**
     * 恢复子View的默认状态
     */
    private fun animateChildrenBack() {
        //回弹动画
        val childCount = childCount
        for (c in 0 until childCount) {
            // Every child is animated, including the first two, which were never translated.
            ViewCompat.animate(getChildAt(c))
                .translationY(0f)
                .setDuration(animDuration)
                .setInterpolator(AccelerateInterpolator())
        }
    }

    /**
     * 进行平移
     */
    private fun applyPullTranslation(currentPos: Float): Boolean {
        // Past the cap, the anchor moves so the next move measures exactly maxDeltaY: anchor 100
        // with the finger at 1200 becomes anchor 200, distance 1000, and this move leaves
        // translations as they were. Dragging above the anchor sets the distance to 0, ends the
        // pull and puts children back at 0. Any nonzero distance returns true.
        if (dragDistance > touchSlop) {
            exceededSlop = true
        }
        pulling = true
        if (dragDistance > maxDeltaY) {
            anchorY = currentPos - maxDeltaY
        } else if (dragDistance < 0) {
            dragDistance = 0f
            pulling = false
            exceededSlop = false
        }
        if (dragDistance <= maxDeltaY) {
            val childCount = childCount
            for (c in 0 until childCount) {
                val child = getChildAt(c)
                // Children at index 0 and 1 never move; a 200px drag shifts the rest by 60px.
                if (c > 1) { //除了前两个View之外的 View 都需要移动
                    child.translationY = dragDistance * dampingFactor
                    continue
                }
            }
            if (dragDistance != 0f && currentPos - lastY < 0) {
                return true
            }
        }
        return dragDistance != 0f
    }

    fun setMaxDeltaY(height: Int) {
        // Dividing by the damping makes the largest shift equal height: 240 gives maxDeltaY 800,
        // and 800 * 0.3 = 240.
        maxDeltaY = height / dampingFactor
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
