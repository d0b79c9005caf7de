/*
 * Shows a self-scrolling banner of ad images using ConvenientBanner. The banner is given
 * bannerList itself at construction. setBannerData refills that same list with the ads that have a
 * picture path and asks the banner to refresh. A tap runs the jump action of the tapped ad, looked
 * up in that same list.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import cn.welvivex.cjyl.R
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.aldavik.common.entity.AdBean
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.view_banner_layout.view.*
import app.util.DebounceState

/**
 * 公用 - Banner广告View
 */
class NewsBannerView : FrameLayout {

    private val bannerList: MutableList<AdBean> = arrayListOf()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_layout, this)

        (view_banner as ConvenientBanner<AdBean>).setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View?): Holder<AdBean> {
                // Throws if the library passes a null item view.
                return LocalImageHolderView(itemView!!)
            }

            override fun getLayoutId(): Int {
                return R.layout.holder_banner_item_layout
            }
        }, bannerList)
            .setPageIndicator(
                intArrayOf(
                    R.mipmap.ic_page_indicator,
                    R.mipmap.ic_page_indicator_focused
                )
            )
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
            .setOnItemClickListener { onBannerItemClick(it) }

        // Turning starts as soon as the view is built, with a 5000 ms interval, even while
        // bannerList is still empty.
        startAutoScroll()

    }

    private fun onBannerItemClick(index: Int) {
        if (DebounceState.isDebounced()) return
        // The index is read as a position in bannerList; the cast needs the hosting context to be
        // a FragmentActivity.
        bannerList[index].jumpAction(context as FragmentActivity)
    }

    /**
     * 开启自动滚动
     */
    fun startAutoScroll() {
        view_banner.startTurning(5000)
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        view_banner.stopTurning()
    }

    fun setBannerData(data: List<AdBean>) {
        // 如果 AdBean picPath为空则不显示
        bannerList.clear()
        data.forEach {
            // Ads with a null or empty picPath are dropped, so banner positions count only the ads
            // that are kept.
            if (!it.picPath.isNullOrEmpty()) bannerList += it
        }
        view_banner.notifyDataSetChanged()
    }

    // inner class 集体写在类的后面
    inner class LocalImageHolderView(val rootView: View) : Holder<AdBean>(rootView) {
        private var imgView: ImageView? = null
        override fun initView(itemView: View?) {
            // If the layout lacks this id, imgView stays null and updateUI draws nothing.
            imgView = itemView?.findViewById(R.id.holder_banner_item_img)
        }

        override fun updateUI(t: AdBean?) {
            try {
                imgView?.let {
                    // Any exception thrown while starting the Glide load is caught and ignored,
                    // and the image is left unchanged.
                    Glide.with(rootView.context).load(t?.picPath).into(it)
                }
            } catch (e: Exception) {

            }
        }
    }

}
