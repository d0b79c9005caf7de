/*
 * Shows a paging, auto-rotating ad banner as one row of a list. The init block sizes the banner
 * from the screen width and registers a page creator over the ads list. It also sets the two
 * indicator images and a click handler that opens the tapped ad. setAds refills that same list in
 * place, refreshes the banner and restarts rotation. Each page is a LocalImageHolderView that
 * loads the ad picture with Glide.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bumptech.glide.Glide
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.aldavik.common.entity.AdBean

/**
 * ConvenientBanner继承与Layout
 * 此Holder用来容纳继承Layout的组件
 *
 */
class CollegeHolderBanner(itemView: View, listener: BannerListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Given to setPages by reference, so setAds changes what the banner shows without calling
     * setPages again.
     */
    private val ads = ArrayList<AdBean>()
    private var rootView: View? = null
    private var position = 0

    init {
        this.rootView = itemView
        val banner = itemView.findViewById<ConvenientBanner<AdBean>>(R.id.item_college_banner_view)
        // Keeps a 690:350 width-to-height ratio; with screenWidth1 at 1080, integer math gives
        // 378000 / 690 = 547.
        banner.layoutParams.height = ScreenUtils.screenWidth1 * 350 / 690
        val creator = object : CBViewHolderCreator {
            override fun getLayoutId(): Int {
                return (R.layout.holder_banner_item_layout)
            }

            override fun createHolder(itemView: View?): Holder<AdBean> {
                return (LocalImageHolderView(itemView!!))
            }

        }
        // The click index selects from ads, so it relies on the banner's pages matching the list's
        // current contents.
        banner.setPages(creator, ads).setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused)).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener { jumpAD(ads[it]) }
    }

    /**
     * Rotation is stopped first so repeated calls never stack timers. It resumes every 5000 ms
     * only with two or more ads, so a single ad or an empty list stays still.
     */
    fun setAds(list: List<AdBean>?, position: Int) {
        this.position = position
        ads.clear()
        list?.apply {
            ads.addAll(this)
        }
        rootView?.findViewById<ConvenientBanner<AdBean>>(R.id.item_college_banner_view)?.notifyDataSetChanged()
        rootView?.findViewById<ConvenientBanner<AdBean>>(R.id.item_college_banner_view)?.stopTurning()
        if (ads.size > 1) {
            rootView?.findViewById<ConvenientBanner<AdBean>>(R.id.item_college_banner_view)?.startTurning(5000)
        }
    }

    private fun jumpAD(ad: AdBean) {
        // Requires the view's context to be a FragmentActivity; any other context makes the cast
        // throw.
        ad.jumpAction(itemView.context as FragmentActivity)
    }

    /**
     * One banner page. initView must find the image before updateUI runs, otherwise the null-safe
     * let skips loading. Exceptions from Glide are caught, leaving the page image unchanged.
     */
    inner class LocalImageHolderView constructor(val itemView: View) : Holder<AdBean>(itemView) {
        var imageView: ImageView? = null
        override fun initView(itemView: View?) {
            imageView = itemView?.findViewById(R.id.holder_banner_item_img)
        }

        override fun updateUI(data: AdBean?) {
            try {
                imageView?.let {
                    Glide.with(itemView.context).load(data?.picPath).into(it)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    interface BannerListener {
        fun onAction()
    }
}
