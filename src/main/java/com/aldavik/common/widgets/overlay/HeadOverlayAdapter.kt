/*
 * Shows up to eight avatars in a horizontal RecyclerView, loaded as circles with Glide, with a
 * default image for any empty entry. setItems replaces the whole list and rebinds it, and
 * getItemCount caps how many rows are bound. setOverlyingItem must be called once on the hosting
 * RecyclerView. It adds a negative right offset so neighbouring avatars overlap, and on API 21+ a
 * scroll listener that gives views further left a higher elevation so they draw on top.
 */
package com.aldavik.common.widgets.overlay

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.util.ScreenUtils
import com.aldavik.common.R

class HeadOverlayAdapter : RecyclerView.Adapter<HeadOverlayAdapter.HeadViewHolder>() {
    /**
     * Upper limit on bound rows, also used by the decoration to pick the position that gets no
     * overlap offset.
     */
    private val maxCount = 8

    // 条目数据
    private val items: MutableList<String> = mutableListOf()

    inner class HeadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // Looked up once per holder on first use, then reused on every rebind.
        val headImage: ImageView by lazy { view.findViewById<ImageView>(R.id.common_head_overlay_head_view) }

        fun bindItem(position: Int) {
            // An empty string loads the bundled default avatar instead of a URL.
            if (items[position].isNullOrEmpty()) {
                // 显示默认头像
                Glide.with(view.context).load(R.mipmap.common_head_def_ic).circleCrop().into(headImage)
            } else {
                //有数据
                Glide.with(view.context).load(items[position]).circleCrop().into(headImage)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.common_head_overlay_item_layout, parent, false)
        return HeadViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HeadViewHolder, position: Int) {
        holder.bindItem(position)
    }

    fun setOverlyingItem(recyclerView: RecyclerView?) {
        if (recyclerView == null) return

        // 设置重叠间距
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every position except 7 is pulled 10dp into its right neighbour. With 3 items,
                // positions 0, 1 and 2 all get the offset, because only position 7 is exempt.
                if (parent.getChildAdapterPosition(view) != maxCount - 1) {
                    outRect.right = ScreenUtils.dpToPx(-10f)
                }
            }
        })
        // 设置阴影层次
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Requires a LinearLayoutManager on this RecyclerView, or the cast throws.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val visibleItemCount =
                        layoutManager.findLastVisibleItemPosition() - firstVisibleItem
                    // zDepth starts at 1 and drops by 5 for each view found, so the views get 1,
                    // -4, -9 and so on from left to right.
                    var zDepth = 1
                    // The range runs one position past each end of the visible range to cover
                    // partly shown views. Positions with no laid-out view are skipped and do not
                    // lower zDepth.
                    for (i in firstVisibleItem - 1..firstVisibleItem + visibleItemCount + 1) {
                        val view = layoutManager.findViewByPosition(i)
                        if (null != view) {
                            view.elevation = zDepth.toFloat()
                            zDepth -= 5
                        }
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // Extra entries stay in items but are never bound. For example, with 12 URLs only the
        // first 8 show.
        if (items.size >= maxCount) {
            return maxCount
        } else return items.size
    }

    /**
     * A null list just clears the avatars. The elements are copied into items, so later changes to
     * the caller's list have no effect until setItems is called again.
     */
    fun setItems(list: List<String>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
