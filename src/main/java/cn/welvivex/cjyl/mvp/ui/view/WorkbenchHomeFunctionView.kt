/*
 * Shows the workbench's seven function entries and routes each tap to a native screen or an H5
 * page. Every constructor inflates the same layout and attaches one click listener per entry. Each
 * handler first drops rapid repeat taps through DebounceState. The project and medical-assistant
 * handlers also ask StoreGuard.checkClinic and stop when it returns true, which needs the view's
 * context to be an AppCompatActivity. adjustTitleStyle can be called after construction to enlarge
 * the title and add space below it.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.router.AppRoutes
import app.navigation.H5Router
import app.util.DebounceState
import app.util.DimensionUtils
import cn.welvivex.cjyl.R
import com.aldavik.working.entity.AssistantConsultationBean
import ui.dialog.StoreGuard

/**
 * 工作台首页功能模块视图
 */
class WorkbenchHomeFunctionView : FrameLayout {

    var assistantConsultation: AssistantConsultationBean? = null

    /**
     * The three constructors repeat the same inflation and listener wiring, so any change to the
     * layout or to the entries must be made in all three.
     */
    constructor(context: Context) : super(context) {
        // Inflating with this as the root attaches the layout's children to this FrameLayout,
        // which is why the findViewById calls right after it find them.
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_function, this)
        findViewById<RelativeLayout>(R.id.workbench_fun_project_view).setOnClickListener { this.onProjectClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_medical_assistant_view).setOnClickListener { this.onMedicalAssistantClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_recruit_doctors_view).setOnClickListener { this.onRecruitDoctorsClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_recruit_patient_view).setOnClickListener { this.onRecruitPatientClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_green_view).setOnClickListener { this.onGreenClinicClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_physical_view).setOnClickListener { this.onPhysicalClinicClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_training_view).setOnClickListener { this.onTrainingClinicClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_function, this)
        findViewById<RelativeLayout>(R.id.workbench_fun_project_view).setOnClickListener { this.onProjectClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_medical_assistant_view).setOnClickListener { this.onMedicalAssistantClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_recruit_doctors_view).setOnClickListener { this.onRecruitDoctorsClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_recruit_patient_view).setOnClickListener { this.onRecruitPatientClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_green_view).setOnClickListener { this.onGreenClinicClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_physical_view).setOnClickListener { this.onPhysicalClinicClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_training_view).setOnClickListener { this.onTrainingClinicClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_function, this)
        findViewById<RelativeLayout>(R.id.workbench_fun_project_view).setOnClickListener { this.onProjectClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_medical_assistant_view).setOnClickListener { this.onMedicalAssistantClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_recruit_doctors_view).setOnClickListener { this.onRecruitDoctorsClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_recruit_patient_view).setOnClickListener { this.onRecruitPatientClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_green_view).setOnClickListener { this.onGreenClinicClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_physical_view).setOnClickListener { this.onPhysicalClinicClick(it) }
        findViewById<RelativeLayout>(R.id.workbench_fun_clinic_training_view).setOnClickListener { this.onTrainingClinicClick(it) }
    }


    /**
     * 项目
     */
    fun onProjectClick(v: View) {
        // Returns without doing anything when DebounceState reports that this tap came too soon
        // after the previous one.
        if (DebounceState.isFastClick()) return
        // The cast throws ClassCastException unless the hosting context is an AppCompatActivity; a
        // true result from checkClinic stops the project list from opening.
        if (StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)) {
            return
        }
        // Opens the project list with the argument 1.
        AppRoutes.openProjectList(1)
    }

    /**
     * 医助咨询
     */
    fun onMedicalAssistantClick(v: View) {
        if (DebounceState.isFastClick()) return
        // Same clinic check as the project entry; the H5 link only opens when checkClinic returns
        // false.
        if (StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)) {
            return
        }
        H5Router.openLink()
    }

    /**
     * 招聘医生
     */
    fun onRecruitDoctorsClick(v: View) {
        // This entry and the three below are only debounced, with no clinic check, so they work
        // from any context.
        if (DebounceState.isFastClick()) return
        H5Router.openMedicalRecruit()
    }

    /**
     * 招聘患者
     */
    fun onRecruitPatientClick(v: View) {
        if (DebounceState.isFastClick()) return
        H5Router.openPatientRecruit()
    }

    /**
     * 绿色通道
     */
    fun onGreenClinicClick(v: View) {
        if (DebounceState.isFastClick()) return
        H5Router.openGreenPass()
    }

    /**
     * 体检
     */
    fun onPhysicalClinicClick(v: View) {
        if (DebounceState.isFastClick()) return
        H5Router.openHealthCheck()
    }

    /**
     * 教培
     */
    fun onTrainingClinicClick(v: View) {
        if (DebounceState.isFastClick()) return
        H5Router.openPracticeTraining()
    }

    /**
     * 设置标题样式
     */
    fun adjustTitleStyle() {
        // The float overload of setTextSize uses sp units, so the title becomes 18sp.
        findViewById<TextView>(R.id.workbench_fun_title_tv).setTextSize(18f)
        (findViewById<TextView>(R.id.workbench_fun_title_tv).layoutParams as LinearLayout.LayoutParams).apply {
            // DimensionUtils converts 10dp to pixels for the gap below the title.
            bottomMargin = DimensionUtils.dpToPx(10f)
        }

    }
}
