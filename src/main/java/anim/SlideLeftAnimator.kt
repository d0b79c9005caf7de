/*
 * Slides a view in from the left over 300 ms by animating translationX back to 0.
 */
package anim

import android.animation.ObjectAnimator
import android.view.View

class SlideLeftAnimator : AnimEffect {
    override fun animate(view: View) {
        // 使用 ObjectAnimator 实现动画
        val animator = ObjectAnimator.ofFloat(view, "translationX", (-view.rootView.width).toFloat(), 0f)
        animator.duration = 300 // 设置动画持续时间
        animator.start()
    }
}
