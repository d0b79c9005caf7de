/*
 * Gathers the ARouter paths of the clinic and consultation screens and one launcher for each. Each
 * launcher builds a postcard on its path, attaches arguments as extras under keys the target
 * screens must match, and calls navigation(). Most launchers start with no caller context.
 * openAllPatients in select mode and openMyBasicInfo with an activity and a view pass an Activity
 * instead: the first so a result can come back by requestCode, the second so a shared-element
 * transition can run. openAllPatients and openNewPatientDialog check their input and may return
 * early, and openClinicPublicity also updates a click counter kept in AppPrefs.
 */
package app.router

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.navigation.AppPrefs
import app.util.ToastUtils2
import com.alibaba.android.arouter.launcher.ARouter
import com.aldavik.common.R
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.type.MsgTypeEnum

/**
 * 问诊/诊所相关模块路由
 */
object ClinicRoutes {

    const val CHAT_PATH = "/wt/chat"
    const val ALL_PATIENTS_PATH = "/wt/all_patients"
    const val SEND_MSG_PATH = "/wt/send_msg"

    const val ADD_PATIENT_PATH = "/wt/add_patient"
    const val CONSULTATION_PATH = "/wt/consultation"
    const val CLINIC_MANAGER_PATH = "/wt/clinic_manager"
    const val NEW_PATIENT_DIALOG_PATH = "/wt/new_patient_dialog"

    const val MING_YI_ASSISTANT_PATH = "/wt/ming_yi_assistant"

    const val MY_BASIC_INFO_PATH = "/wt/my_basic_info"
    const val PATIENT_INFO_PATH = "/wt/patient_info"
    const val PRODUCT_INFO_PATH = "/wt/product_info"
    const val OPEN_WALLET_PATH = "/wt/open_wallet"
    const val WITHDRAW_CASH_PATH = "/wt/withdraw_cash"
    const val WRITE_OFF_PATH = "/wt/write_off"
    const val ORDER_DES_PATH = "/wt/order_des"

    const val CUSTOM_POSTER_PATH = "/wt/custom_poster"
    const val ADD_ARTICLE_PATH = "/wt/add_article"
    const val ADD_VIDEO_PATH = "/wt/add_video"
    const val APPOINTMENT_LIST_PATH = "/wt/appointment_list"
    const val MALL_MANAGER_PATH = "/wt/mall_manager"
    const val CLINIC_PUBLICITY_PATH = "/wt/clinic_publicity"
    const val MY_CLINIC_PATH = "/wt/my_clinic"
    const val CLINIC_POSTER_TEMPLATE_PATH = "/wt/clinic_poster_template"
    const val CLINIC_POSTER_PATH = "/wt/clinic_poster"

    fun openOpenWallet() {
        ARouter.getInstance()
            .build(OPEN_WALLET_PATH)
            .navigation()
    }

    fun openWriteOff(code: String? = null) {
        ARouter.getInstance()
            .build(WRITE_OFF_PATH)
            .withString("code", code)
            .navigation()
    }

    fun openAddArticle() {
        ARouter.getInstance()
            .build(ADD_ARTICLE_PATH)
            .navigation()
    }

    /**
     * UserBean is put in as a Serializable extra, which the type has to implement for this call to
     * compile.
     */
    fun openAddPatient(user: UserBean) {
        ARouter.getInstance()
            .build(ADD_PATIENT_PATH)
            .withSerializable("user", user)
            .navigation()
    }

    /**
     * 打开患者列表页。
     * 仅 isSelected 模式支持回传结果，调用方需要提供 Activity + requestCode。
     */
    fun openAllPatients(
        isSelected: Boolean,
        activity: Activity? = null,
        requestCode: Int? = null
    ) {
        // Select mode needs a caller Activity and a non-zero requestCode so the list can hand a
        // result back. For example, openAllPatients(true, activity, 0) or a null activity calls
        // ToastUtils2.showMessage and opens nothing.
        if (isSelected) {
            if (activity == null || requestCode == null || requestCode == 0) {
                ToastUtils2.showMessage("检查请求参数")
                return
            }
            // navigation(activity, requestCode) starts the screen for a result, which is delivered
            // to that activity's result callback with the same requestCode.
            ARouter.getInstance()
                .build(ALL_PATIENTS_PATH)
                .withBoolean("isSelected", isSelected)
                .navigation(activity, requestCode)
        } else {
            ARouter.getInstance()
                .build(ALL_PATIENTS_PATH)
                .withBoolean("isSelected", isSelected)
                .navigation()
        }
    }

    /**
     * 打开患者列表（用于分享）。
     */
    fun openAllPatientsForShare(
        title: String,
        thumbnailUrl: String,
        bizId: String,
        type: Int = 0,
        sourceType: Int? = null
    ) {
        // isSelected is forced to true, but plain navigation() is used, so no result comes back to
        // the caller. A null sourceType is sent as -1: sourceType = null gives source_type = -1,
        // while type defaults to 0.
        ARouter.getInstance()
            .build(ALL_PATIENTS_PATH)
            .withBoolean("isSelected", true)
            .withInt("share_type", type)
            .withString("share_title", title)
            .withString("share_thumbnailUrl", thumbnailUrl)
            .withString("share_bizId", bizId)
            .withInt("source_type", sourceType ?: -1)
            .navigation()
    }

