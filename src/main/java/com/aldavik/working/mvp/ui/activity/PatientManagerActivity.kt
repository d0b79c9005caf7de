/*
 * Shows the patient-management list of new patients with their counts, filled from
 * HomeStatsPresenter. A pull to refresh, onResume and a RefreshEvent flagged as a patient-info
 * update each call presenter.loadNewPatients. Results come back through onNewPatientStatsLoaded,
 * which passes them to the adapter. Read-status events update one adapter row without reloading,
 * and WeChat mini-program pay events call presenter.refresh instead.
 */
package com.aldavik.working.mvp.ui.activity

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.NewPatientStatsContract
import app.presenter3.HomeStatsPresenter
import app.router.ClinicRoutes
import com.aldavik.base.event.RefreshEvent
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.event.PayEvent
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.res.NewPatientsAndCountRes
import com.aldavik.working.event.NewPatientStatusEvent
import com.aldavik.working.mvp.ui.adapter.PatientManagerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.StoreGuard
import com.trello.rxlifecycle3.LifecycleTransformer

class PatientManagerActivity : CommonActivity<HomeStatsPresenter>(), NewPatientStatsContract.NewPatientStatsView {

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_patient_manager
    }

    override fun initViews() {
        val titleTextBarView = findViewById<TitleTextBarView>(R.id.wt_act_patient_manager_title)
        titleTextBarView.setTitle("客户管理")
        titleTextBarView.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })

        findViewById<ImageView>(R.id.wt_act_patient_manager_send_btn).setOnClickListener {
            // When StoreGuard.checkAccess returns true, the send-message screen is not opened.
            // Otherwise it opens as a notice with no patient given.
            if (StoreGuard.checkAccess(this)) return@setOnClickListener
            ClinicRoutes.openSendMsg(MsgTypeEnum.NOTICE)
        }
        // The list has no paging; only pull-to-refresh loads data.
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_manager_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_manager_refresh).setOnRefreshListener { refreshLayout -> presenter?.loadNewPatients() }

        findViewById<RecyclerView>(R.id.wt_act_patient_manager_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wt_act_patient_manager_recycler).adapter = PatientManagerAdapter()
    }

    override fun createPresenter(): HomeStatsPresenter? {
        return HomeStatsPresenter(this)
    }

    override fun initData() {
        // autoRefresh shows the refresh animation and triggers the refresh listener, which calls
        // presenter.loadNewPatients.
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_manager_refresh).autoRefresh()
    }

    override fun onNewPatientStatsLoaded(success: Boolean, res: NewPatientsAndCountRes?) {
        // Stopped whether or not the load succeeded; on failure the adapter keeps its previous
        // data.
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_manager_refresh).finishRefresh()
        if (!success) return
        val patientManagerAdapter: PatientManagerAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_manager_recycler)
            .adapter as PatientManagerAdapter
        patientManagerAdapter.setData(res)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle<T>()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: RefreshEvent) {
        if (event.isPatientInfoUpdate) {
            presenter?.loadNewPatients()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: PayEvent) {
        // Only pay events flagged as WeChat mini-program payments trigger presenter.refresh; all
        // other pay events are ignored.
        if (event.isWxMiniPay) {
            presenter?.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, so changes made on other
        // screens show up without a pull.
        presenter?.loadNewPatients()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: NewPatientStatusEvent) {
        val patientManagerAdapter: PatientManagerAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_manager_recycler)
            .adapter as PatientManagerAdapter
        // Marks the single patient from the event as read in the adapter, with no request to the
        // presenter.
        patientManagerAdapter.markPatientRead(event.patientId)
    }
}
