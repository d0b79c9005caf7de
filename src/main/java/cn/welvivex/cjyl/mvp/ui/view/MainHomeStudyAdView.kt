/*
 * Shows a horizontally paged banner of ad images with a page indicator and opens an ad's target
 * when its page is tapped. Each of the three constructors inflates the same layout and sizes the
 * banner. Each then seeds the shared `adList` with one empty `AdBean`, so a placeholder page shows
 * until `setAdData` fills the list. The banner reads that same list object, so `setAdData` refills
 * it in place, calls `notifyDataSetChanged` and starts auto-turning. `LocalImageHolderView` draws
 * each page from one `AdBean`.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.image.loadResourceRounded
import app.image.loadRoundedUrlWithPlaceholder
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import cn.welvivex.cjyl.R
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.aldavik.common.entity.AdBean

class MainHomeStudyAdView : FrameLayout {

    /**
     * The banner is handed this exact list instance in `setPages`, so it must be mutated in place
     * and never reassigned, or the banner would keep showing the old entries.
     */
    private val adList = mutableListOf<AdBean>()

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_study_ad_layout, this)
        // Keeps a 345:150 aspect ratio for a banner 30dp narrower than the screen, with integer
        // division truncating. For example, a 1080px screen at density 3 gives (1080 - 90) * 150 /
        // 345 = 148500 / 345 = 430px.
        val bannerHeight = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)) * 150 / 345
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner).layoutParams.height = bannerHeight

        // If this seed entry's id is null or blank, `updateUI` draws the local placeholder shape
        // and the click handler ignores taps on it.
        adList.add(AdBean())
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner)
            .setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View?): Holder<AdBean> {
                    // Throws if the banner ever passes a null item view.
                    return LocalImageHolderView(itemView!!)
                }

                override fun getLayoutId(): Int {
                    return R.layout.holder_banner_study_item_layout
                }
            }, adList)
            .setPointViewVisible(true)
            .setCurrentItem(0)
            .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator_2, R.mipmap.ic_page_indicator_focused_2))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setOnItemClickListener { position: Int ->
                if (DebounceState.isDebounced()) {
                    return@setOnItemClickListener
                }
                // Entries with a null or blank id are treated as non-clickable, which covers the
                // seed placeholder.
                if (adList[position].id.isNullOrBlank()) {
                    return@setOnItemClickListener
                }
                // Requires the view's context to be a `FragmentActivity`; any other context makes
                // this cast throw when a real ad is tapped.
                adList[position].jumpAction(getContext() as FragmentActivity)
            }
    }

    /**
     * Repeats the first constructor's setup line for line, so any change to sizing, pages or click
     * handling has to be mirrored in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_study_ad_layout, this)
        val bannerHeight = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)) * 150 / 345
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner).layoutParams.height = bannerHeight

        adList.add(AdBean())
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner)
            .setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View?): Holder<AdBean> {
                    return LocalImageHolderView(itemView!!)
                }

                override fun getLayoutId(): Int {
                    return R.layout.holder_banner_study_item_layout
                }
            }, adList)
            .setPointViewVisible(true)
            .setCurrentItem(0)
            .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator_2, R.mipmap.ic_page_indicator_focused_2))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setOnItemClickListener { position: Int ->
                if (DebounceState.isDebounced()) {
                    return@setOnItemClickListener
                }
                if (adList[position].id.isNullOrBlank()) {
                    return@setOnItemClickListener
                }
                adList[position].jumpAction(getContext() as FragmentActivity)
            }
    }

    /**
     * Same setup again for the three-argument constructor used with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_study_ad_layout, this)
        val bannerHeight = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)) * 150 / 345
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner).layoutParams.height = bannerHeight

        adList.add(AdBean())
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner)
            .setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View?): Holder<AdBean> {
                    return LocalImageHolderView(itemView!!)
                }

                override fun getLayoutId(): Int {
                    return R.layout.holder_banner_study_item_layout
                }
            }, adList)
            .setPointViewVisible(true)
            .setCurrentItem(0)
            .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator_2, R.mipmap.ic_page_indicator_focused_2))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setOnItemClickListener { position: Int ->
                if (DebounceState.isDebounced()) {
                    return@setOnItemClickListener
                }
                if (adList[position].id.isNullOrBlank()) {
                    return@setOnItemClickListener
                }
                adList[position].jumpAction(getContext() as FragmentActivity)
            }
    }

    /**
     * 轮播图单项的Holder
     */
    inner class LocalImageHolderView(private val view: View) : Holder<AdBean>(view) {
        /**
         * Stays null until the banner calls `initView`, and `updateUI` then does nothing because
         * of the `let`.
         */
        private var imageView: ImageView? = null

        override fun initView(view: View?) {
            imageView = view?.findViewById(R.id.holder_banner_study_item_img)
        }

        fun getItemView(): View {
            return view
        }

        /**
         * Chooses the image source by id rather than by `picPath`. A blank id loads the local
         * placeholder shape, and any other id loads `picPath` as a URL; both use 5dp rounded
         * corners. Any exception from loading is swallowed, leaving the page as it was.
         */
        override fun updateUI(data: AdBean?) {
            try {
                imageView?.let {
                    if (data?.id.isNullOrBlank()) {
                        it.loadResourceRounded(
                            R.drawable.common_shape_placeholder_bg,
                            DimensionUtils.dpToPx(5f)
                        )
                    } else {
                        it.loadRoundedUrlWithPlaceholder(
                            data?.picPath,
                            DimensionUtils.dpToPx(5f),
                            null,
                            true
                        )
                    }
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }

    /**
     * 启动自动轮播
     */
    fun startAutoPlay() {
        // Turns to the next page every 5000 ms. The safe call tolerates the banner not being
        // found.
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner)?.startTurning(5000)
    }

    /**
     * 停止自动轮播
     */
    fun stopAutoPlay() {
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner)?.stopTurning()
    }

    /**
     * 设置广告数据：数据为空时隐藏，否则刷新轮播并启动自动轮播
     */
    fun setAdData(data: List<AdBean>?) {
        // A null or empty list only hides the view: `adList` keeps its previous contents and
        // auto-turning is not stopped here.
        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Clearing and refilling keeps the list reference the banner holds, so
        // `notifyDataSetChanged` sees the new entries.
        adList.clear()
        adList.addAll(data)
        findViewById<ConvenientBanner<AdBean>>(R.id.view_main_home_study_ad_banner)?.notifyDataSetChanged()
        // Auto-turning restarts on every non-empty update, so callers need not call
        // `startAutoPlay` themselves after setting data.
        startAutoPlay()
    }
}
