/*
 * Shows grouped account flow records in a list with pull-to-refresh and load-more. initData calls
 * autoRefresh, which fires the refresh listener. Both listeners call
 * AccountRecordPresenter.setLoadingState, passing false for a refresh and true for the next page.
 * Results come back through onAccountRecordsLoaded, which stops the matching indicator, hands the
 * groups to FlowRecordListAdapter and turns load-more on or off from the end flag.
 */
package com.aldavik.working.mvp.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.AccountRecordGroupBean
import com.aldavik.working.mvp.ui.adapter.FlowRecordListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import app.clinic.mvp.AccountRecordGroupContract
import app.presenter3.AccountRecordPresenter
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 流水记录列表界面
 */
class FlowRecordListActivity : CommonActivity<AccountRecordPresenter>(),
    AccountRecordGroupContract.AccountRecordGroupView {

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_flow_record_list
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_flow_record_list_title_bar).apply {
            this.setTitle("流水记录")
            this.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    this@FlowRecordListActivity.finish()
                }
            })
        }
        findViewById<SmartRefreshLayout>(R.id.wt_act_flow_record_list_smart).apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    presenter?.setLoadingState(false) // 下拉刷新
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter?.setLoadingState(true) // 上拉加载更多
                }
            })
        }

        findViewById<RecyclerView>(R.id.wt_act_flow_record_list_recycler).run {
            this.layoutManager = LinearLayoutManager(this@FlowRecordListActivity)
            // onAccountRecordsLoaded casts this adapter back to FlowRecordListAdapter, so setting
            // an adapter of another type would make that cast throw.
            this.adapter = FlowRecordListAdapter()
        }
    }

    override fun createPresenter(): AccountRecordPresenter? {
        return AccountRecordPresenter(this)
    }

    override fun initData() {
        // Fires onRefresh on the listener above, which starts the first load through the
        // presenter.
        findViewById<SmartRefreshLayout>(R.id.wt_act_flow_record_list_smart).autoRefresh()
    }

    /**
     * 账变记录加载完成回调
     */
    override fun onAccountRecordsLoaded(success: Boolean, isRefresh: Boolean, list: ArrayList<AccountRecordGroupBean>?, hasEnd: Boolean) {
        // The matching indicator is stopped before success is checked, so a failed request never
        // leaves the refresh or load-more spinner running.
        if (isRefresh) findViewById<SmartRefreshLayout>(R.id.wt_act_flow_record_list_smart).finishRefresh()
        else findViewById<SmartRefreshLayout>(R.id.wt_act_flow_record_list_smart).finishLoadMore()

        if (!success) return // 请求失败，直接返回
        (findViewById<RecyclerView>(R.id.wt_act_flow_record_list_recycler).adapter as FlowRecordListAdapter).updateGroups(isRefresh, list) // 通知列表刷新
        if (hasEnd) findViewById<SmartRefreshLayout>(R.id.wt_act_flow_record_list_smart).setEnableLoadMore(false) // 没有更多数据
        else findViewById<SmartRefreshLayout>(R.id.wt_act_flow_record_list_smart).apply { setEnableLoadMore(true); resetNoMoreData() }
    }

    /**
     * 绑定生命周期
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

}
