// Stand-in for StateLayout (com.drake.statelayout) StateChangedHandler: adds and removes state views.
package com.drake.statelayout

import android.view.View
import android.view.ViewGroup

interface StateChangedHandler {

    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (state.parent != container) {
            (state.parent as? ViewGroup)?.removeView(state)
            container.addView(state)
        }
    }

    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (state.parent == container) container.removeView(state)
    }

    companion object DEFAULT : StateChangedHandler
}
