/*
 * Shows one project card: cover image, name, description, join state, join count and a horizontal
 * row of at most five overlapping avatars. Each constructor inflates the layout, gives the
 * recycler a horizontal layout manager and a PaediatricsHeadListAdapter, and wires the join
 * button. setData stores the ItemInfo that the join click later reads. It also passes the avatar
 * URLs to the adapter, which fills avatarUrls and reads that list directly. The join click must
 * pass a debounce check and a StoreGuard check before it opens the project through H5Router.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.ItemInfo

import com.google.android.material.imageview.ShapeableImageView

import app.util.DebounceState
import app.util.DimensionUtils
import app.navigation.H5Router
import app.image.loadUrl
import app.image.loadUrlWithPlaceholder
import ui.dialog.StoreGuard

class MainHomePediatricAllianceView: FrameLayout {
    private val viewCache = mutableMapOf<Int, View>()
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    /**
     * Owned by the outer view and read by both inner classes; only updateAvatars replaces its
     * contents.
     */
    private val avatarUrls = ArrayList<String>()
    /**
     * Holds the last non-null item given to setData. It is null until then, and the join click
     * does nothing while it is null.
     */
    private var itemInfo: ItemInfo? = null

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        private fun handleJoinClick(v: MainHomePediatricAllianceView, it: View) {
            // Returns early while a recent click is still debounced, then again when
            // StoreGuard.checkClinic returns true. The cast requires an AppCompatActivity host.
            if (DebounceState.isDebounced()) {
                return
            }
            if (StoreGuard.checkClinic((v.context as AppCompatActivity).supportFragmentManager)) {
                return
            }

            v.itemInfo?.let {
                // isJoin == 1 is passed as the joined flag, and the numeric id as a string.
                H5Router.openProject(it.isJoin == 1, it.id.toString())
            }
        }
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_main_home_paediatrics_layout, this)
        (findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView).layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        (findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView).adapter =
                PaediatricsHeadListAdapter()

        // The non-null assertion throws if the layout has no join button.
        findCachedView(R.id.view_main_home_paediatrics_layout_btn)!!
                .setOnClickListener { handleJoinClick(this, it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_main_home_paediatrics_layout, this)
        (findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView).layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        (findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView).adapter =
                PaediatricsHeadListAdapter()

        findCachedView(R.id.view_main_home_paediatrics_layout_btn)!!
                .setOnClickListener { handleJoinClick(this, it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_main_home_paediatrics_layout, this)
        (findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView).layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        (findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView).adapter =
                PaediatricsHeadListAdapter()

        findCachedView(R.id.view_main_home_paediatrics_layout_btn)!!
                .setOnClickListener { handleJoinClick(this, it) }
    }

    fun setData(item: ItemInfo?) {
        // A null item hides the card but leaves the previous itemInfo in place, so the join
        // handler still uses it.
        if (item == null) {
            visibility = View.GONE
            return
        }
        itemInfo = item

        (findCachedView(R.id.view_main_home_paediatrics_cover_img) as ImageView)
                .loadUrl(item.picPath, true)

        (findCachedView(R.id.view_main_home_paediatrics_item_name) as TextView)
                .text = item.name
        (findCachedView(R.id.view_main_home_paediatrics_item_description) as TextView)
                .text = item.description

        // Only 0 shows the not-joined icon and any other value shows the joined icon, while the
        // click handler treats only 1 as joined.
        if (item.isJoin == 0) {
            (findCachedView(R.id.view_main_home_paediatrics_join_img) as ImageView)
                    .setImageResource(R.mipmap.project_join_no_ic)
        } else {
            (findCachedView(R.id.view_main_home_paediatrics_join_img) as ImageView)
                    .setImageResource(R.mipmap.project_join_ic)
        }

        (findCachedView(R.id.view_main_home_paediatrics_num) as TextView)
                .text = "${item.joinNum}人已加入此项目"

        // Makes the card visible again if an earlier null call hid it.
        visibility = View.VISIBLE
        ((findCachedView(R.id.view_main_home_paediatrics_recycler) as RecyclerView)
                .adapter as PaediatricsHeadListAdapter).updateAvatars(item.vatars)

    }
    /**
     * 儿科项目列表头像项
     */
    inner class PaediatricsHeadItem(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up on this holder's first bind and reused for its later binds.
         */
        val imgHead by lazy { view.findViewById<ShapeableImageView>(R.id.item_view_main_home_paediatrics_head_img) }
        fun bind(position: Int) {
            // Positions come from getItemCount, so they stay below both five and avatarUrls.size.
            imgHead.loadUrlWithPlaceholder(avatarUrls[position], R.mipmap.common_head_def_ic)

            // Margins are reset on every bind because holders are reused across positions. The
            // first avatar has none, and each later one is pulled 5dp left so it overlaps its
            // neighbour.
            if (position == 0) {
                setViewMargins(view, 0, 0, 0, 0)
            } else {
                setViewMargins(view, -DimensionUtils.dpToPx(5f), 0, 0, 0)
            }
        }

        fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            val params = view.layoutParams
            // Items inflated with the RecyclerView as parent get RecyclerView.LayoutParams, which
            // are MarginLayoutParams; views with other params are left untouched.
            if (params is ViewGroup.MarginLayoutParams) {
                params.setMargins(left, top, right, bottom)
                view.requestLayout()
            }
        }
    }

    /**
     * 儿科项目列表适配器
     */
    inner class PaediatricsHeadListAdapter : RecyclerView.Adapter<PaediatricsHeadItem>() {
        // 最多显示5条
        private val maxShowCount = 5
        override fun getItemCount(): Int {
            // Caps the row at five: with 8 URLs only positions 0 to 4 are shown, and with 3 URLs
            // all three are shown.
            return if (avatarUrls.size > maxShowCount) {
                maxShowCount
            } else {
                avatarUrls.size
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaediatricsHeadItem {
            return PaediatricsHeadItem(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_view_main_home_paediatrics_head_layout, parent, false)
            )
        }

        override fun onBindViewHolder(holder: PaediatricsHeadItem, position: Int) {
            holder.bind(position)
        }

        fun updateAvatars(vatars: List<String>?) {
            // Copies the given list, or leaves avatarUrls empty for null, then redraws every row.
            avatarUrls.clear()
            vatars?.let { avatarUrls.addAll(it) }
            notifyDataSetChanged()
        }
    }
}
