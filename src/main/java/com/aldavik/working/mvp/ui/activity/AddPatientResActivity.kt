/*
 * Shows the outcome of adding a patient and offers two exits. initData reads the patient_id extra
 * passed by AddPatientEditActivity. Confirming opens that patient's info page, while adding again
 * opens a fresh AddPatientEditActivity, and both paths finish this screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import app.clinic.mvp.EmptyContract3
import kotlinx.android.synthetic.main.wt_act_add_patient_res.*
import app.presenter3.PlaceholderPresenter2
import app.router.ClinicRoutes
import app.util.DebounceState

class AddPatientResActivity : com.aldavik.common.CommonActivity<PlaceholderPresenter2>(),
    EmptyContract3.View2 {

    private var patientId: String? = null

    override fun initViews() {
        wt_act_add_patient_res_title_bar.setTitle("添加结果")
        wt_act_add_patient_res_title_bar.setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        wt_act_add_patient_res_add.setOnClickListener(this::onAddAgainClick)
        wt_act_add_patient_res_des.setOnClickListener(this::onConfirmClick)
    }

    private fun onAddAgainClick(v: View) {
        if (DebounceState.isDebounced()) return
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
            this,
            AddPatientEditActivity::class.java,
            arrayOf()
        )
        // Finishing keeps this result screen off the back stack behind the new form.
        finish()
    }

    private fun onConfirmClick(v: View) {
        if (DebounceState.isDebounced()) return
        // With no id, the tap does nothing and the screen stays open.
        if (patientId.isNullOrBlank()) {
            return
        }
        ClinicRoutes.openPatientInfo(patientId!!)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.wt_act_add_patient_res

    override fun createPresenter(): PlaceholderPresenter2? {
        return PlaceholderPresenter2(this)
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    override fun initData() {
        patientId = intent.getStringExtra("patient_id")
    }

}
