/*
 * Builds the slide-out played on the send button when a scroll starts, the reverse of
 * ScrollInAnimationProvider. The button moves right by half its own width and fades to half
 * opacity over 500 ms.
 */
package com.aldavik.working.mvp.ui.fragment

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/*消失动画*/
object ScrollOutAnimationProvider : () -> AnimationSet {

    override fun invoke(): AnimationSet {
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        val set = AnimationSet(false)
        //平移动画x
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        translate.duration = 500
        translate.fillAfter = true //停留在动画结束位置
        set.addAnimation(translate)
        val alphaAnimation = AlphaAnimation(1f, 0.5f)
        alphaAnimation.duration = 500
        alphaAnimation.fillAfter = true
        set.addAnimation(alphaAnimation)
        set.fillAfter = true
        set.duration = 500
        return set
    }

}
