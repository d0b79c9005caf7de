/*
 * Shows a pull-to-refresh news list over a full-bleed background image under a transparent status
 * bar. Pull-down calls NewsListPresenter.refreshNews(false) and pull-up calls refreshNews(true).
 * The presenter answers through onNewsListLoaded with the same flag. That flag is handed to
 * ClinicHeadlinesAdapter.updateItems and also decides which refresh indicator is closed. Only the
 * response's isHaveMore flag decides whether load-more stays available.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.adapter.ClinicHeadlinesAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.util.ScreenUtils

import app.clinic.mvp.NewsListContract
import app.presenter3.NewsListPresenter

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.bumptech.glide.Glide

import com.trello.rxlifecycle3.LifecycleTransformer

class ClinicHeadlinesActivity : CommonActivity<NewsListPresenter>(),
    NewsListContract.View2 {
    override fun initViews() {
        // Glide decodes the bundled background off the main thread and ties the request to this
        // activity.
        Glide.with(this)
            .load(R.mipmap.common_suspension_top_bg)
            .into(findViewById<ImageView>(R.id.wt_act_clinic_headlines_bg))
        // Pushes the back button down by the status bar height so it is not drawn under the
        // transparent status bar set in initStatusBar. The cast requires the button's parent to be
        // a FrameLayout.
        val layoutParams = findViewById<View>(R.id.wt_act_clinic_headlines_back).layoutParams
        val layoutParams1 = layoutParams as FrameLayout.LayoutParams
        layoutParams1.topMargin = ScreenUtils.getStatusBarHeight(applicationContext)
        findViewById<View>(R.id.wt_act_clinic_headlines_back).setOnClickListener {
            finish()
        }
        // true is sent for load-more and false for pull-down, and onNewsListLoaded reads the flag
        // the same way.
        findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_headlines_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.refreshNews(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.refreshNews(false)
            }
        })
        findViewById<RecyclerView>(R.id.wt_act_clinic_headlines_recycler).layoutManager =
            LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.wt_act_clinic_headlines_recycler).adapter =
            ClinicHeadlinesAdapter()
    }

    override fun onNewsListLoaded(
        success: Boolean,
        isRefresh: Boolean,
        res: NewsListResBean?
    ) {
        // Closes whichever indicator matches the request before the success check, so a failed
        // request still stops the spinner.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_headlines_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_headlines_refresh).finishRefresh()
        }
        // On failure the adapter contents and the footer state are left unchanged.
        if (!success) {
            return
        }
        val adapter =
            findViewById<RecyclerView>(R.id.wt_act_clinic_headlines_recycler).adapter as ClinicHeadlinesAdapter
        adapter.updateItems(isRefresh, res?.rows)
        // A null res also disables load-more, because only an explicit isHaveMore of true keeps it
        // open.
        if (res != null && res.isHaveMore) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_headlines_refresh).setNoMoreData(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_headlines_refresh).finishLoadMoreWithNoMoreData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_clinic_headlines_list
    }

    /**
     * A transparent status bar lets the background image reach the top edge, which is why
     * initViews adds the status bar height to the back button's margin.
     */
    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    override fun createPresenter(): NewsListPresenter? {
        return NewsListPresenter(this)
    }

    override fun initData() {
        // Calls the presenter directly with false, the same flag the onRefresh callback passes.
        presenter?.refreshNews(false)
    }

    /**
     * Delegates to RxLifecycle's bindToLifecycle, so a stream composed with the returned
     * transformer ends with this activity's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

}
