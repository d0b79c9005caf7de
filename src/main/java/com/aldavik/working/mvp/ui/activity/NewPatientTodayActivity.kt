/*
 * Lists the patients added today, with pull-to-refresh and paged load-more. Each gesture asks the
 * presenter for a page, and the presenter answers through onPatientPageLoaded. That callback stops
 * the matching indicator, lets the adapter replace or extend the shared patients list, and then
 * sets the no-more-data state and the empty-view visibility from that list. initData and both
 * EventBus handlers start the same autoRefresh, so every full reload goes through onRefresh.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.PatientListContract2
import app.presenter3.PatientListPresenter2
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
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.LifecycleTransformer

class NewPatientTodayActivity : CommonActivity<PatientListPresenter2>(), PatientListContract2.View2 {

    /**
     * The single store behind the list: the inner adapter reads it for counts and binding, and
     * only refreshData changes it.
     */
    val patients = mutableListOf<PatientBean>()

    override fun initViews() {
        // 标题
        findViewById<TitleTextBarView>(R.id.wt_act_new_patient_today_title_bar).setTitle("今日新增客户")
        findViewById<TitleTextBarView>(R.id.wt_act_new_patient_today_title_bar)
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })

        // 无数据提示
        findViewById<LinearLayout>(R.id.wt_act_new_patient_today_null_view).visibility = View.GONE

        // 刷新框架
        findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // onRefresh passes false and onLoadMore passes true; refreshData shows which value replaces the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.refreshPatients(false);
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.refreshPatients(true);
            }
        })

        // 列表
        findViewById<RecyclerView>(R.id.wt_act_new_patient_today_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wt_act_new_patient_today_recycler).adapter = NewPatientListAdapter()
    }

    override fun initData() {
        // autoRefresh shows the refresh header and calls the listener's onRefresh, so the first
        // load is refreshPatients(false).
        findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_new_patient_today
    }

    override fun createPresenter(): PatientListPresenter2? {
        return PatientListPresenter2(this)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle();
    }

    /**
     * isRefresh true means the page came from onLoadMore, so the footer is stopped; false stops
     * the header. Both are stopped before the success check so a failed request still ends its
     * indicator.
     */
    override fun onPatientPageLoaded(success: Boolean, isRefresh: Boolean, bean: PatientListResBean?) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).finishRefresh()
        }
        // On failure the list stays as it was, and neither the no-more-data state nor the empty
        // view is updated.
        if (!success) {
            return
        }
        // 存储
        val adapter = findViewById<RecyclerView>(R.id.wt_act_new_patient_today_recycler).adapter as NewPatientListAdapter
        // A successful response with a null bean still clears the list when isRefresh is false,
        // because refreshData clears before it checks rows.
        adapter.refreshData(isRefresh, bean?.rows)
        // 加载完成
        if (bean != null) {
            // This compares the accumulated count, not the page size. With a total of 25, holding
            // 20 takes this branch and holding 25 takes finishLoadMoreWithNoMoreData.
            if (patients.size < bean.total) {
                // Turns load-more back on in case an earlier response marked it as finished.
                findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).setNoMoreData(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).finishLoadMoreWithNoMoreData()
            }
        }
        // 无数据
        if (patients.isEmpty()) {
            findViewById<LinearLayout>(R.id.wt_act_new_patient_today_null_view).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.wt_act_new_patient_today_null_view).visibility = View.GONE
        }
    }

    /**
     * Inner so that it can read the activity's patients list directly instead of keeping its own
     * copy.
     */
    inner class NewPatientListAdapter : RecyclerView.Adapter<PatientItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientItemViewHolder {
            return PatientItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_all_patients_content, parent, false),
                false,
                null
            )
        }

        override fun onBindViewHolder(holder: PatientItemViewHolder, position: Int) {
            val patientItem = patients[position]
            // position indexes straight into patients, so the list must only change through
            // refreshData, which notifies the adapter.
            holder.bind(position, patientItem)
        }

        override fun getItemCount(): Int {
            return patients.size
        }

        /**
         * false clears the list before adding, as for a first page; true appends, so holding 20
         * and receiving 5 rows leaves 25. The whole list is redrawn either way.
         */
        fun refreshData(isRefresh: Boolean, rows: List<PatientBean>?) {
            if (!isRefresh) {
                patients.clear()
            }
            if (rows != null) {
                patients.addAll(rows)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Both update events rerun the same autoRefresh call as initData. Main-thread delivery is needed
     * because the handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientDataUpdateEvent) {
        // 刷新列表
        findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientBlackStatusEvent) {
        // 刷新列表
        findViewById<SmartRefreshLayout>(R.id.wt_act_new_patient_today_refresh).autoRefresh()
    }
}
