/*
 * Slides a view up into place over 300 ms, starting below its position by its own measured height.
 */
package anim

import android.animation.ObjectAnimator
import android.view.View

class SlideUpAnimator : AnimEffect {
    override fun animate(view: View) {
        // 使用 ObjectAnimator 实现动画
        val animator = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
        animator.duration = 300 // 设置动画持续时间
        animator.start()
    }
}
