/*
 * Hosts a tabbed "商城管理" screen, reached by the router path "/wt/mall_manager". initViews sets up
 * the title bar, gives the ViewPager a MallManagerFragmentAdapter over the support
 * FragmentManager, and links the TabLayout to that pager. The title bar menu opens the send list
 * through H5Router, and back closes the screen. The page-change listener, onActivityResult and
 * initData add no behaviour of their own.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.adapter.MallManagerFragmentAdapter
import app.clinic.mvp.NoopContract
import app.navigation.H5Router
import app.presenter3.PlaceholderPresenter4 as MallManagerPresenter
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * ARouter uses this path to open the activity by route instead of by class.
 */
@Route(path = "/wt/mall_manager")
class MallManagerActivity : CommonActivity<MallManagerPresenter>(),
    NoopContract.NoopView {

    override fun getLayoutId(): Int = R.layout.wt_activity_mall_manager

    override fun initViews() {
        // The menu text "发送记录" is the button whose click calls H5Router.openSendList.
        findViewById<TitleTextBarView>(R.id.wt_act_mall_manager_title_bar)
            .setTitle("商城管理")
            .setMenuText("发送记录")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onMenuClick() {
                    H5Router.openSendList()
                }

                override fun onBackClick() {
                    finish()
                }
            })
        //设置ViewPager的适配器
        findViewById<ViewPager>(R.id.wt_act_mall_manager_pager)
            .adapter = MallManagerFragmentAdapter(supportFragmentManager)
        // setupWithViewPager builds the tabs from the pager's adapter, using its pages and titles.
        // It also keeps tab taps and swipes in step.
        findViewById<TabLayout>(R.id.wt_act_mall_manager_tab).setupWithViewPager(
            findViewById<ViewPager>(
                R.id.wt_act_mall_manager_pager
            )
        )
        // Every callback here is empty, so page changes do nothing beyond the default tab syncing.
        findViewById<ViewPager>(R.id.wt_act_mall_manager_pager).addOnPageChangeListener(
            object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {

                }

            })
    }

    /**
     * MallManagerPresenter is an import alias for PlaceholderPresenter4, created here with this
     * view.
     */
    override fun createPresenter(): MallManagerPresenter? = MallManagerPresenter(this)

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    /**
     * This override only calls super, so results go to the base class and the fragments as normal.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Left empty because all setup happens in initViews.
     */
    override fun initData() {

    }
}
