/*
 * The single-method contract the animators in this package implement; a lambda can stand in for it
 * because it is a fun interface.
 */
package anim

import android.view.View

fun interface AnimEffect {
    fun animate(view: View)
}
