/*
 * Shows a full-screen dialog-style prompt for a newly added patient, built from a JSON string
 * passed in the "json" intent extra. handleIntent parses it on first creation (through initData)
 * and again whenever a new intent reaches the running activity (onNewIntent), so the same screen
 * is refilled rather than stacked. It fills the avatar, name and masked phone, and keeps patientId
 * in a field that the "perfect" click later reads to open a platform page. A missing intent or
 * empty extra closes the screen at once.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.clinic.mvp.EmptyContract4
import app.image.loadUrlWithPlaceholder
import app.navigation.H5Router
import app.presenter3.StubPresenter
import app.util.LogUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import org.json.JSONObject
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/wt/new_patient_dialog")
class NewPatientDialogActivity : CommonActivity<StubPresenter>(), EmptyContract4.View2 {

    /**
     * Null until handleIntent has parsed an intent; optString gives an empty string rather than
     * null when the key is missing.
     */
    var patientId: String? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        // Portrait is requested only below Android O; on O and later this code leaves the
        // orientation unlocked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        findViewById<ImageView>(R.id.wt_act_dialog_new_patient_close).setOnClickListener { onCloseClick(this, it) }
        findViewById<TextView>(R.id.wt_act_dialog_new_patient_perfect).setOnClickListener { onPerfectClick(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 弹窗铺满屏幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun createPresenter(): StubPresenter? {
        return StubPresenter(this)
    }

    /**
     * For input of 11 or more characters it keeps the first 3, replaces indexes 3 to 6 with four
     * asterisks and keeps everything from index 7, so "12345678901" becomes "123****8901"; shorter
     * input such as "12345" is returned unchanged.
     */
    fun maskMobile(mobile: String?): String {
        // 判空
        if (mobile.isNullOrEmpty()) {
            return ""
        }
        // 判断长度
        val length = mobile.length
        if (length < 11) {
            return mobile
        }
        return try {
            mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length)
        } catch (e: Exception) {
            mobile
        }
    }

    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }
        val json: String? = intent.getStringExtra("json")
        if (json.isNullOrEmpty()) {
            finish()
            return
        }
        // org.json throws JSONException here if the extra is not a valid JSON object.
        val jsonObject = JSONObject(json)

        this.patientId = jsonObject.optString("patientId")
        val patientName = jsonObject.optString("patientName")
        val patientAvatar = jsonObject.optString("patientAvatar")
        // 更新界面
        findViewById<CircleImageView>(R.id.wt_act_dialog_new_patient_head).loadUrlWithPlaceholder(patientAvatar, R.mipmap.base_default_avatar);
        findViewById<TextView>(R.id.wt_act_dialog_new_patient_name).text = patientName

        val patientMobile = jsonObject.optString("patientMobile")
        val maskMobile: String = maskMobile(patientMobile)
        // A blank result, for example from a missing patientMobile key, hides the phone row
        // instead of showing an empty line.
        if (maskMobile.isNullOrBlank()) {
            findViewById<TextView>(R.id.wt_act_dialog_new_patient_phone).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.wt_act_dialog_new_patient_phone).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wt_act_dialog_new_patient_phone).text = maskMobile
        }
    }

    override fun initData() {
        LogUtils2.logger.log("新加客户提示：initData")
        handleIntent(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_dialog_new_patient
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils2.logger.log("新加客户提示：onNewIntent")
        handleIntent(intent)
    }

    /**
     * Streams composed with this transformer are ended by RxLifecycle according to this activity's
     * lifecycle.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle();
    }

    companion object {
        fun onCloseClick(activity: NewPatientDialogActivity, view: View) {
            activity.finish()
        }

        /**
         * The page opens only when a patientId has been stored, and the dialog closes either way.
         */
        fun onPerfectClick(activity: NewPatientDialogActivity, view: View) {
            val patientId = activity.patientId
            if (patientId != null) {
                H5Router.openPlatformPage(patientId)
            }
            activity.finish()
        }
    }
}
