// Stand-in for BRV (com.drake.brv.utils) RecyclerView helpers: linear, setup, models, bindingAdapter, divider.
package com.drake.brv.utils

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import android.graphics.drawable.InsetDrawable
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw NullPointerException("RecyclerView without BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        bindingAdapter.models = value
    }

/** Divider between rows: a drawable or a colour of the given width, inset by a margin on both ends. */
class DefaultDecoration(private val rv: RecyclerView) {
    internal var drawable: Drawable? = null
    private var margin = 0
    private var dividerColor: Int? = null
    private var size = 1

    fun setDrawable(@DrawableRes id: Int) {
        drawable = ContextCompat.getDrawable(rv.context, id)
    }

    fun setColor(@ColorInt color: Int) {
        this.dividerColor = color
    }

    /** Width of the divider, in px, or in dp when dp is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * rv.resources.displayMetrics.density).toInt() else width
    }

    /**
     * Takes a single pixel margin for both ends, while the library's setMargin takes separate
     * start and end values and a dp flag.
     */
    fun setMargin(margin: Int) {
        this.margin = margin
    }

    internal fun build(orientation: Int): RecyclerView.ItemDecoration {
        // The androidx DividerItemDecoration draws a divider after every row, the last one
        // included, while the library's decoration leaves both list ends bare by default.
        val decoration = DividerItemDecoration(rv.context, orientation)
        val base = drawable ?: GradientDrawable().apply {
            setColor(dividerColor ?: Color.TRANSPARENT)
            if (orientation == RecyclerView.VERTICAL) setSize(0, size) else setSize(size, 0)
        }
        decoration.setDrawable(
            if (orientation == RecyclerView.VERTICAL) InsetDrawable(base, margin, 0, margin, 0)
            else InsetDrawable(base, 0, margin, 0, margin)
        )
        return decoration
    }
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(this)
    decoration.block()
    val orientation = (layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
    addItemDecoration(decoration.build(orientation))
    return this
}
