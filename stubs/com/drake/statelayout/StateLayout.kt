// Stand-in for StateLayout (com.drake.statelayout): a FrameLayout that shows its content or an empty / error / loading view.
// Its defaults come from the app's StateConfig, and its state views are attached and detached through StateHandler.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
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

    @LayoutRes var emptyLayout: Int = StateConfig.emptyLayoutRes
    @LayoutRes var errorLayout: Int = StateConfig.errorLayoutRes
    @LayoutRes var loadingLayout: Int = StateConfig.loadingLayoutRes

    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var contentViews: List<View>? = null
    private val stateViews = HashMap<Status, View>()

    fun onEmpty(block: View.(Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onError(block: View.(Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    fun showLoading(tag: Any? = null) = show(Status.LOADING, tag)

    private fun show(next: Status, tag: Any?) {
        if (contentViews == null) {
            contentViews = (0 until childCount).map { getChildAt(it) }.filter { it !in stateViews.values }
        }
        val handler = StateConfig.handler ?: StateHandler.DEFAULT
        val previous = status
        status = next
        if (previous != Status.CONTENT && previous != next) {
            stateViews[previous]?.let { handler.detach(this, it, LoadState.valueOf(previous.name), tag) }
        }
        if (next == Status.CONTENT) {
            contentViews?.forEach { it.visibility = View.VISIBLE }
            return
        }
        contentViews?.forEach { it.visibility = View.GONE }
        val layout = when (next) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        val view = stateViews[next] ?: if (layout != View.NO_ID) {
            LayoutInflater.from(context).inflate(layout, this, false).also { stateViews[next] = it }
        } else null
        if (view != null) {
            handler.attach(this, view, LoadState.valueOf(next.name), tag)
            when (next) {
                Status.EMPTY -> (onEmpty ?: StateConfig.emptyBlock)?.invoke(view, tag)
                Status.ERROR -> (onError ?: StateConfig.errorBlock)?.invoke(view, tag)
                else -> {}
            }
        }
    }
}
