/*
 * Shows a paged list of patients from FollowUpListPresenter.searchPatients in a pull-to-refresh
 * RecyclerView, with an empty-state view when nothing is loaded. Pulling down calls
 * searchPatients(false) and pulling up calls searchPatients(true). The presenter answers through
 * onPatientSearchResult with the same flag, which decides whether the shared patientList is
 * replaced or appended to. The inner adapter reads that same list, and every change to it is
 * followed by notifyDataSetChanged. Two EventBus events start an automatic pull-down, which
 * reloads the list and replaces its contents.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.res.PatientListResBean
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.event.PatientBlackStatusEvent
import com.aldavik.working.event.PatientDataUpdateEvent
import com.aldavik.working.mvp.ui.im.holder.PatientItemViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe

import app.clinic.mvp.PatientSearchContract
import app.presenter3.FollowUpListPresenter

import org.greenrobot.eventbus.ThreadMode

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.trello.rxlifecycle3.LifecycleTransformer

class BlackListActivity : CommonActivity<FollowUpListPresenter>(),
    PatientSearchContract.View2 {
    /**
     * Backing store for BlackListAdapter; only refreshData changes it, and onPatientSearchResult
     * reads its size to set the footer and empty-view state.
     */
    private val patientList: MutableList<PatientBean> = ArrayList()

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_black_list_title_bar).apply {
            setTitle("黑名单")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        }
        // In this flow the flag means append: load-more passes true and pull-down passes false,
        // and onPatientSearchResult and refreshData read it the same way.
        findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.searchPatients(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.searchPatients(false)
            }
        })
        // Stays hidden until a successful result leaves the list empty.
        findViewById<LinearLayout>(R.id.wt_act_black_list_null_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.wt_act_black_list_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wt_act_black_list_recycler).adapter =
            BlackListAdapter()

    }

    override fun onPatientSearchResult(
        success: Boolean,
        isRefresh: Boolean,
        res: PatientListResBean?
    ) {
        // The flag mirrors the request: true came from load-more, so the footer is closed, and
        // false came from pull-down, so the header is closed. This runs before the success check,
        // so a failed request still stops the spinner.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).finishRefresh()
        }
        // On failure the list, the footer state and the empty view all keep their previous state.
        if (!success) {
            return
        }
        (findViewById<RecyclerView>(R.id.wt_act_black_list_recycler).adapter as BlackListAdapter).refreshData(
            isRefresh,
            res?.rows
        )
        // Compares the accumulated count with the server total: with 20 rows held and a total of
        // 25, load-more stays enabled, and with 25 of 25 the footer switches to no-more-data. A
        // null res leaves the footer as it was.
        if (null != res) {
            if (patientList.size < res.total) {
                findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).setNoMoreData(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).finishLoadMoreWithNoMoreData()
            }
        }
        // Checked after refreshData, so a pull-down that returns no rows shows the empty view even
        // if rows were on screen before.
        if (patientList.isEmpty()) {
            findViewById<LinearLayout>(R.id.wt_act_black_list_null_view).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.wt_act_black_list_null_view).visibility = View.GONE
        }
    }

    override fun createPresenter(): FollowUpListPresenter? {
        return FollowUpListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_act_black_list
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).autoRefresh()
    }

    /**
     * autoRefresh runs the pull-down path, which calls searchPatients(false) and so replaces the
     * list; ThreadMode.MAIN delivers the event on the UI thread, where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientDataUpdateEvent) {
        findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).autoRefresh()
    }

    /**
     * Handled the same way as a data update: the whole list is reloaded rather than one row being
     * patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientBlackStatusEvent) {
        findViewById<SmartRefreshLayout>(R.id.wt_act_black_list_refresh).autoRefresh()
    }

    /**
     * Delegates to RxLifecycle's bindToLifecycle, so a stream composed with the returned
     * transformer ends with this activity's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * Declared inner so it reads the activity's patientList directly instead of holding its own
     * copy.
     */
    inner class BlackListAdapter : RecyclerView.Adapter<PatientItemViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PatientItemViewHolder {
            val inflate: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_all_patients_content, parent, false)
            return PatientItemViewHolder(inflate, false, null)
        }

        override fun onBindViewHolder(holder: PatientItemViewHolder, position: Int) {
            holder.bind(position, patientList[position])
        }

        override fun getItemCount(): Int {
            return patientList.size
        }

        /**
         * false clears the list before adding and true appends. A null items list adds nothing, so
         * a false call with null leaves the list empty. notifyDataSetChanged rebinds every row
         * because changed positions are not tracked.
         */
        fun refreshData(isRefresh: Boolean, items: MutableList<PatientBean>?) {
            if (!isRefresh) {
                patientList.clear()
            }
            if (items != null) {
                patientList.addAll(items)
            }
            notifyDataSetChanged()
        }

    }
}
