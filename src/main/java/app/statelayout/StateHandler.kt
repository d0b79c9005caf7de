package app.statelayout

import android.view.View
import com.drake.statelayout.StateLayout

/**
 * Default attach and detach behaviour for state views; implementers can override either.
 */
interface StateHandler {

    /**
     * Called when a state view is attached to a StateLayout
     *
     * @param container Container StateLayout
     * @param state Current status view
     * @param status Current status identifier
     * @param sembled Tag passed along with the status
     */
    fun attach(container: StateLayout, state: View, status: LoadState, sembled: Any?) {
        // Adding a view that already has a parent throws, so an attached view is left alone.
        if (state.parent == null)
            container.addView(state)
    }

    /**
     * Remove state view from StateLayout
     */
    fun detach(container: StateLayout, state: View, status: LoadState, sembled: Any?) {
        // Only remove the view when its status is no longer the current one
        if (container.status.name != status.name)
            container.removeView(state)
    }

    /**
     * Uses both default implementations unchanged.
     */
    object DefaultStateHandler : StateHandler

    companion object {
        @JvmField
        val DEFAULT = DefaultStateHandler
    }
}
