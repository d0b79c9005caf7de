/*
 * Shows poster thumbnails in a horizontal RecyclerView and draws a frame on the one at
 * currentPosition. The item count and each cover are read from the listener's getPosters at layout
 * and bind time. The list is therefore empty until a listener is set and a refresh happens. A tap,
 * setCurrentItem or resetToFirst moves currentPosition and calls notifyDataSetChanged, so every
 * visible holder re-checks whether it is the selected one. Only a tap reports onItemSelected back
 * to the listener.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlWithDefault
import app.util.DebounceState
import com.aldavik.common.entity.PosterBean
import com.aldavik.working.R

/**
 * 海报模板缩略图列表
 */
class PosterTemplateThumbView : FrameLayout {

    private var listener: OnPosterTemplateThumbListener? = null
    /**
     * Index of the framed thumbnail, shared by this view and every ThumbItem. Nothing here checks
     * it against the poster count.
     */
    private var currentPosition = 0

    interface OnPosterTemplateThumbListener {
        fun onItemSelected(position: Int)
        fun getPosters(): List<PosterBean>
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_poster_template_thumb, this)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).layoutManager =
            linearLayoutManager
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).adapter =
            ThumbListAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_poster_template_thumb, this)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).layoutManager =
            linearLayoutManager
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).adapter =
            ThumbListAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_poster_template_thumb, this)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).layoutManager =
            linearLayoutManager
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).adapter =
            ThumbListAdapter()
    }

    /**
     * Jumps to the start without animation and, like setCurrentItem, does not call onItemSelected.
     */
    fun resetToFirst() {
        currentPosition = 0

        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).adapter?.notifyDataSetChanged()
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).scrollToPosition(
            0
        )
    }

    /**
     * Does not call onItemSelected, so a selection made elsewhere can be mirrored here without
     * being reported back.
     */
    fun setCurrentItem(setPosition: Int) {
        currentPosition = setPosition

        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).smoothScrollToPosition(
            setPosition
        )
        (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * 设置事件监听器
     */
    fun setPosterTemplateThumbViewListener(listener: OnPosterTemplateThumbListener) {
        // Setting the listener does not refresh the list; the poster count is picked up at the
        // next notify, for example from resetToFirst.
        this.listener = listener
    }

    /**
     * Holds no data of its own; the count and the covers come from the listener on each call.
     */
    inner class ThumbListAdapter : RecyclerView.Adapter<ThumbItem>() {
        override fun onBindViewHolder(holder: ThumbItem, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbItem {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                R.layout.wt_holder_poster_template_thumb,
                parent,
                false
            )
            return ThumbItem(view)
        }

        override fun getItemCount(): Int {
            // With no listener set, the list has zero items.
            return listener?.getPosters()?.size ?: 0
        }
    }

    inner class ThumbItem(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * 当前位置
         */
        private var position = 0

        private val coverLazy: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.wt_holder_poster_template_thumb_cover)
        }
        private val frameLazy: View by lazy {
            itemView.findViewById<View>(R.id.wt_holder_poster_template_thumb_frame)
        }

        fun getCoverView(): ImageView {
            return coverLazy
        }

        fun getFrameView(): View {
            return frameLazy
        }

        init {
            itemView.setOnClickListener { onItemClick(it) }
            // Stays hidden until bind decides whether this holder is the selected one.
            getFrameView().visibility = GONE // 默认为不可见
        }

        private fun onItemClick(v: View) {
            // 短时间内按钮多次触发处理
            if (DebounceState.isDebounced()) {
                return
            }

            // Example: with thumbnail 1 framed, tapping thumbnail 3 sets currentPosition to 3, and
            // the rebind frames only 3. The listener then receives 3.
            currentPosition = position
            (findCachedView(R.id.wt_view_poster_template_thumb_recycler) as RecyclerView).adapter?.notifyDataSetChanged()
            listener?.onItemSelected(position)
        }

        fun bind(position: Int) {
            // 记录当前位置
            this.position = position

            // 更新边框效果
            if (position == currentPosition) {
                getFrameView().visibility = VISIBLE
            } else {
                getFrameView().visibility = GONE
            }

            // Indexes the same list that getItemCount sized, so that list must still hold this
            // position when the bind happens. The cover falls back to wt_poster_def_bg.
            val isFull = listener?.getPosters()
            if (isFull != null) {
                val poster = isFull[position]
                if (poster != null) {
                    getCoverView().loadUrlWithDefault(
                        poster.pic,
                        R.mipmap.wt_poster_def_bg,
                        true
                    )
                }
            }
        }
    }


    /**
     * 缓存视图id和视图对象的映射
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 查找并缓存视图
     * @param resId 视图资源id
     * @return 对应的视图对象
     */
    fun findCachedView(resId: Int): View? {
        // Only views that were found are stored; a missing id is searched for again on every call,
        // and clearViewCache forces fresh lookups.
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
