/*
 * Shows a news screen: a pull-to-refresh list whose adapter holds both the news data and appended
 * content items, under a title bar whose back button closes the screen. A pull-down calls the
 * presenter's getData, a pull-up calls onNewsRefresh(true), and tapping an item passes its article
 * id to openNews. Results arrive through showNewsData, which stops the refresh indicator and
 * replaces the adapter's news data. They also arrive through showNewsContents, which stops the
 * load-more indicator and appends items. Both use the reported flag to decide whether load-more
 * stays enabled, and the adapter's banners pause and resume with the screen.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.callback.StringCallback
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.NewsDataResBean
import cn.welvivex.cjyl.mvp.ui.adapter.NewsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.widgets.TitleTextBarView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.NewsContract
import com.trello.rxlifecycle3.LifecycleTransformer
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.presenter2.ArticlePresenter

/**
 * Registered with ARouter under this path, so other screens can open it by route string rather
 * than by class.
 */
@Route(path = "/app/newsList")
class NewsListActivity : CommonActivity<ArticlePresenter>(), NewsContract.NewsView {
    public override fun initViews() {
        findViewById<TitleTextBarView>(R.id.act_news_list_title).setTitle("资讯")
        findViewById<TitleTextBarView>(R.id.act_news_list_title)
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                public override fun onMenuClick() {
                }

                public override fun onBackClick() {
                    finish()
                }
            })
        // Each request is skipped while presenter is null.
        findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            public override fun onRefresh(refreshLayout: RefreshLayout) {
                val presenter1 = presenter
                if (presenter1 != null) {
                    presenter1.getData()
                }
            }

            public override fun onLoadMore(refreshLayout: RefreshLayout) {
                val presenter1 = presenter
                if (presenter1 != null) {
                    presenter1.onNewsRefresh(true)
                }
            }
        })
        findViewById<RecyclerView>(R.id.act_news_list_recycler).setLayoutManager(
            LinearLayoutManager(
                applicationContext
            )
        )
        findViewById<RecyclerView>(R.id.act_news_list_recycler)
            .setAdapter(NewsListAdapter(object : StringCallback {
                override fun accept(articleId: String) {
                    val presenter1 = presenter
                    if (presenter1 != null) {
                        presenter1.openNews(articleId)
                    }
                }
            }))
    }

    public override fun createPresenter(): ArticlePresenter? {
        return ArticlePresenter(this)
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_news_list
    }

    /**
     * autoRefresh(100) shows the refresh header after a 100 ms delay and fires onRefresh, so the
     * first load takes the same path as a manual pull-down.
     */
    public override fun initData() {
        // 自动刷新
        findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).autoRefresh(100)
    }

    public override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * The cast assumes the NewsListAdapter installed in initViews is still attached; any other
     * adapter would throw ClassCastException.
     */
    public override fun onDestroy() {
        (findViewById<RecyclerView>(R.id.act_news_list_recycler).getAdapter() as NewsListAdapter).pauseBanners(
            findViewById<RecyclerView>(R.id.act_news_list_recycler)
        )
        super.onDestroy()
    }

    public override fun onPause() {
        (findViewById<RecyclerView>(R.id.act_news_list_recycler).getAdapter() as NewsListAdapter).pauseBanners(
            findViewById<RecyclerView>(R.id.act_news_list_recycler)
        )
        super.onPause()
        // Ends both indicators so neither is left running while the screen is paused.
        findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).finishLoadMore()
    }

    public override fun onResume() {
        (findViewById<RecyclerView>(R.id.act_news_list_recycler).getAdapter() as NewsListAdapter).resumeBanners(
            findViewById<RecyclerView>(R.id.act_news_list_recycler)
        )
        super.onResume()
    }

    public override fun showNewsData(success: Boolean, bean: NewsDataResBean?) {
        // Stopped before the success check, so a failed request still ends the pull-down
        // animation.
        findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).finishRefresh()
        if (!success) {
            return
        }
        (findViewById<RecyclerView>(R.id.act_news_list_recycler).getAdapter() as NewsListAdapter).setNewsData(
            bean
        )
        // The safe-call chain yields null when bean or newsListRes is missing, and null == true is
        // false, so a missing flag counts as no more pages.
        if (bean?.newsListRes?.isHaveMore == true) {
            findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).setEnableLoadMore(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).finishLoadMoreWithNoMoreData()
        }
    }

    public override fun showNewsContents(
        success: Boolean,
        isRefresh: Boolean,
        list: List<ContentBean?>?,
        hasMore: Boolean
    ) {
        // 停止刷新
        findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).finishLoadMore()

        // On failure nothing is appended and the load-more state is left unchanged. filterNotNull
        // drops null entries, so [a, null, b] appends [a, b], and a null list is passed on as
        // null.
        if (!success) {
            return
        }
        (findViewById<RecyclerView>(R.id.act_news_list_recycler).getAdapter() as NewsListAdapter).appendContents(
            list?.filterNotNull()
        )
        if (hasMore) {
            findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).setEnableLoadMore(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.act_news_list_refresh).finishLoadMoreWithNoMoreData()
        }
    }
}
