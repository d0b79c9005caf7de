/*
 * Lists items in a pull-to-refresh RecyclerView with load-more turned off. Every load goes through
 * the presenter's loadItems, which is called from initData, from a pull-down and from an
 * UpdateItemEvent of type 1. showItems receives each result, stops the refresh indicator and, on
 * success, hands the list to ProjectCenterAdapter. The title bar's menu opens
 * ProjectFeedbackActivity and its back button closes the screen.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import org.jetbrains.anko.internals.AnkoInternals
import app.presenter2.ItemListPresenter
import app.util.DebounceState
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.mvp.ui.adapter.ProjectCenterAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.event.UpdateItemEvent
import com.aldavik.common.widgets.TitleTextBarView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.ItemListContract
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/app/projectList")
class ProjectCenterActivity : CommonActivity<ItemListPresenter>(), ItemListContract.ItemListView {
    public override fun initViews() {
        // setTitle and setMenuText are chained, so each returns the title bar for the next call.
        findViewById<TitleTextBarView>(R.id.activity_project_center_title).setTitle("企业专区")
            .setMenuText("专区留言")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                public override fun onMenuClick() {
                    // The menu tap is ignored whenever DebounceState.isFastClick returns true.
                    if (DebounceState.isFastClick()) {
                        return
                    }
                    AnkoInternals.internalStartActivity(
                        this@ProjectCenterActivity,
                        ProjectFeedbackActivity::class.java,
                        arrayOf<Pair<String, Any?>>()
                    )
                }

                public override fun onBackClick() {
                    finish()
                }
            })
        // Only pull-down is enabled, and there is no paging path on this screen.
        findViewById<SmartRefreshLayout>(R.id.act_project_center_refresh).setEnableLoadMore(false)
        (findViewById<SmartRefreshLayout>(R.id.act_project_center_refresh))
            .setOnRefreshListener { presenter?.loadItems() }
        findViewById<RecyclerView>(R.id.act_project_center_recycler).setLayoutManager(
            LinearLayoutManager(this)
        )
        findViewById<RecyclerView>(R.id.act_project_center_recycler)
            .setAdapter(ProjectCenterAdapter())
    }

    public override fun createPresenter(): ItemListPresenter? { return ItemListPresenter(this) }

    public override fun getLayoutId(): Int { return R.layout.activity_project_center }

    public override fun initData() { presenter?.loadItems() }

    public override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadItems starts from the UI
     * thread whichever thread posted it. Events whose type is not 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: UpdateItemEvent) {
        if (event.type == 1) {
            presenter?.loadItems()
        }
    }

    /**
     * The indicator is stopped before the success check, so a failure still ends it and leaves the
     * adapter's items unchanged.
     */
    public override fun showItems(success: Boolean, list: ArrayList<ItemBean>?) {
        findViewById<SmartRefreshLayout>(R.id.act_project_center_refresh).finishRefresh()
        if (!success) { return }
        (findViewById<RecyclerView>(R.id.act_project_center_recycler).getAdapter() as ProjectCenterAdapter).updateItems(
            list
        )
    }

}
