/*
 * Shows a paged ad banner sized to a fixed aspect of the screen width, whose pages are the AdBean
 * items passed to setData. Each constructor inflates the layout and gives the banner the shared
 * adList and a holder creator that builds LocalImageHolderView pages. It also posts a delayed
 * indicator margin tweak. setData refills adList in place and refreshes the banner, choosing
 * looping and auto-turning by item count; startAutoPlay and stopAutoPlay restart or halt turning
 * afterwards. A banner tap indexes adList and runs that item's jumpAction with the host activity.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

import cn.welvivex.cjyl.R

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.aldavik.common.entity.AdBean

import app.util.DimensionUtils
import app.util.ScreenUtils
import com.bumptech.glide.Glide

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "MemberVisibilityCanBePrivate")
class MainHomeAdView: LinearLayout {
    /**
     * Caches child lookups by id. A miss returns null and is not stored, so a later call searches
     * again; clearViewCache empties the cache so every id is looked up afresh.
     */
    private val viewCache = mutableMapOf<Int, View>()
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    /**
     * This same list object is handed to the banner in setPages, so it is changed in place rather
     * than replaced for the banner to see new ads.
     */
    private val adList: MutableList<AdBean> = mutableListOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * All three constructors run the same setup. The banner height keeps a 345:100 width-to-height
     * ratio on the screen width minus 30dp, in integer pixels: with a 1080 px screen and 30dp as
     * 90 px, 990 * 100 / 345 = 286.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_ad_layout,this)
        val bannerWidth = ScreenUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(30f)
        val item_banner_height = bannerWidth * 100 / 345
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>).layoutParams.height = item_banner_height
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<AdBean>)
                .setPages(object: CBViewHolderCreator {
                    // The banner calls this per page with the view inflated from getLayoutId; the
                    // non-null assertion throws if it passes null.
                    override fun createHolder(ite: View?): Holder<AdBean> {
                        return LocalImageHolderView(ite!!)
                    }
                    override fun getLayoutId(): Int {
                        return R.layout.holder_banner_item_layout
                    }
                }, adList)
                .setPointViewVisible(true)
                .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator_point_2, R.mipmap.ic_page_indicator_point_1))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener { i -> handleItemClick(this, i) }
        // Posted on the banner with a 100 ms delay, so the margin change runs after the
        // constructor returns; nothing is posted if the banner id is not found.
        findCachedView(R.id.main_home_ad_banner)
                ?.postDelayed({ adjustIndicatorMargin(this) }, 100L)
    }

    companion object {
        /**
         * i is the page index reported by the banner and is used directly on adList. The cast
         * requires the view to be hosted in a FragmentActivity, otherwise it throws
         * ClassCastException.
         */
        private fun handleItemClick (adView: MainHomeAdView, i: Int) {
            adView.adList[i].jumpAction(adView.context as FragmentActivity)
        }

        /**
         * 指示条距离底部有间距
         */
        private fun adjustIndicatorMargin(adView: MainHomeAdView) {
            // The indicator container lookup below still asserts non-null and throws if the banner
            // has no such child.
            if (adView.findCachedView(R.id.main_home_ad_banner) == null) {
                return
            }
            val fillParams = (adView.findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>)
                    .findViewById<ViewGroup>(R.id.loPageTurningPoint)!!
                    .layoutParams as RelativeLayout.LayoutParams
            // Lifts the page indicator 5dp above the banner's bottom edge.
            fillParams.bottomMargin = DimensionUtils.dpToPx(5f)
        }
    }

    /**
     * Same setup as the one-argument constructor, used for inflation from XML attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_ad_layout,this)
        val bannerWidth = ScreenUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(30f)
        val item_banner_height = bannerWidth * 100 / 345
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>).layoutParams.height = item_banner_height
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<AdBean>)
                .setPages(object: CBViewHolderCreator {
                    override fun createHolder(ite: View?): Holder<AdBean> {
                        return LocalImageHolderView(ite!!)
                    }
                    override fun getLayoutId(): Int {
                        return R.layout.holder_banner_item_layout
                    }
                }, adList)
                .setPointViewVisible(true)
                .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator_point_2, R.mipmap.ic_page_indicator_point_1))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener { i -> handleItemClick(this, i) }
        findCachedView(R.id.main_home_ad_banner)
                ?.postDelayed({ adjustIndicatorMargin(this) }, 100L)
    }

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_ad_layout,this)
        val bannerWidth = ScreenUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(30f)
        val item_banner_height = bannerWidth * 100 / 345
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>).layoutParams.height = item_banner_height
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<AdBean>)
                .setPages(object: CBViewHolderCreator {
                    override fun createHolder(ite: View?): Holder<AdBean> {
                        return LocalImageHolderView(ite!!)
                    }
                    override fun getLayoutId(): Int {
                        return R.layout.holder_banner_item_layout
                    }
                }, adList)
                .setPointViewVisible(true)
                .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator_point_2, R.mipmap.ic_page_indicator_point_1))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener { i -> handleItemClick(this, i) }
        findCachedView(R.id.main_home_ad_banner)
                ?.postDelayed({ adjustIndicatorMargin(this) }, 100L)
    }

    /**
     * One banner page. initView finds the ImageView once per holder, and updateUI loads the ad's
     * picPath into it with Glide.
     */
    inner class LocalImageHolderView internal constructor(val view: View) : Holder<AdBean>(view) {
        private var imageView: ImageView? = null
        override fun initView(ite: View?) {
            imageView = ite?.findViewById<View>(R.id.holder_banner_item_img) as ImageView?
        }

        override fun updateUI(bean: AdBean?) {
            // Any exception during loading is swallowed, so that page keeps whatever image it
            // already showed.
            try {
                imageView?.also {
                    Glide.with(view.context).load(bean?.picPath).into(it)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun setData(adList: List<AdBean>?) {
        // Null or empty input only hides the view; adList keeps its previous items and the banner
        // is not refreshed.
        if (adList.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        // Copies the caller's items, so later changes to the caller's list are not seen until
        // setData runs again.
        this.adList.clear()
        adList.forEach {
            this.adList.add(it)
        }

        // A single ad neither loops nor shows indicator points, and turning is not started here.
        // Two or more ads loop, show points and turn every 5000 ms.
        if (this.adList.size == 1) {
            (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>)
                    .setCanLoop(false)
            (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>)
                    .setPointViewVisible(false)
        } else {
            (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>)
                    .setCanLoop(true)
            (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>)
                    .setPointViewVisible(true)
            (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>?)
                    ?.startTurning(5000)
        }
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>?)
                ?.notifyDataSetChanged()
    }

    /**
     * 开始轮播
     */
    fun startAutoPlay() {
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>?)
                ?.startTurning(5000)
    }


    /**
     * 停止轮播
     */
    fun stopAutoPlay() {
        (findCachedView(R.id.main_home_ad_banner) as ConvenientBanner<*>?)
                ?.stopTurning()
    }
}
