// Stand-in for StateLayout (com.drake.statelayout): a FrameLayout that shows its content or an empty / error / loading view.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status: Status = Status.CONTENT
        private set

    @LayoutRes var emptyLayout: Int = View.NO_ID
    @LayoutRes var errorLayout: Int = View.NO_ID
    @LayoutRes var loadingLayout: Int = View.NO_ID

    var stateChangedHandler: StateChangedHandler = StateChangedHandler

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
        val previous = status
        status = next
        if (previous != Status.CONTENT && previous != next) {
            stateViews[previous]?.let { stateChangedHandler.onRemove(this, it, previous, tag) }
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
            stateChangedHandler.onAdd(this, view, next, tag)
            when (next) {
                Status.EMPTY -> onEmpty?.invoke(view, tag)
                Status.ERROR -> onError?.invoke(view, tag)
                else -> {}
            }
        }
    }
}
