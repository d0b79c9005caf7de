/*
 * Shows the area ranking list screen, which has only a titled bar whose back button finishes the
 * activity. It creates a PlaceholderPresenter tied to itself and implements the base view
 * contract.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import app.presenter2.PlaceholderPresenter

import cn.welvivex.cjyl.R

import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView

import contract.BaseContract

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 地区排名活动页面
 */
class AreaRankActivity : CommonActivity<PlaceholderPresenter>(), BaseContract.BaseView {
    override fun getLayoutId(): Int {
        return R.layout.activity_area_rank
    }

    override fun initData() {
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.act_area_rank_title_bar)
            .setTitle("区域排名列表")

        findViewById<TitleTextBarView>(R.id.act_area_rank_title_bar)
            .setOnTitleTextBarViewCallBack(object :
                TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {

                }

            })



    }

    override fun createPresenter(): PlaceholderPresenter? {
        // The activity passes itself as the view, which is why it implements
        // BaseContract.BaseView.
        return PlaceholderPresenter(this)
    }

    /**
     * Returns the activity's bindToLifecycle transformer, so streams composed with it end with
     * this activity's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

}
