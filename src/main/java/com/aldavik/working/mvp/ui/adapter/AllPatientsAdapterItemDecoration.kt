/*
 * Draws a pinned copy of the nearest title row over the top of a list backed by
 * AllPatientsAdapter. Each draw pass finds the first visible child's position and walks back to
 * the closest title with findHeaderPosition. The adapter then creates and binds a new holder for
 * that title, layoutPinnedHeader sizes the view, and it is drawn, pushed up when the next title
 * reaches it.
 */
package com.aldavik.working.mvp.ui.adapter

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AllPatientsAdapterItemDecoration : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.adapter !is AllPatientsAdapter || parent.childCount <= 0) {
            return
        }
        val adapter: AllPatientsAdapter = parent.adapter as AllPatientsAdapter
        // If the top child has no adapter position (-1), findHeaderPosition returns -1 and nothing
        // is drawn.
        val childAdapterPosition: Int = parent.getChildAdapterPosition(parent.getChildAt(0))
        val findHeaderPosition = findHeaderPosition(childAdapterPosition, adapter)
        if (findHeaderPosition == -1) {
            return
        }
        // This holder is never attached to the list, so it must be measured and laid out by hand
        // before drawing.
        val createViewHolder =
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(findHeaderPosition))
        adapter.onBindViewHolder(createViewHolder, findHeaderPosition)
        val itemView: View = createViewHolder.itemView
        layoutPinnedHeader(itemView, parent)
        val childCount: Int = parent.childCount
        // Shift the pinned header up while the next title is pushing it out
        var top = 0
        var i = 0
        while (true) {
            if (i >= childCount) {
                break
            } else if (adapter.isTitleAt(parent.getChildAdapterPosition(parent.getChildAt(i)))) {
                val childTop: Int = parent.getChildAt(i).top
                val height: Int = itemView.height
                // Only a title whose top lies strictly inside the header's height moves it: height
                // 60 and childTop 40 give top = -20, lifting the header by 20 px.
                if (childTop < height && childTop > 0) {
                    top = childTop - height
                    break
                }
            }
            i++
        }
        val layoutParams =
            itemView.layoutParams as RecyclerView.LayoutParams
        // Restoring to the saved count keeps the translate and clip from affecting later drawing
        // on the canvas.
        val save: Int = c.save()
        c.translate(
            layoutParams.leftMargin.toFloat(),
            top.toFloat()
        )
        c.clipRect(
            0,
            0,
            parent.width,
            itemView.measuredHeight
        )
        itemView.draw(c)
        c.restoreToCount(save)
    }

    /**
     * Measures only when a layout is pending; height is exact for a positive fixed height and
     * otherwise unspecified, so the content decides it.
     */
    fun layoutPinnedHeader(view: View, parent: RecyclerView) {
        if (view.isLayoutRequested) {
            val layoutParams =
                view.layoutParams as RecyclerView.LayoutParams
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    parent.measuredWidth - layoutParams.leftMargin - layoutParams.rightMargin,
                    View.MeasureSpec.EXACTLY
                ),
                if (layoutParams.height > 0) {
                    View.MeasureSpec.makeMeasureSpec(
                        layoutParams.height,
                        View.MeasureSpec.EXACTLY
                    )
                } else {
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                }
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    /**
     * Returns -1 when no title exists at or before the start position, including a negative start.
     */
    fun findHeaderPosition(firstAdapterPosition: Int, allPatientsAdapter: AllPatientsAdapter): Int {
        var position = firstAdapterPosition
        while (position >= 0) {
            val previous = position - 1
            if (allPatientsAdapter.isTitleAt(position)) {
                return position
            }
            position = previous
        }
        return -1
    }
}