    fun openAppointmentList() {
        ARouter.getInstance()
            .build(APPOINTMENT_LIST_PATH)
            .navigation()
    }

    fun openChat(targetTitle: String, targetId: String, targetAppKey: String) {
        ARouter.getInstance()
            .build(CHAT_PATH)
            .withString("targetId", targetId)
            .withString("targetTitle", targetTitle)
            .withString("targetAppKey", targetAppKey)
            .navigation()
    }

    fun openClinicManagerNew() {
        // Opens /app/clinic_manager_new, the same string as AppRoutes.CLINIC_MANAGER_PATH, not
        // this object's CLINIC_MANAGER_PATH (/wt/clinic_manager).
        ARouter.getInstance()
            .build("/app/clinic_manager_new")
            .navigation()
    }

    fun openClinicPoster() {
        ARouter.getInstance()
            .build(CLINIC_POSTER_PATH)
            .navigation()
    }

    /**
     * categoryId is required. tagCategoryId and posterId default to null and are still sent, so
     * the target sees null extras for them when they are omitted.
     */
    fun openClinicPosterTemplate(categoryId: String, tagCategoryId: String? = null, posterId: String? = null) {
        ARouter.getInstance()
            .build(CLINIC_POSTER_TEMPLATE_PATH)
            .withString("categoryId", categoryId)
            .withString("tagCategoryId", tagCategoryId)
            .withString("posterId", posterId)
            .navigation()
    }

    /**
     * The count is read before navigating and written back plus one afterwards, so a stored 2
     * becomes 3 after this call.
     */
    fun openClinicPublicity() {
        // 记录进入诊所宣传页的次数
        val clickCount = AppPrefs.getClinicClickCount()
        ARouter.getInstance()
            .build(CLINIC_PUBLICITY_PATH)
            .navigation()
        AppPrefs.setClinicClickCount(clickCount + 1)
    }

    fun openConsultation() {
        ARouter.getInstance()
            .build(CONSULTATION_PATH)
            .navigation()
    }

    fun openCustomPoster() {
        ARouter.getInstance()
            .build(CUSTOM_POSTER_PATH)
            .navigation()
    }

    fun openAddVideo() {
        ARouter.getInstance()
            .build(ADD_VIDEO_PATH)
            .navigation()
    }

    fun openMallManager() {
        ARouter.getInstance()
            .build(MALL_MANAGER_PATH)
            .navigation()
    }

    fun openMingYiAssistant() {
        ARouter.getInstance()
            .build(MING_YI_ASSISTANT_PATH)
            .navigation()
    }

    fun openMyBasicInfo(
        activity: Activity? = null,
        view: View? = null
    ) {
        val router = ARouter.getInstance()
            .build(MY_BASIC_INFO_PATH)
        // The shared-element transition needs both an activity and a view. If either is null, for
        // example an activity with no view, the screen opens by plain navigation() with no
        // animation.
        if (activity != null && view != null) {
            // The transition name comes from the string resource transition_user_info_avatar. The
            // target screen's shared view must carry the same name for the element to animate.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                view,
                activity.getString(R.string.transition_user_info_avatar)
            )
            router.withOptionsCompat(options)
            router.navigation(activity)
        } else {
            router.navigation()
        }
    }

    fun openMyClinic() {
        ARouter.getInstance()
            .build(MY_CLINIC_PATH)
            .navigation()
    }

    fun openNewPatientDialog(json: String?) {
        // A null json returns here and an empty one returns just below, so the dialog never opens
        // without a payload. A blank string such as " " is not empty and still goes through.
        val payload = json ?: return
        if (payload.isEmpty()) {
            return
        }
        ARouter.getInstance()
            .build(NEW_PATIENT_DIALOG_PATH)
            .withString("json", payload)
            .navigation()
    }

    fun openOrderDes(orderId: String?) {
        ARouter.getInstance()
            .build(ORDER_DES_PATH)
            .withString("order_id", orderId)
            .navigation()
    }

    fun openPatientInfo(patientId: String) {
        ARouter.getInstance()
            .build(PATIENT_INFO_PATH)
            .withString("patient_id", patientId)
            .navigation()
    }

    fun openProductInfo(productId: Int) {
        ARouter.getInstance()
            .build(PRODUCT_INFO_PATH)
            .withInt("product_id", productId)
            .navigation()
    }

    fun openSendMsg(
        type: MsgTypeEnum,
        patientId: String? = null,
        patientName: String? = null
    ) {
        // The message type is sent as a Serializable under the key smg_type. patientId and
        // patientName default to null and are sent even when null.
        ARouter.getInstance()
            .build(SEND_MSG_PATH)
            .withSerializable("smg_type", type)
            .withString("patient_id", patientId)
            .withString("patient_name", patientName)
            .navigation()
    }

}
