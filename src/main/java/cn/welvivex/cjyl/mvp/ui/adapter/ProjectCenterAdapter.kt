/*
 * Shows a project list in a RecyclerView whose first row is a swiping banner made of up to three
 * leading entries, followed by one plain row per remaining entry. updateItems splits the incoming
 * list into that shape, storing the banner entries as a nested list. getItemViewType tells the two
 * row kinds apart by whether the stored entry is a list. That view type picks the holder in
 * onCreateViewHolder, and onBindViewHolder casts the entry back to match the holder. Both row
 * kinds open the project page for the entry's id on a click.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.image.loadUrl
import app.navigation.H5Router
import app.util.DebounceState
import app.util.DimensionUtils

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean

import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator

class ProjectCenterAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds either one MutableList<ItemBean> at index 0 for the banner, or ItemBean entries; no
     * other element types are added.
     */
    private val items: MutableList<Any> = mutableListOf()

    private interface ViewModelType {
        companion object {
            const val BANNER = 0
            const val ITEM = 1
        }
    }

    /**
     * Consumes the caller's list: its first three entries are removed from it by removeAt(0).
     * Example: 5 entries give [list of 3, 4th, 5th] and a count of 3; 2 entries give only the
     * banner row; null or empty leaves no rows but still notifies.
     */
    fun updateItems(list: ArrayList<ItemBean>?) {
        items.clear()
        val items = list
        if (items != null && items.isNotEmpty()) {
            // The first three entries are moved into a single banner row
            val bannerItems = mutableListOf<ItemBean>()

            // Takes at most three entries, stopping early once the list runs out.
            for (i in 0 until 3) {
                if (items.isNotEmpty()) {
                    bannerItems.add(items.removeAt(0))
                }
            }

            if (bannerItems.isNotEmpty()) {
                this.items.add(bannerItems)
            }

            if (items.isNotEmpty()) {
                this.items.addAll(items)
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * The banner is recognised by its type rather than its position, so it stays correct even if
     * the list has no banner row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].run {
            if (this is MutableList<*>) ViewModelType.BANNER else ViewModelType.ITEM
        }
    }

    /**
     * The casts hold because getItemViewType chose the holder from the same entry's type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BannerViewHolder -> holder.bindItems(item as MutableList<ItemBean>)
            is ItemViewHolder -> holder.bind(item as ItemBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder

        // Any view type other than BANNER gets the plain row holder.
        when (viewType) {
            ViewModelType.BANNER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_project_center_banner_view,
                    parent,
                    false
                );
                holder = BannerViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_project_center_item_view,
                    parent,
                    false
                );
                holder = ItemViewHolder(view);
            }

        }

        return holder;
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Ignores the data argument in onBindView and reads the enclosing holder's items list,
         * which is the same list passed to this adapter's constructor in init.
         */
        private inner class BannerListAdapter(list: List<ItemBean>) :
            BannerAdapter<ItemBean, BannerListAdapter.BannerHolderView>(list) {

            inner class BannerHolderView(view: View) : RecyclerView.ViewHolder(view) {
                private val rootView: View = view;

                private val imageView: ImageView by lazy {
                    rootView.findViewById(R.id.holder_project_center_banner_item_bg)
                }

                private val applyButton: TextView by lazy {
                    rootView.findViewById(R.id.holder_project_center_banner_item_apply_btn)
                }


                /**
                 * Clicks that DebounceState.isFastClick() flags are dropped, and entries with a
                 * null id open nothing.
                 */
                private fun handleItemClick(itemBean: ItemBean, view: View) {
                    if (DebounceState.isFastClick()) return
                    itemBean.id?.also { H5Router.openProjectCenter(it) }
                }

                fun bind(itemBean: ItemBean) {
                    applyButton.visibility = if (itemBean.isApplyFor()) View.VISIBLE else View.GONE
                    imageView.loadUrl(itemBean.picPath, true)

                    rootView.setOnClickListener { view ->
                        handleItemClick(itemBean, view)
                    }

                }
            }

            override fun onBindView(
                holder: BannerHolderView?,
                data: ItemBean?,
                position: Int,
                size: Int
            ) {
                // Does nothing when the banner library passes a null holder.
                holder?.also {
                    val itemBean = this@BannerViewHolder.items[position];
                    it.bind(itemBean);
                }

            }

            override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolderView {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_project_center_banner_item_view,
                    parent,
                    false
                );

                val holder = BannerHolderView(view)
                return holder;
            }


        }

        /**
         * Must stay declared above the init block, because Kotlin runs property initializers and
         * init blocks in order, and init hands this list to the adapter.
         */
        private val items: MutableList<ItemBean> = mutableListOf();

        private val rootView: View = view;

        private val banner: Banner<ItemBean, BannerListAdapter> by lazy {
            rootView.findViewById(R.id.holder_project_center_banner_view_2)
        }

        private val indicator: RectangleIndicator by lazy {
            rootView.findViewById(R.id.holder_project_center_cursor_view)
        }

        /**
         * Replaces the contents of the list the adapter already holds instead of creating a new
         * adapter, then refreshes it, moves to page 1 without animation and updates the indicator.
         */
        fun bindItems(itemList: List<ItemBean>) {
            items.clear()
            items.addAll(itemList)
            (banner.adapter as BannerListAdapter).notifyDataSetChanged()
            banner.setCurrentItem(1, false)
            banner.setIndicatorPageChange()
        }

        init {
            banner.setAdapter(BannerListAdapter(items))
            // Requires the RecyclerView's context to be an AppCompatActivity; any other context
            // makes this cast throw ClassCastException.
            banner.addBannerLifecycleObserver(view.context as AppCompatActivity)
            banner.getViewPager2().setClipChildren(false)
            // The values 25 and 10 and the 1.0f scale are passed straight to the library's gallery
            // effect.
            banner.setBannerGalleryEffect(25, 10, 1.0f);
            banner.setIndicator(indicator, false);
            banner.setIndicatorNormalColor(Color.parseColor("#999999"))
            banner.setIndicatorSelectedColor(Color.parseColor("#E94544"))
            // Indicator sizes are given in dp and converted to pixels, so the 9 by 3 dp bars and 3
            // dp gaps keep their size across screen densities.
            banner.setIndicatorSpace(DimensionUtils.dpToPx(3.0f))
            banner.setIndicatorWidth(
                DimensionUtils.dpToPx(9.0f), DimensionUtils.dpToPx(9.0f)
            )
            banner.setIndicatorHeight(DimensionUtils.dpToPx(3.0f));
        }

    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootLayout: LinearLayout by lazy {
            itemView.findViewById(R.id.holder_project_center_item_root)
        }

        private val nameView: TextView by lazy {
            itemView.findViewById(R.id.holder_project_center_item_name)
        }

        private val nameTagView: TextView by lazy {
            itemView.findViewById(R.id.holder_project_center_item_name_tag)
        }

        private val contentView: TextView by lazy {
            itemView.findViewById(R.id.holder_project_center_item_content)
        }

        private val coverView: ImageView by lazy {
            itemView.findViewById(R.id.holder_project_center_item_cover)
        }

        /**
         * Null name or description shows as empty text, and the tag is shown only for entries that
         * isApplyFor() accepts.
         */
        fun bind(itemBean: ItemBean) {
            nameView.text = itemBean.name ?: "";
            nameTagView.visibility = if (itemBean.isApplyFor()) View.VISIBLE else View.GONE
            contentView.text = itemBean.description ?: "";
            coverView.loadUrl(url = itemBean.logo, true)
            rootLayout.setOnClickListener { view ->
                handleItemClick(itemBean, view)
            };
        }

        /**
         * Same click rule as the banner pages: fast repeat clicks are dropped and an entry without
         * an id opens nothing.
         */
        private fun handleItemClick(itemBean: ItemBean, view: View) {
            if (DebounceState.isFastClick()) return
            itemBean.id?.also { H5Router.openProjectCenter(it) }
        }

    }
}
