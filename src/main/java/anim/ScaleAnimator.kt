/*
 * Grows a view from a fraction of its size to full size, scaling both axes together over 300 ms.
 */
package anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class ScaleAnimator @JvmOverloads constructor(
    private val mFrom: Float = DEFAULT_FROM
) : AnimEffect {

    companion object {
        const val DEFAULT_FROM = 0.5f
    }

    override fun animate(view: View) {
        // Both axes start at mFrom, so with the default 0.5 the view begins at half its width and
        // half its height.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            // A duration set on the AnimatorSet overrides each child animator's own duration.
            setDuration(300)
        }
        animatorSet.start()
    }
}
