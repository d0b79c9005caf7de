/*
 * Shows three poster pages in a ViewPager with a linked tab layout. Once the pager is laid out,
 * its pages are sized and padded so that neighbouring pages show at both sides. setupPager runs
 * shortly after initViews, builds CustomPosterFragmentAdapter and opens on the middle page. The
 * create button asks the adapter for the fragment on the current page and opens that fragment's
 * share dialog.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import app.clinic.mvp.PlaceholderContract
import app.presenter3.IdlePresenter
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.fragment.PosterOfCalendarFragment
import com.aldavik.working.mvp.ui.fragment.PosterOfCompareFragment
import com.aldavik.working.mvp.ui.fragment.PosterOfOtherFragment
import com.aldavik.working.utils.ViewPagerTransformer
import kotlinx.android.synthetic.main.wt_activity_custom_poster.*
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 自定义海报
 */
@Route(path = "/wt/custom_poster")
class CustomPosterActivity : CommonActivity<IdlePresenter>(), PlaceholderContract.PlaceholderView {

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_custom_poster
    }

    override fun initViews() {
        wt_act_custom_poster_title_bar.setTitle("自定义海报")
                .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                    override fun onBackClick() {
                        finish()
                    }
                })
        wt_act_custom_poster_create_btn.setOnClickListener {
            if(DebounceState.isDebounced()) return@setOnClickListener
            // The adapter is only set by setupPager, which runs after a delay, so this cast
            // depends on that setup having run first.
            val adapter = wt_act_custom_poster_pager.adapter as CustomPosterFragmentAdapter
            adapter.refreshCurrentPoster()
        }

        // Deferred because setupPager sizes the pages from the pager's height, which is zero
        // before the first layout pass. The 50 ms delay gives that pass a chance to run.
        wt_act_custom_poster_pager.postDelayed({
            setupPager()
        }, 50)
    }

    override fun initData() {
    }

    override fun createPresenter(): IdlePresenter {
        return IdlePresenter(this)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state,
     * and the others stay started.
     */
    private inner class CustomPosterFragmentAdapter(fm: FragmentManager)
        :FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
        /**
         * Tab labels, read by getPageTitle in the same order as fragments.
         */
        val titles = listOf("其他海报", "对比案例", "健康日历")
        /**
         * The adapter creates these instances once and keeps them; after a recreation
         * instantiateItem puts the pager's restored pages in their place. refreshCurrentPoster
         * acts on these objects, and their order matches titles.
         */
        val fragments = mutableListOf<Fragment>().apply {
            add(PosterOfOtherFragment())
            add(PosterOfCompareFragment())
            add(PosterOfCalendarFragment())
        }


        /**
         * The fragment on the current page is checked against each of the three types and cast to
         * call its own showShareDialog. A page of any other type is ignored.
         */
        fun refreshCurrentPoster() {
            if(fragments[wt_act_custom_poster_pager.currentItem]
                            is PosterOfOtherFragment) {
                (fragments[wt_act_custom_poster_pager.currentItem] as PosterOfOtherFragment)
                        .showShareDialog()
            }
            else if(fragments[wt_act_custom_poster_pager.currentItem]
                            is PosterOfCompareFragment) {
                (fragments[wt_act_custom_poster_pager.currentItem]
                        as PosterOfCompareFragment).showShareDialog()
            }
            else if(fragments[wt_act_custom_poster_pager.currentItem]
                            is PosterOfCalendarFragment) {
                (fragments[wt_act_custom_poster_pager.currentItem]
                        as PosterOfCalendarFragment).showShareDialog()
            }
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            super.instantiateItem(container, position).also { fragments[position] = it as Fragment }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }


    /**
     * Page width follows from the height at a 750:1334 ratio, and the leftover screen width
     * becomes side padding. Example: a pager height of 1454 px minus a 120 px top band gives 1334,
     * so the width is 750. On a 1080 px screen each side then gets 165 px of padding, and
     * pageMargin becomes 82 by integer division.
     */
    private fun setupPager() {
        // ViewPager的宽度:(ViewPager高度-60dp) * (750/1334)，按高度确定宽度
        val topHeight = DimensionUtils.dpToPx(60.0f)
        val viewPagerHeight = (wt_act_custom_poster_pager.height - topHeight)
        val viewPagerWidth = (viewPagerHeight * 750 / 1334.0f).toInt()
        // 计算左右两边的空余宽度
        val leftAndRightSpace = (ScreenUtils.getScreenWidth(this) - viewPagerWidth) / 2
        // 设置显示区域向中心靠拢，有左右可以滑动
        wt_act_custom_poster_pager
                .setPadding(leftAndRightSpace, 0, leftAndRightSpace, 0)
        // 这里设置转换器
        val pagerTransformer = ViewPagerTransformer(DimensionUtils.dpToPx(20.0F), 0.1F)
        // Passing false keeps the normal child drawing order.
        wt_act_custom_poster_pager.setPageTransformer(false, pagerTransformer)
        // 设置不等分页面的两侧的间隔像素
        wt_act_custom_poster_pager.pageMargin = leftAndRightSpace / 2

        // 设置页面和联动ViewPager
        wt_act_custom_poster_pager.adapter = CustomPosterFragmentAdapter(supportFragmentManager)
        // The tabs take their labels from getPageTitle, so they are linked only after the adapter
        // is set.
        wt_act_custom_poster_tab_layout.setupWithViewPager(wt_act_custom_poster_pager)
        // 设置显示区域正中居中
        wt_act_custom_poster_pager.offscreenPageLimit = 3
        // Opens on the middle page, the compare poster. The offscreen limit of 3 covers all three
        // pages, so swiping keeps them attached instead of rebuilding them.
        wt_act_custom_poster_pager.currentItem = 1
    }

    override fun onResume() {
        // Hides the soft keyboard through the create button before the base class resumes.
        ScreenUtils.hideKeyboard(wt_act_custom_poster_create_btn)
        super.onResume()
    }

    override fun onDestroy() {
        // The keyboard is hidden again before the base class tears the activity down.
        ScreenUtils.hideKeyboard(wt_act_custom_poster_create_btn)
        super.onDestroy()
    }

}
