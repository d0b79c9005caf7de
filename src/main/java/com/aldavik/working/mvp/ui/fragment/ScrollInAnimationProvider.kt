/*
 * Builds the slide-in played on the send button when a scroll ends. The button starts half its own
 * width to the right at half opacity and returns to place at full opacity over 500 ms.
 */
package com.aldavik.working.mvp.ui.fragment

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/*显示动画*/
object ScrollInAnimationProvider : () -> AnimationSet {

    override fun invoke(): AnimationSet {
        val set = AnimationSet(false)
        //平移动画x
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        translate.duration = 500
        translate.fillAfter = true
        set.addAnimation(translate)
        val alphaAnimation = AlphaAnimation(0.5f, 1f)
        //动画时长
        alphaAnimation.duration = 500
        //保持动画终点
        alphaAnimation.fillAfter = true

        set.addAnimation(alphaAnimation)
        set.fillAfter = true
        // fillAfter keeps the button at its end position and opacity. Each invoke builds a new
        // set.
        set.duration = 500
        return set
    }

}
