/*
 * A LinearLayout that inflates a layout holding a RecyclerView and sets it up with a horizontal
 * LinearLayoutManager and a HeadOverlayAdapter. Each constructor performs this same setup,
 * including setOverlyingItem, so the overlap and elevation behaviour is ready before data arrives.
 * Callers pass avatar lists through setItems, which forwards them to that adapter. View lookups go
 * through findCachedView, which keeps found views in viewCache by id until clearViewCache is
 * called.
 */
package com.aldavik.common.widgets.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavik.common.R

class HeadOverlayView : LinearLayout {

    /**
     * Maps a view id to the view found for it, so findViewById runs at most once per id until the
     * cache is cleared.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Kotlin 构造函数
    constructor(context: Context?): super(context) {
        // 初始化布局
        LayoutInflater.from(this.context).inflate(R.layout.common_head_overlay_layout, this)
        // The inflated layout must contain the recycler id: if the lookup returns null, the cast
        // to RecyclerView throws.
        val layoutManager = LinearLayoutManager(this.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        (findCachedView(R.id.common_head_overlay_recycler_view) as RecyclerView).let {
            it.layoutManager = layoutManager
            it.adapter = HeadOverlayAdapter()
            (it.adapter as HeadOverlayAdapter).setOverlyingItem(it)
        }
    }

    /**
     * Relies on the constructor having attached a HeadOverlayAdapter. Passing null clears the
     * avatars.
     */
    fun setItems(list: List<String>?){
        ((findCachedView(R.id.common_head_overlay_recycler_view) as RecyclerView).adapter as HeadOverlayAdapter).setItems(list)
    }

    // Kotlin 构造函数
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        // 初始化布局
        LayoutInflater.from(this.context).inflate(R.layout.common_head_overlay_layout, this)
        val layoutManager = LinearLayoutManager(this.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        (findCachedView(R.id.common_head_overlay_recycler_view) as RecyclerView).let {
            it.layoutManager = layoutManager
            it.adapter = HeadOverlayAdapter()
            (it.adapter as HeadOverlayAdapter).setOverlyingItem(it)
        }
    }

    // Kotlin 构造函数
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // 初始化布局
        LayoutInflater.from(this.context).inflate(R.layout.common_head_overlay_layout, this)
        val layoutManager = LinearLayoutManager(this.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        (findCachedView(R.id.common_head_overlay_recycler_view) as RecyclerView).let {
            it.layoutManager = layoutManager
            it.adapter = HeadOverlayAdapter()
            (it.adapter as HeadOverlayAdapter).setOverlyingItem(it)
        }
    }

    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        // Later lookups fall back to findViewById and refill the cache.
        viewCache.clear()
    }

    /**
     * 查找缓存的视图
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // A missing id returns null straight from the function without storing anything, so it
            // is searched again on every call.
            findViewById(viewId) ?: return null
        }
    }
}
