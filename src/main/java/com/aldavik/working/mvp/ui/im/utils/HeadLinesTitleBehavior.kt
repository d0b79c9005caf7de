/*
 * Builds a collapsing-header effect: this CoordinatorLayout behavior watches an AppBarLayout and,
 * as the bar moves, shrinks and slides an icon and moves and fades a title inside the child
 * LinearLayout. On the first change callback it records the bar's height and Y and each child's
 * starting geometry, so that every later step is measured from fixed values. Each callback then
 * turns the bar's upward offset into a fraction and passes it to scaleImage and scaleText. The
 * child must hold an ImageView at index 0 and a TextView at index 1.
 */
package com.aldavik.working.mvp.ui.im.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.util.DimensionUtils

class HeadLinesTitleBehavior(context: Context, attrs: AttributeSet?): CoordinatorLayout.Behavior<LinearLayout>(context, attrs) {
    private var dependencyHeight = 0
    private var initialY = 0f
    private var scrollRange = 0
    private var scale = 0f
    private var imageWidth = 0
    private var imageHeight = 0
    private var imageX = 0
    private var imageY = 0
    private var horizontalShift = 0
    private var verticalShift = 0
    private var textX = 0
    private var textY = 0
    private var iconView: ImageView? = null
    private var titleView: TextView? = null

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: LinearLayout,
        dependency: View
    ): Boolean {
        /**
         * 返回你依赖的 Dependency 布局对象
         */
        return dependency is AppBarLayout
    }

    /**
     * The fraction is the bar's upward travel over scrollRange; for example, a 200px bar with 46dp
     * equal to 46px gives a range of 154, so moving up 77px gives a scale of 0.5.
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: LinearLayout,
        dependency: View
    ): Boolean {
        if (iconView == null) {
            // The cast throws ClassCastException if the child's first view is not an ImageView,
            // and likewise for the TextView below.
            iconView = child.getChildAt(0) as ImageView
        }
        if (titleView == null) {
            titleView = child.getChildAt(1) as TextView
        }
        val iconView = iconView
        val titleView = titleView
        if (iconView == null || titleView == null) {
            return false
        }
        /**
         * 只需要在第一次调用时为各依赖节点赋值，目的是固定住这些值
         */
        if (dependencyHeight == 0) {
            /**
             * 保存 dependency 的高度
             */
            dependencyHeight = dependency.height
            /**
             * 保存初始 Y 坐标数据
             */
            initialY = dependency.y
            imageWidth = iconView.width
            imageHeight = iconView.height
            imageX = iconView.x.toInt()
            imageY = iconView.y.toInt()
            // This is the distance from the icon's centre to the bar's horizontal centre, so at
            // scale 1 the icon's left edge has moved by that amount.
            horizontalShift = (dependency.width / 2 - (iconView.x + iconView.width / 2)).toInt()
            // This lifts the icon so that at scale 1 its top sits 16dp below where the bar began.
            verticalShift = iconView.y.toInt() - DimensionUtils.dpToPx(16.0f)

            textX = titleView.x.toInt()
            textY = titleView.y.toInt()

        }
        if (scrollRange == 0) {
            // This is computed once from the stored height, so it does not change when the bar
            // later resizes.
            scrollRange = dependencyHeight - DimensionUtils.dpToPx(46.0f)
        }
        // The value is not clamped, so travel beyond scrollRange gives more than 1 and a bar below
        // its start gives a negative value.
        scale = (initialY - dependency.y) * 1.0f / scrollRange

        Log.d("缩放比例", scale.toString() + " - " + (1 - scale))


        scaleImage(iconView, scale)
        scaleText(titleView, scale)
        return true
    }

    /**
     * 缩放
     */
    fun scaleImage(view: ImageView, scale: Float) {
        val lp = view.layoutParams as LinearLayout.LayoutParams
        // At scale 1 each side shrinks to 70%, so a 100px icon becomes 70px.
        lp.width = (imageWidth - imageWidth * scale * 0.3).toInt()
        lp.height = (imageHeight - imageHeight * scale * 0.3).toInt()
        view.layoutParams = lp
        view.x = imageX + horizontalShift * scale
        view.y = (imageY - verticalShift * scale)
    }

    /**
     * 移动
     */
    fun scaleText(view: TextView, scale: Float) {
        // The title moves by the same offsets as the icon, so the two stay aligned; its alpha
        // reaches 0 at a scale of about 0.83 (1 / 1.2).
        view.x = (textX + horizontalShift * scale)
        view.y = (textY - verticalShift * scale)
        /**
         * 通过 1.2 的系数变化，来达到 Title  提前消失的目的
         */
        view.alpha = (1 - scale * 1.2).toFloat()
    }


}
