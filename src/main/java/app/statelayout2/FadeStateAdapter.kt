/*
 * StateLayout handler that fades state views in when they are added and out when they are removed,
 * over duration milliseconds. A weak reference remembers the last container whose add happened
 * while it was loading. A loading container other than that one gets its add or remove without
 * animation. Removal is deferred: the fade-out's end listener calls the default handler to detach
 * the view.
 */
package app.statelayout2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import java.lang.ref.WeakReference

/**
 * **Description** 简单实现淡入淡出的状态切换
 */
class FadeStateAdapter(var duration: Long = 400) : StateChangedHandler {
    private var containerRef = WeakReference<StateLayout>(null)

    override fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        // This branch is taken by the first add from a different container that is loading; it is
        // stored weakly so the layout is not kept alive, and it is added with no fade.
        if (container != containerRef.get() && container.status == Status.LOADING) {
            containerRef = WeakReference(container)
            super.onAdd(container, state, status, tag)
            return
        }
        // The view is attached fully transparent and then animated to opaque; setListener(null)
        // clears any FadeEndListener left on this view's shared animator, which would otherwise
        // remove the view when a fade ends.
        state.alpha = 0F
        super.onAdd(container, state, status, tag)
        state.animate().setDuration(duration).setListener(null).alpha(1F).start()
    }

    override fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (container != containerRef.get() && container.status == Status.LOADING) {
            super.onRemove(container, state, status, tag)
            return
        }
        // The view stays attached while it fades, and FadeEndListener removes it only when the
        // animation ends.
        state.animate().setDuration(duration)
                .alpha(0F)
                .setListener(FadeEndListener(container, state, status, tag))
                .start()
    }

    private class FadeEndListener(private val container: StateLayout,
                                  private val state: View,
                                  private val status: Status,
                                  private val tag: Any?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            StateChangedHandler.DEFAULT.onRemove(container, state, status, tag)
        }
    }
}
