/*
 * Collects a new patient's name, sex, age, phone and a capped set of tags, validates them and
 * hands them to the presenter to save. The sex buttons set the sex field and restyle themselves.
 * Tag taps toggle entries of selectedLabels, which the inner LabelAdapter reads when drawing each
 * tag. onLabelListLoaded fills the tag list and the cap, and onLabelSaved announces the new
 * patient and opens AddPatientResActivity with its id. Returning from MarkGroupActivity replaces
 * both the shown and the selected tags with the chosen ones.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.res.LabelListResBean
import com.aldavik.working.event.PatientCRUDEvent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.clinic.mvp.LabelEditContract
import kotlinx.android.synthetic.main.wt_activity_add_patient_edit.*
import app.presenter3.AddPatientPresenter
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ToastUtils2

class AddPatientEditActivity : com.aldavik.common.CommonActivity<AddPatientPresenter>(),
    LabelEditContract.View2 {

    /**
     * Tags shown in the flow layout. This same list instance is handed to LabelAdapter, so changes
     * made here appear after notifyDataChanged.
     */
    private val labels = mutableListOf<String>()
    /**
     * Tags the user has picked. They are sent with the form and read by LabelAdapter to color each
     * tag.
     */
    private val selectedLabels = mutableListOf<String>()
    /**
     * Null until a sex button is tapped, and submitForm refuses to save while it is null.
     */
    private var sex: Int? = null
    /**
     * Cap on picked tags. It is replaced by the server's max when the label list loads and falls
     * back to 5 when that value is absent.
     */
    private var maxSelect = 5
    private var labelLength = 8
    /**
     * Matched in onActivityResult so that only the MarkGroupActivity result is consumed.
     */
    private val requestCode = 120

    private var adapter:LabelAdapter?=null

    override fun initViews() {
        wt_act_add_patient_title_bar.setTitle("手动添加")
        wt_act_add_patient_title_bar.setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        setupSexButtons()
        setupTagFlow()
        act_add_patient_edit_add_btn.setOnClickListener(this::onSubmitClick)
    }

    fun onSubmitClick(v: View) {
        // Returns without submitting when DebounceState reports the click as debounced.
        if (DebounceState.isDebounced()) return
        submitForm()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: blank name, name under two
     * characters, missing sex, then bad age. Phone is not checked, so an empty phone is sent as an
     * empty string.
     */
    fun submitForm() {
        val userName = wt_act_add_patient_edit_name.text.toString()
        if (userName.isBlank()) {
            ToastUtils2.showMessage("请输入客户姓名")
            return
        }
        if (userName.length < 2) {
            ToastUtils2.showMessage("用户名长度必须在2-15之间")
            return
        }
        if (sex == null) {
            ToastUtils2.showMessage("请选择患者性别")
            return
        }
        // An empty or blank age is sent as null rather than "". Otherwise 0..200 inclusive is
        // accepted: "35" passes, "201" and text too long for a number are rejected.
        var age: String? = wt_act_add_patient_edit_age.text.toString()
        if (age.isNullOrBlank()==false) {
            val ageInt = age!!.toLongOrNull()
            if (ageInt == null||ageInt > 200||ageInt < 0) {
                ToastUtils2.showMessage("请输入正确的年龄")
                return
            }
        } else {
            age = null
        }
        val phone = wt_act_add_patient_edit_phone.text.toString()
        // sex was checked non-null above, and the local val lets saveLabel take a plain Int.
        val sex = sex!!

        // If presenter2 is null, the safe call skips the save and nothing happens.
        presenter2?.saveLabel(userName, sex, age, phone, selectedLabels)
    }

    override fun onLabelListLoaded(success: Boolean, bean: LabelListResBean?) {
        // A failed load leaves the list and the default limits untouched.
        if (!success) {
            return
        }
        maxSelect = bean?.max ?: 5
        labelLength = bean?.labelLength ?: 8
        // Names are added only while the list holds at most two entries, so an empty list gets at
        // most three. Later names are skipped, but the loop still runs to the end. Example: names
        // A to E on an empty list give A, B and C.
        bean?.patientVos?.forEach {
            if (labels.size > 2) {
                return@forEach
            }
            labels.add(it.name)
        }

        wt_act_add_patient_edit_label.adapter.notifyDataChanged()
    }

    /**
     * Posts PatientCRUDEvent(1), then opens AddPatientResActivity with the new id under
     * patient_id, which that screen reads in initData. finish removes this form so that back does
     * not return to it.
     */
    override fun onLabelSaved(success: Boolean, patientId: String?) {
        if (!success) {
            return
        }
        //刷新患者列表
        org.greenrobot.eventbus.EventBus.getDefault().post(PatientCRUDEvent(1))

        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
            this@AddPatientEditActivity,
            AddPatientResActivity::class.java,
            arrayOf("patient_id" to patientId)
        )
        finish()


    }

    override fun getLayoutId(): Int = R.layout.wt_activity_add_patient_edit

    override fun createPresenter(): AddPatientPresenter? {
        return AddPatientPresenter(this)
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    fun setupTagFlow() {
        adapter = LabelAdapter(labels)
        wt_act_add_patient_edit_label.setAdapter(adapter)
        wt_act_add_patient_edit_label.setOnTagClickListener { view, position, parent ->
            handleTagClick(view, position, parent)
        }
        wt_act_add_patient_edit_label_all.setOnClickListener(this::openMarkGroup)
    }

    /**
     * Toggles the tapped tag. A picked tag is removed, and a new one is added only while fewer
     * than maxSelect are picked. Example: with maxSelect 5 and five picked, a sixth tap only shows
     * the limit toast. Each change re-renders so colors follow selectedLabels. The method always
     * returns true.
     */
    private fun handleTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (DebounceState.isDebounced()) return true
        val label = labels[position]
        if (selectedLabels.contains(label)) {
            selectedLabels.remove(label)
            adapter?.notifyDataChanged()
        } else {
            if (maxSelect <= selectedLabels.size) {
                ToastUtils2.showMessage("最多可选择${maxSelect}个标签")
                return true
            }
            selectedLabels.add(label)
            adapter?.notifyDataChanged()
        }
        return true
    }

    private fun openMarkGroup(v: View) {
        if (DebounceState.isDebounced()) return
        // Passes selectedLabels and requestCode. The answer comes back through onActivityResult.
        MarkGroupActivity.start(this, requestCode, selectedLabels, 1)
    }

    fun setupSexButtons() {
        wt_act_add_patient_edit_sex_0_btn.setOnClickListener(this::onSex0Click)
        wt_act_add_patient_edit_sex_1_btn.setOnClickListener(this::onSex1Click)
    }

    private fun onSex0Click(v: View) {
        if (DebounceState.isDebounced()) return
        selectSex(0)
    }

    private fun onSex1Click(v: View) {
        if (DebounceState.isDebounced()) return
        selectSex(1)
    }

    /**
     * Stores the sex and swaps the highlight: the chosen button gets the bg_1 drawable and red
     * text, and the other gets bg_0 and dark text. Any value other than 0 highlights button 1.
     */
    fun selectSex(sex: Int) {
        this.sex = sex
        if (sex == 0) {
            wt_act_add_patient_edit_sex_0_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
            wt_act_add_patient_edit_sex_0_btn.setTextColor(Color.parseColor("#E94544"))
            wt_act_add_patient_edit_sex_1_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
            wt_act_add_patient_edit_sex_1_btn.setTextColor(Color.parseColor("#040404"))
        } else {
            wt_act_add_patient_edit_sex_1_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
            wt_act_add_patient_edit_sex_1_btn.setTextColor(Color.parseColor("#E94544"))
            wt_act_add_patient_edit_sex_0_btn.setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
            wt_act_add_patient_edit_sex_0_btn.setTextColor(Color.parseColor("#040404"))
        }
        // setBackgroundResource can replace padding with the drawable's own, so both buttons get
        // 29 dp by 5 dp padding again after every swap.
        wt_act_add_patient_edit_sex_0_btn.setPadding(
            DimensionUtils.dpToPx(29f), DimensionUtils.dpToPx(5f),
            DimensionUtils.dpToPx(29f), DimensionUtils.dpToPx(5f)
        )
        wt_act_add_patient_edit_sex_1_btn.setPadding(
            DimensionUtils.dpToPx(29f), DimensionUtils.dpToPx(5f),
            DimensionUtils.dpToPx(29f), DimensionUtils.dpToPx(5f)
        )

    }

    override fun initData() {
        presenter2?.cancelEdit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 200 with data for request 120 counts, and a missing selected list
        // changes nothing.
        if (data != null && requestCode == this.requestCode &&
            resultCode == 200
        ) {
            data.getStringArrayListExtra("selected")?.let {
                // Both lists are replaced, so the flow then shows exactly the returned tags, all
                // marked as picked. Tags loaded earlier are dropped.
                labels.clear()
                selectedLabels.clear()
                selectedLabels.addAll(it)
                labels.addAll(selectedLabels)
                adapter?.notifyDataChanged()
            }
        }
    }

    /**
     * Builds a fresh view on every getView call and reads the outer selectedLabels to pick the
     * picked or unpicked styling. The delete icon is always hidden.
     */
    inner class LabelAdapter(private val labels: MutableList<String>) :
        TagAdapter<String>(labels) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            return createLabelView(labels[position])
        }

        fun getLabels() = labels

        fun createLabelView(label: String): View {
            val itemView =
                LayoutInflater.from(applicationContext)
                    .inflate(R.layout.wt_holder_mark_group_item, null)
            val layout_label = itemView.findViewById<LinearLayout>(
                R.id.wt_holder_mark_group_item_layout
            )
            val x_icon: ImageView = itemView.findViewById<ImageView>(
                R.id.wt_holder_mark_group_item_x
            )
            x_icon.visibility = View.GONE
            val labelName = itemView.findViewById<TextView>(R.id.wt_holder_mark_group_item_name)
            labelName.setText(label)
            if (selectedLabels.contains(label)) {
                layout_label.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
                labelName.setTextColor(Color.parseColor("#E94544"))
            } else {
                layout_label.setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
                labelName.setTextColor(Color.parseColor("#040404"))
            }
            return itemView
        }
    }

}
