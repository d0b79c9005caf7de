// Stand-in for StateLayout (com.drake.statelayout): a FrameLayout that shows its content or the empty view.
// The empty layout comes from the app's StateConfig, and the empty view is attached and detached through StateHandler.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.statelayout.LoadState
import app.statelayout.StateConfig
import app.statelayout.StateHandler

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status: Status = Status.CONTENT
        private set

    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var contentViews: List<View>? = null
    private var emptyView: View? = null

    fun onEmpty(block: View.(Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun showContent() = show(Status.CONTENT)

    fun showEmpty() = show(Status.EMPTY)

    /**
     * Only the content and empty states exist here. The library also has loading and error views
     * and passes a tag to its blocks, so in this stub onEmpty always gets null.
     */
    private fun show(next: Status) {
        if (contentViews == null) contentViews = (0 until childCount).map { getChildAt(it) }
        val handler = StateConfig.handler ?: StateHandler.DEFAULT
        status = next
        contentViews?.forEach { it.visibility = if (next == Status.CONTENT) View.VISIBLE else View.GONE }
        if (next == Status.CONTENT) {
            emptyView?.let { handler.detach(this, it, LoadState.EMPTY, null) }
        } else if (StateConfig.emptyLayoutRes != View.NO_ID) {
            val view = emptyView ?: LayoutInflater.from(context).inflate(StateConfig.emptyLayoutRes, this, false).also { emptyView = it }
            handler.attach(this, view, LoadState.EMPTY, null)
            onEmpty?.invoke(view, null)
        }
    }
}
