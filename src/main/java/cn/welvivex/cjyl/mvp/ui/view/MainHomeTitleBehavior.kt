/*
 * Drives a title view from the vertical position of a NestedScrollView inside a CoordinatorLayout:
 * the title slides and fades in as the top of the scroll view moves up to the bottom of the title.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

class MainHomeTitleBehavior(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private var startOffset = 0F

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is NestedScrollView
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {

        val y = dependency.y
        val height = child.height
        Log.d("behavior", "$y : $height")

        if (startOffset == 0F) {
            // Recorded once, on the first non-zero gap between the scroll view's y and the title's
            // height.
            startOffset = y - height
        }
        if (startOffset == 0F) {
            child.translationY = 0f
            child.alpha = 1f
            return true
        }

        val deta = (y - height).let {
            if (it < 0) 0f else it
        }

        // With height 100 and startOffset 200, y = 300 gives translation -100 and alpha 0, y = 200
        // gives -50 and 0.5, and y <= 100 gives 0 and 1.
        child.translationY = -(deta / startOffset) * height

        (1 - (deta / startOffset)).let {
            Log.d("behavior", "$it - ${it * 255}")
            child.alpha = it
        }

        return true
    }
}
