/*
 * Moves and shrinks an ImageButton as the AppBarLayout it depends on collapses inside a
 * CoordinatorLayout. On the first dependency change it caches the scroll range, the starting
 * bottom, the button size and the start position. After that, each change turns the app bar's
 * bottom movement into a fraction of the range. That fraction sets the button's x, y and size.
 */
package cn.welvivex.cjyl.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cn.welvivex.cjyl.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.min

class UserInfoImageButtonBehavior : CoordinatorLayout.Behavior<ImageButton> {
    private val tag = UserInfoImageButtonBehavior::class.java.simpleName
    private var offsetPx = 0f
    private var toolbarHeight: Int = 0  // ActionBar的默认高度
    private var verticalInset: Int = 0 // 顶部插入值
    private var startOffset: Int = 0
    private var scrollRange: Int = 0 // 可滚动范围
    private var buttonSize: Float = 0f // button的size
    private var initialBottom: Int = 0 // 初始的bottom
    private var centerX: Int = 0 //按钮开始的X轴
    private var targetY: Int = 0 // 按钮开始的Y轴坐标

    /**
     * offsetPx is 32dp in pixels and is the button size when fully collapsed. verticalInset and
     * startOffset are raw pixels.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        offsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            32F,
            context.resources.displayMetrics
        )
        toolbarHeight =
            context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        verticalInset = 25
        startOffset = 100
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ImageButton,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ImageButton,
        dependency: View
    ): Boolean {
        // Each value is filled only while it is 0, so it comes from the first callback's layout. A
        // value that computes to 0 is recomputed later.
        if (scrollRange == 0) { // 获取可滚动范围
            scrollRange = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dependency.bottom - toolbarHeight - verticalInset - verticalInset
            } else {
                dependency.bottom - toolbarHeight
            }
        }
        if (initialBottom == 0) {
            initialBottom = dependency.bottom
        }
        if (buttonSize == 0f) {
            buttonSize = min(child.width, child.height).toFloat()
        }
        if (centerX == 0) {
            centerX = (dependency.width / 2 - buttonSize / 2).toInt()
        }
        if (targetY == 0) {
            targetY = (dependency.bottom - scrollRange / 2 - buttonSize / 2 - toolbarHeight / 2).toInt()
        }
        // The fraction is 0 at the initial bottom and 1 after moving up by scrollRange. For
        // example, bottom 600, toolbar 150 and inset 25 give a range of 400, so a bottom of 400
        // yields 0.5.
        val percent = (initialBottom - dependency.bottom) * 1f / (scrollRange * 1f)
        val deltaY = (initialBottom - targetY - toolbarHeight / 2).toFloat()
        // Sets the view's horizontal location to the the value passed in.
        child.x = centerX + (centerX + buttonSize - startOffset - offsetPx) * percent
        // Sets the view's vertical location to the the value passed in.
        child.y = targetY - (scrollRange - (deltaY - offsetPx / 2)) * percent
        // Shrinks linearly toward offsetPx: a 200px button with offsetPx 96 is 148px at 0.5.
        val size = buttonSize - (buttonSize - offsetPx) * percent
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        lp.width = size.toInt()
        lp.height = size.toInt()
        child.layoutParams = lp
        return true
    }
}
