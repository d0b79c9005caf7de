/*
 * Edits one patient's record on an Android screen. initData reads "patient_id" from the intent and
 * asks the presenter to load that patient. onPatientLoaded fills the form through showPatientData,
 * which also keeps the bean in patientBean. The gender buttons and the save button act only once
 * that bean is set. onSaveClick copies the form into the same bean, checks it and asks the
 * presenter to save, and the onPatientDeleted callback then confirms the save, broadcasts the bean
 * over EventBus and closes the screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.event.PatientDataUpdateEvent
import app.clinic.mvp.PatientContract
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.wt_activity_patient_data.*
import app.presenter3.PatientPresenter
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.util.ToastUtils2

/**
 * 患者资料修改页面
 */
class PatientDataActivity : CommonActivity<PatientPresenter>(), PatientContract.View2 {


    /**
     * Set only in initData from the intent extra; a blank value closes the screen before anything
     * is loaded.
     */
    var patientId: String? = null
    override fun initViews() {
        wt_act_patient_data_title_bar.setTitle("患者资料")
        wt_act_patient_data_title_bar.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack{
            override fun onBackClick() {
                finish()
            }

        })
        wt_act_patient_data_sex_0_btn.setOnClickListener {
            onSex0Click(it)
        }
        wt_act_patient_data_sex_1_btn.setOnClickListener {
            onSex1Click(it)
        }
        act_add_patient_data_save_btn.setOnClickListener {
            onSaveClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_patient_data
    }

    override fun createPresenter(): PatientPresenter {
        return PatientPresenter(this)
    }

    /**
     * Taps are ignored while debounced or before a patient has loaded, so a click never restyles
     * buttons for a missing bean.
     */
    private fun onSex0Click(it: View) {
        if (DebounceState.isDebounced()) {
            return
        }

        if (patientBean == null) {
            return
        }

        setGender(0)
    }

    /**
     * Null until showPatientData runs; edits are written into this same object, which is what gets
     * saved and posted in the update event.
     */
    var  patientBean: PatientBean? =null

    private fun onSex1Click(it: View) {
        if (DebounceState.isDebounced()) {
            return
        }

        if (patientBean == null) {
            return
        }

        setGender(1)
    }

    /**
     * Stores the gender in the bean, then highlights one button: 0 selects the first button and
     * any other value, for example 2, selects the second.
     */
    fun setGender(genderInt: Int) {
        patientBean?.setGenderStringFor(genderInt)

        if (genderInt == 0) {
            wt_act_patient_data_sex_0_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
            wt_act_patient_data_sex_0_btn.run {
                setTextColor(ContextCompat.getColor(this@PatientDataActivity, R.color.colorAccent))
            }

            wt_act_patient_data_sex_1_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
            wt_act_patient_data_sex_1_btn.run {
                setTextColor(Color.parseColor("#666666"))
            }
        } else {
            wt_act_patient_data_sex_0_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
            wt_act_patient_data_sex_0_btn.run {
                setTextColor(Color.parseColor("#666666"))
            }

            wt_act_patient_data_sex_1_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
            wt_act_patient_data_sex_1_btn.run {
                setTextColor(ContextCompat.getColor(this@PatientDataActivity, R.color.colorAccent))
            }
        }

        // Padding is set again after the background change, since a new background drawable can
        // bring its own padding.
        DimensionUtils.Converter.let {
            wt_act_patient_data_sex_0_btn.run {
                setPadding(it.dpToPx(29.0f), it.dpToPx(4.0f), it.dpToPx(29.0f), it.dpToPx(4.0f))
            }

            wt_act_patient_data_sex_1_btn.run {
                setPadding(it.dpToPx(29.0f), it.dpToPx(4.0f), it.dpToPx(29.0f), it.dpToPx(4.0f))
            }
        }

    }

    private fun onSaveClick() {
        if (DebounceState.isDebounced()) {
            return
        }

        patientBean?.let {bean ->
            bean.nickName = wt_act_patient_data_wx_name.text.toString()
            bean.userName = wt_act_patient_data_name.text.toString()

            // A blank name passes; a one-character name such as "A" is rejected and nothing is
            // saved.
            if (!bean.userName.isNullOrBlank() && bean.userName!!.length < 2) {
                ToastUtils2.show("用户名长度必须在2-15之间")
                return
            }

            // The age must be in 0..200 inclusive, so 200 passes and 201 or -1 shows a toast and
            // stops the save.
            if (!wt_act_patient_data_age.text.toString().isBlank()) {
                val ageInt = wt_act_patient_data_age.text.toString().toLong()

                if(ageInt > 200 || ageInt < 0){
                    ToastUtils2.show("请输入正确的年龄")
                    return
                }
            }

            // A blank age is stored as null rather than 0.
            bean.patientAge =if (wt_act_patient_data_age.text.toString().isBlank()) null else wt_act_patient_data_age.text.toString().toInt()

            // If the phone check fails, the name and age already copied stay in the bean, but
            // mobile is not updated and no save is requested.
            if (isValidPhone(wt_act_patient_data_phone.text.toString())) {
                bean.mobile = wt_act_patient_data_phone.text.toString()
                presenter2?.savePatient(bean)
            }
        }
    }

    /**
     * Accepts an empty or null number, or one starting with "1" that is exactly 11 characters
     * long; otherwise it shows its own toast and returns false.
     */
    fun isValidPhone(phone: String?) : Boolean {
        if (phone == null || phone.isEmpty()) {
            return true
        }

        if (phone.startsWith("1") && phone.length == 11) {
            return true
        }

        ToastUtils2.show("请检查手机号")
        return false
    }

    override fun initData() {
        patientId = intent.getStringExtra("patient_id")
        if (patientId.isNullOrBlank()) {
            finish()
            return
        }

        presenter2?.loadPatient(patientId!!)
    }

    fun showPatientData(patient: PatientBean) {
        patientBean = patient

        wt_act_patient_data_wx_name.setText(
            patient.nickName ?: ""

        )

        wt_act_patient_data_name.setText(
            patient.userName ?: ""
        )

        // The stored gender is converted with toInt, so "0" selects the first button.
        if (patient.gender != null) {
            patient.gender?.let {
                setGender(it.toInt())
            }
        }

        wt_act_patient_data_age.setText(
            patient.patientAge?.toString() ?: ""
        )

        wt_act_patient_data_phone.setText(
            patient.mobile ?: ""
        )

        // The phone field can only be edited when the patient had no mobile number.
        wt_act_patient_data_phone.isEnabled = patient.mobile.isNullOrBlank()
    }


    /**
     * Ties the presenter's Rx streams to this screen's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onDestroy() {
        ScreenUtils.hideKeyboard(wt_act_patient_data_wx_name)

        super.onDestroy()
    }


        /**
         * On a failed result nothing happens and the screen stays open. On success it shows the
         * save message, posts the edited bean and closes.
         */
        override fun onPatientDeleted(success: Boolean) {
            if (!success) {
                return
            }

            ToastUtils2.show("患者资料保存成功!")

            EventBus.getDefault().post(PatientDataUpdateEvent(patientBean))
            finish()
    }


    /**
     * On failure or a null bean the form stays empty and patientBean stays null, so the save and
     * gender buttons do nothing.
     */
    override fun onPatientLoaded(success: Boolean, bean: PatientBean?) {
            if (!success) {
                return
            }

            if (bean != null) {
                showPatientData(bean)
            }
    }
}
