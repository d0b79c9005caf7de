/*
 * Fades a view in by animating its alpha from the given start value, 0 by default, to fully opaque
 * over 300 ms.
 */
package anim

import android.animation.ObjectAnimator
import android.view.View

class AlphaAnimator @JvmOverloads constructor(
    private val mFrom: Float = DEFAULT_FROM
) : AnimEffect {

    companion object {
        const val DEFAULT_FROM = 0f
    }

    override fun animate(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
            .setDuration(300)
            .start()
    }
}
