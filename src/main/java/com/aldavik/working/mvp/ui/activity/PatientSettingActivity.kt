/*
 * Shows a settings screen for one patient, with a chat entry and a blacklist switch. initData
 * reads the patient id, user name and blacklist status from the intent extras that start writes,
 * then draws the switch icon. Tapping the switch sends the status to PatientCountPresenter.
 * onStatusUpdated stores the returned status, redraws the icon and posts a
 * PatientBlackStatusEvent. The chat entry asks NIM for a p2p recent session and either opens
 * ChatActivity or shows a dialog.
 */
package com.aldavik.working.mvp.ui.activity

import app.core.UserSession
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.cache.PatientCache
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.event.PatientBlackStatusEvent
import com.aldavik.working.mvp.ui.im.ChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentSession
import app.clinic.mvp.StatusContract
import app.presenter3.PatientCountPresenter
import app.util.DebounceState

class PatientSettingActivity : CommonActivity<PatientCountPresenter>(), StatusContract.StatusView {

    /**
     * Set in initData, which finishes the screen when it is null or blank; the later !! uses
     * depend on that check.
     */
    private var patientId: String? = null

    private var userName: String? = null

    /**
     * A value of 1 draws wt_switch_1 and any other value draws wt_switch_0; it starts from the
     * intent extra, which defaults to 0.
     */
    private var blackStatus = 0

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_patient_setting_title_bar).apply {
            setTitle("患者设置")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    this@PatientSettingActivity.finish()
                }
            })
        }

        findViewById<FrameLayout>(R.id.wt_act_patient_setting_im).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // The chat opens only when userName is non-blank and the session's account id is
            // non-null and non-blank; otherwise the tap does nothing.
            if (it?.let { userName != null && !userName!!.isBlank() } == true) {
                UserSession.sessionHelper.getAccountId()
                    ?.let { accountId ->
                        if (!accountId.isBlank()) {
                            startChat()
                        }
                    }
            }
        }

        findViewById<ImageView>(R.id.wt_act_patient_setting_black).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // Adding the patient to the blacklist asks for confirmation first
            if (blackStatus == 0) {
                NormalCentreDialog.newInstance(content = "您确定要把该患者加入黑名单么？", listener = object :
                    NormalCentreDialog.DialogListener {
                    override fun onConfirm() {
                        // Sends the current value, 0; blackStatus and the icon change only when
                        // the presenter reports back through onStatusUpdated.
                        patientId?.let { presenter?.setStatus(it, blackStatus) }
                    }
                })
                    .setCancelText("点错了")
                    .setDoneText("确定")
                    .show(supportFragmentManager, "black")
            } else {
                // Any non-zero status goes straight to the presenter with no dialog.
                patientId?.let { presenter?.setStatus(it, blackStatus) }
            }
        }
    }

    override fun onStatusUpdated(success: Boolean, status: Int?) {
        // On failure, or on success with a null status, the stored status, the icon and the event
        // are all left unchanged.
        if (!success) return
        status?.also {
            blackStatus = it
            setBlackIcon(blackStatus)
            // Posted on the default EventBus with the patient id and the new status, so any
            // subscriber receives it.
            org.greenrobot.eventbus.EventBus.getDefault().post(PatientBlackStatusEvent(patientId!!, it))
        }
    }

    override fun createPresenter(): PatientCountPresenter? {
        return PatientCountPresenter(this)
    }

    fun startChat() {
        // The session id is "p2p|" followed by the patient id, for example "p2p|123".
        NIMClient.getService(MsgService::class.java)
            .queryMySession("p2p|$patientId")
            .setCallback(object : RequestCallback<RecentSession?> {
                override fun onSuccess(recentSession: RecentSession?) {
                    // Runs on any success, even when recentSession is null; patientId is passed as
                    // both of the last two arguments.
                    ChatActivity.Launcher.openWithTarget(
                        this@PatientSettingActivity,
                        userName!!,
                        patientId!!,
                        patientId!!
                    )
                }

                override fun onFailed(code: Int) {
                    // The failure and exception paths show the same dialog under the tag "chat".
                    NormalCentreDialog.newInstance(content = "没有此客户的咨询记录")
                        .setDoneText("确定", true)
                        .show(supportFragmentManager, "chat")
                }

                override fun onException(exception: Throwable?) {
                    NormalCentreDialog.newInstance(content = "没有此客户的咨询记录")
                        .setDoneText("确定", true)
                        .show(supportFragmentManager, "chat")
                }

            })
    }

    fun setBlackIcon(blackStatus: Int) {
        if (blackStatus == 1) {
            findViewById<ImageView>(R.id.wt_act_patient_setting_black).setImageResource(R.mipmap.wt_switch_1)
        } else {
            findViewById<ImageView>(R.id.wt_act_patient_setting_black).setImageResource(R.mipmap.wt_switch_0)
        }
    }

    override fun initData() {
        // These keys match the ones written by start, including "user_ame".
        patientId = intent.getStringExtra("patient_id")
        userName = intent.getStringExtra("user_ame")
        blackStatus = intent.getIntExtra("black_status", 0)
        // A null or blank id closes the screen before the icon is drawn.
        if (patientId == null || patientId!!.isBlank()) {
            finish()
            return
        }
        setBlackIcon(blackStatus)
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_act_patient_setting

    }

    companion object {
        /**
         * Writes the three extras that initData reads, under the same keys.
         */
        fun start(context: Context, pId: String, blackStatus: Int, userName: String) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                context,
                PatientSettingActivity::class.java,
                arrayOf(
                    "patient_id" to pId,
                    "black_status" to blackStatus,
                    "user_ame" to userName
                )
            )
        }
    }
}
