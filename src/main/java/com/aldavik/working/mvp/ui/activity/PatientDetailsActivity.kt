/*
 * Shows one patient's details and medical records, loaded by patient id from the intent. initData
 * starts presenter.queryRecords, and results return through onPatientLoaded and onRecordsLoaded,
 * which fill the shared PatientDetailsAdapter and set which bottom actions show. The patient field
 * stays null until the first successful load, so the menu, send and label handlers do nothing or
 * pass null until then. Record deletion runs from the adapter callback through a confirm dialog
 * and the presenter. EventBus events for blacklist changes, data updates and record edits update
 * the cached patient or reload the list.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.MedicalRecordContract
import app.presenter3.PatientRecordPresenter
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.widgets.TitleImageBarView
import com.aldavik.working.R
import com.aldavik.working.entity.MedicalRecordBean
import com.aldavik.working.event.MedicalRecordEditEvent
import com.aldavik.working.event.PatientBlackStatusEvent
import com.aldavik.working.event.PatientDataUpdateEvent
import com.aldavik.working.mvp.ui.adapter.PatientDetailsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.StoreGuard
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/wt/patient_info")
class PatientDetailsActivity : CommonActivity<PatientRecordPresenter>(), MedicalRecordContract.MedicalRecordView,
    PatientDetailsAdapter.PatientDetailsListener {

    private var patientId: String? = null
    private var patient: PatientBean? = null

    companion object {
        /**
         * Request code passed to MarkGroupActivity in onLabelSelected, so that onActivityResult
         * can pick out its result.
         */
        private const val markGroupRequestCode = 0x82
    }

    override fun initViews() {
        val titleBarView = findViewById<TitleImageBarView>(R.id.wt_act_patient_des_title_bar)
        titleBarView.setTitle("患者详情")
        titleBarView.setMenuIcon(R.mipmap.wt_title_bar_more_ic, DimensionUtils.dpToPx(14f))
        titleBarView.setOnTitleImageBarViewCallBack(object : TitleImageBarView.TitleImageBarCallBack {
            override fun onMenuClick() {
                // The settings screen needs the loaded patient's flag and name, so taps before
                // onPatientLoaded succeeds are ignored.
                if (patient == null) return
                PatientSettingActivity.start(this@PatientDetailsActivity, patientId!!, patient!!.blacklistFlag, patient!!.userName!!)
            }

            override fun onBackClick() {
                finish()
            }
        })

        // Load-more starts disabled and is only turned on in onRecordsLoaded, once a non-refresh
        // batch with at least one record arrives.
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Without a patient id there is nothing to query, so a pull gesture does not reach
                // the presenter.
                val patientId_ = patientId ?: return
                presenter?.queryRecords(patientId_)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val patientId_ = patientId ?: return
                presenter?.loadRecords(patientId_, true)
            }
        })

        findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler).layoutManager = LinearLayoutManager(this)
        val adapter = PatientDetailsAdapter(this)
        findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler).adapter = adapter

        // Hidden until onPatientLoaded knows the blacklist state, so the actions are never shown
        // for a patient who turns out to be blacklisted.
        findViewById<LinearLayout>(R.id.wt_act_patient_des_menu_layout).visibility = View.GONE
        findViewById<TextView>(R.id.wt_act_patient_des_add_mr).setOnClickListener {
            // DebounceState.isFastClick filters rapid repeat taps so the add screen is not opened
            // twice.
            if (DebounceState.isFastClick()) return@setOnClickListener
            val patientId_ = patientId ?: return@setOnClickListener
            AddMedicalRecordActivity.start(this@PatientDetailsActivity, patientId_, patient?.userName)
        }
        findViewById<TextView>(R.id.wt_act_patient_des_send_mdg).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // Sending uses the patient's own id field, not the intent's patientId, so it waits for
            // a loaded patient.
            val patient_ = patient ?: return@setOnClickListener
            ClinicRoutes.openSendMsg(MsgTypeEnum.NOTICE, patient_.id, patient?.userName)
        }
    }

    override fun getLayoutId(): Int = R.layout.wt_activity_patient_details

    override fun getDoctorId(): String? {
        return patient?.userName
    }

    override fun getPatientId(): String? {
        return patientId
    }

    override fun createPresenter(): PatientRecordPresenter? {
        return PatientRecordPresenter(this)
    }

    /**
     * Clears the loading state set in onRecordClick's confirm and, on success, removes the adapter
     * row at the position handed to the presenter.
     */
    override fun onRecordCountUpdated(success: Boolean, position: Int) {
        showLoading(false)
        if (!success) return
        ToastUtils2.show("病历已删除")
        val patientDetailsAdapter: PatientDetailsAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler)
            .adapter as PatientDetailsAdapter
        patientDetailsAdapter.removeRecord(position)
    }

    override fun onLabelSelected(labels: String?) {
        // When StoreGuard.checkClinic returns true the label screen is not opened.
        if (StoreGuard.checkClinic(supportFragmentManager)) return
        val labelBeans: MutableList<String> = ArrayList()
        // Labels are one '#'-joined string; for example "a##b#" splits to ["a", "", "b", ""], and
        // dropping blank items leaves ["a", "b"]. Null labels give an empty list, and the screen
        // still opens.
        val split = labels?.split("#")
        split?.forEach { item ->
            if (!item.isBlank()) {
                labelBeans.add(item)
            }
        }
        MarkGroupActivity.start(this, markGroupRequestCode, labelBeans, 1)
    }

    override fun onRecordClick(position: Int) {
        // Nothing is deleted until the user confirms. The loading state set on confirm is cleared
        // only when the presenter answers through onRecordCountUpdated.
        NormalCentreDialog.newInstance(null, "您确定要删除此病历么?", object : NormalCentreDialog.DialogListener {
            override fun onConfirm() {
                showLoading(true)
                presenter?.selectTab(position)
            }
        }).setDoneText("确定").setCancelText("点错了").show(supportFragmentManager, "del")
    }

    override fun onRecordDeleted(success: Boolean, labelStr: String) {
        // The new label string is stored on the cached patient and broadcast. This activity also
        // receives the PatientDataUpdateEvent, and its handler re-prepends the patient to the
        // adapter. A null patient is posted as null, and that handler ignores it.
        if (!success) return
        if (patient != null) {
            patient?.label = labelStr
        }
        EventBus.getDefault().post(PatientDataUpdateEvent(patient))
    }

    override fun initData() {
        patientId = intent.getStringExtra("patient_id")
        // A missing or blank id closes the screen before any request is made.
        if (patientId == null || patientId!!.isBlank()) {
            finish()
            return
        }
        patientId?.let { presenter?.queryRecords(it) }
    }

    override fun onPatientLoaded(success: Boolean, bean: PatientBean?) {
        // The refresh indicator is stopped on both success and failure, so a failed load does not
        // leave it spinning.
        findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).finishRefresh()
        if (!success) return
        this.patient = bean
        val patientDetailsAdapter: PatientDetailsAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler)
            .adapter as PatientDetailsAdapter
        patientDetailsAdapter.setPatient(bean)
        // A null bean counts as not blacklisted, so the menu shows. The send button hides only
        // when isFollowFlag is explicitly false, so null keeps it visible.
        if (bean?.isBlack == true) { // 拉黑状态
            findViewById<LinearLayout>(R.id.wt_act_patient_des_menu_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.wt_act_patient_des_menu_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wt_act_patient_des_send_mdg)
                .setVisibility(if (bean?.isFollowFlag == false) View.GONE else View.VISIBLE)
        }
    }

    override fun onRecordsLoaded(success: Boolean, isRefresh: Boolean, hasMore: Boolean, records: List<MedicalRecordBean>?) {
        // Which indicator is finished depends on isRefresh: true finishes load-more, false
        // finishes refresh.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).finishRefresh()
        }
        if (!success) return
        val patientDetailsAdapter: PatientDetailsAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler)
            .adapter as PatientDetailsAdapter
        patientDetailsAdapter.updateRecords(isRefresh, records)
        // Load-more is enabled here and never disabled again in this class.
        if (!isRefresh && records != null && !records.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).setEnableLoadMore(true)
        }
        // When hasMore is false, finishLoadMoreWithNoMoreData marks the list as ended; a later
        // batch with hasMore true reopens it through setNoMoreData(false).
        if (hasMore) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).setNoMoreData(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_patient_des_refresh).finishLoadMoreWithNoMoreData()
        }
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle<T>()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 200 from the mark-group screen is handled, and only after a patient has
        // loaded. The "selected" string list goes to presenter.uploadImages with the patient id.
        if (requestCode == markGroupRequestCode && resultCode == 200) {
            if (patient == null) return
            val images = data?.getStringArrayListExtra("selected")
            presenter?.uploadImages(patientId!!, images)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter was built with this activity as its listener; clearListener is called on it
        // when the activity is destroyed.
        val patientDetailsAdapter: PatientDetailsAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler)
            .adapter as PatientDetailsAdapter
        patientDetailsAdapter.clearListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientBlackStatusEvent) {
        if (patient != null) {
            patient?.blacklistFlag = event.blackStatus
        }
        val patientDetailsAdapter: PatientDetailsAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler)
            .adapter as PatientDetailsAdapter
        patientDetailsAdapter.prependPatient(patient)
        if (patient?.isBlack == true || patient?.isFollowFlag == false) { // 拉黑状态
            findViewById<TextView>(R.id.wt_act_patient_des_send_mdg).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.wt_act_patient_des_send_mdg).visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientDataUpdateEvent) {
        if (event.patient != null) {
            patient = event.patient
            val patientDetailsAdapter: PatientDetailsAdapter = findViewById<RecyclerView>(R.id.wt_act_patient_des_recycler)
                .adapter as PatientDetailsAdapter
            patientDetailsAdapter.prependPatient(event.patient)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MedicalRecordEditEvent) {
        patientId?.let { presenter?.loadRecords(it, false) }
    }
}
