/*
 * Shows a news feed in a RecyclerView: an optional banner of ads comes first, followed by news
 * content rows. setNewsData rebuilds the list from a response bean, and appendContents adds more
 * rows; both refresh the whole list. Items are stored as Any. The ad list counts as one item and
 * each ContentBean as another, so an item's class decides its view type and holder. The banner is
 * looked up at adapter position 0 to pause or resume its auto-scroll. Tapping a row passes its id
 * to the callback and then opens the news detail page.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.StringCallback
import app.image.loadUrlWithPlaceholder
import app.navigation.H5Router
import app.util.DebounceState
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.NewsDataResBean
import cn.welvivex.cjyl.mvp.ui.view.NewsBannerView
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.ContentBean

class NewsListAdapter(var callback: StringCallback?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var bannerViewType = 0
    val contentViewType = 1

    private val items = mutableListOf<Any>()

    override fun getItemCount() = items.size

    /**
     * Anything that is not a ContentBean maps to the banner type, which matches setNewsData
     * because the ad list is the only other kind of item it adds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ContentBean -> contentViewType
            else -> bannerViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            bannerViewType -> {
                val vh = holder as NewsListBannerViewHolder
                // This cast is unchecked; the item at this position is the adList that setNewsData
                // added whole.
                vh.bindAds(items[position] as List<AdBean>)
            }

            contentViewType -> {
                val vh = holder as NewsListItemViewHolder
                vh.bind(items[position] as ContentBean)
            }
        }
    }

    /**
     * Banner holders wrap a NewsBannerView built in code, and every other view type inflates the
     * news item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            bannerViewType -> {
                val view = NewsBannerView(parent.context)
                return NewsListBannerViewHolder(view)
            }

            else -> {}
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_news_list_item_view, parent, false)
        return NewsListItemViewHolder(view)
    }

    fun setNewsData(bean: NewsDataResBean?) {
        items.clear()

        // banner
        val adList = bean?.adList
        // A null or empty ad list adds no banner, so position 0 is then a content row.
        if (adList?.isNotEmpty() == true) {
            items.add(adList)
        }

        val contentList = bean?.newsListRes?.rows
        if (contentList?.isNotEmpty() == true) {
            items.addAll(contentList)
        }

        notifyDataSetChanged()
    }

    /**
     * A null list adds nothing, but the list is still fully refreshed.
     */
    fun appendContents(list: List<ContentBean>?) {
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Only position 0 can hold the banner; if that holder is absent or is a content row, nothing
     * happens.
     */
    fun pauseBanners(rv: RecyclerView?) {
        val vh = rv?.findViewHolderForAdapterPosition(0)
        if (vh is NewsListBannerViewHolder) {
            vh.pauseBanner()
        }
    }

    fun resumeBanners(rv: RecyclerView?) {
        val vh = rv?.findViewHolderForAdapterPosition(0)

        if (vh is NewsListBannerViewHolder) {
            vh.resumeBanner()
        }
    }

    inner class NewsListBannerViewHolder(val bannerView: View) :
        RecyclerView.ViewHolder(bannerView) {

        fun bindAds(adList: List<AdBean>) {
            val banner = bannerView as NewsBannerView
            banner.setBannerData(adList)
        }

        fun pauseBanner() {
            val banner = bannerView as NewsBannerView
            banner.stopAutoScroll()
        }

        fun resumeBanner() {
            val banner = bannerView as NewsBannerView
            banner.startAutoScroll()
        }
    }

    inner class NewsListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set by bind and read by the click handler; it stays null until the holder is first
         * bound.
         */
        var content: ContentBean? = null

        private val titleView by lazy {
            itemView.findViewById<TextView>(R.id.holder_news_list_item_title)
        }
        private val tagView by lazy {
            itemView.findViewById<TextView>(R.id.holder_news_list_item_tag)
        }

        private val coverView by lazy {
            itemView.findViewById<ImageView>(R.id.holder_news_list_item_cover)
        }

        /**
         * The listener is attached once per holder and reads content at click time, so a recycled
         * holder reports the row it is currently bound to.
         */
        init {
            itemView.setOnClickListener { v ->
                onItemClick(this, this@NewsListAdapter, v)
            }
        }

        private fun onItemClick(
            holder: NewsListItemViewHolder?,
            adapter: NewsListAdapter,
            v: View
        ) {
            // ignore rapid repeated clicks
            if (DebounceState.isDebounced()) {
                return
            }
            // A missing or blank id stops here, so the non-null assertions below only run when an
            // id exists.
            if (holder?.content?.id.isNullOrBlank()) {
                return
            }

            // The callback receives the id before the detail page is opened.
            adapter.callback?.accept(holder?.content?.id!!)
            H5Router.openNewsDetail(holder?.content?.id!!)
        }

        fun bind(content: ContentBean) {
            this.content = content

            titleView.text = content.title
            tagView.text = content.channelName
            coverView.loadUrlWithPlaceholder(content.picCover, R.mipmap.common_default_news_ic)
        }
    }
}
