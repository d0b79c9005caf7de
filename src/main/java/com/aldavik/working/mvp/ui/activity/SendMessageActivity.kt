/*
 * Lets the user pick recipients and write a message of a given MsgTypeEnum, then sends it through
 * MessageBroadcastPresenter after a confirmation dialog. The message type and an optional fixed
 * patient arrive as intent extras read in initData. Recipients live in the shared PatientCache
 * object, which this activity empties on start when no patient is given and again in onDestroy.
 * The recipient picker (request 313) and the message editor (request 212) report back through
 * onActivityResult, which refreshes the recipient line or the message text. The presenter answers
 * through onMessageTypeChanged, which ends the loading state and closes the screen on success.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.view.View
import app.cache.PatientCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import app.clinic.mvp.MessageTypeContract
import kotlinx.android.synthetic.main.wt_activity_send_message.*
import org.jetbrains.anko.startActivityForResult
import app.presenter3.MessageBroadcastPresenter
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/wt/send_msg")
class SendMessageActivity : CommonActivity<MessageBroadcastPresenter>(), MessageTypeContract.MessageTypeView {
    /**
     * Null when the launching intent gave no type; in that case onConfirm skips sending without
     * any message.
     */
    private var msgType: MsgTypeEnum? = null
    private var patientId: String? = null
    private var patientName: String? = null

    override fun initViews() {
        wt_act_send_msg_title_view.setTitle("发送消息")
        wt_act_send_msg_title_view.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })

        wt_act_send_msg_btn_users.setOnClickListener {
            // 313 is both the request code and the result code that onActivityResult expects back
            // from the patient list.
            ClinicRoutes.openAllPatients(true, this, 313)
        }

        wt_act_send_msg_btn_edit.setOnClickListener {
            val msg = wt_act_send_msg_content_edit.text.toString()
            // Hands the current type and text to the editor so it opens prefilled; the edited text
            // comes back under the "msg" extra.
            startActivityForResult<SendMessageEditActivity>(212, "smg_type" to msgType, "content" to msg)
        }

        wt_act_send_msg_btn.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            confirmSend()
        }
    }

    fun confirmSend() {
        // The recipient check reads the displayed name line, not PatientCache, so it passes
        // whenever refreshPatientsText has written at least one name.
        val nameStr = wt_act_send_msg_patients_edit.text.toString().trim()
        if (nameStr.isEmpty()) {
            ToastUtils2.show("请选择接收人")
            return
        }
        val msg = wt_act_send_msg_content_edit.text.toString()
        // Unlike the recipient line, the message is not trimmed, so whitespace-only text passes
        // this check.
        if (msg.isEmpty()) {
            ToastUtils2.show("请选编辑消息内容")
            return
        }

        val tips = "您确定要发布此条消息么？"
        val dialog = NormalCentreDialog.newInstance(content = tips, listener = object : NormalCentreDialog.DialogListener {
            override fun onConfirm() {
                // With no type, the dialog closes without sending and without showing a loading
                // indicator.
                if (null != msgType) {
                    showLoading(true)
                    // Only the type and the text are passed to the presenter here.
                    presenter?.sendMessage(msgType!!, msg)
                }
            }
        })
        dialog.show(supportFragmentManager, "send_msg")
    }

    override fun initData() {
        if (null == intent) {
            finish()
            return
        }
        // A missing extra gives null, which stops initData below before the title and recipient
        // handling run.
        msgType = intent.getSerializableExtra("smg_type") as MsgTypeEnum?
        if (null == msgType) {
            ToastUtils2.show("请选择发送消息类型")
            return
        }
        when (msgType) {
            MsgTypeEnum.NOTICE -> wt_act_send_msg_title_view.setTitle("发送消息")
            MsgTypeEnum.MEDICATION_REMINDER -> wt_act_send_msg_title_view.setTitle("用药提醒")
            MsgTypeEnum.FOLLOW_UP_REMINDER -> wt_act_send_msg_title_view.setTitle("复诊提醒")
            else -> {}
        }


        //如果有传患者就不可修改了
        patientId = intent.getStringExtra("patient_id")
        patientName = intent.getStringExtra("patient_name")
        // Without a fixed patient, any recipients left in the shared cache by an earlier screen
        // are dropped, so selection starts empty.
        if (patientId.isNullOrEmpty()) {
            val cache = PatientCache
            cache.getPatients()?.clear()
            cache.setPatients(null)
        } else {
            // A fixed patient cannot be changed: the picker button stops reacting, and the add
            // icon is hidden while keeping its space in the layout.
            wt_act_send_msg_btn_users.isClickable = false
            wt_act_send_msg_patients_edit_add.visibility = View.INVISIBLE

            val cache = PatientCache
            // The single patient is seeded only when the cache is empty; if the cache already
            // holds entries, they are kept and the name line is not refreshed here.
            if (cache.getPatients().isNullOrEmpty()) {
                cache.setPatients(ArrayList<PatientBean>())
                val pb = PatientBean()
                pb.id = patientId
                pb.userName = patientName
                cache.getPatients()?.add(pb)
                refreshPatientsText()
            }

        }
    }

    override fun createPresenter(): MessageBroadcastPresenter? {
        return MessageBroadcastPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_send_message
    }

    override fun onMessageTypeChanged(success: Boolean) {
        showLoading(false)
        if (success) {
            ToastUtils2.show("发送成功")
            finish()
        }
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null == data) return

        when {
            // The editor branch matches on either code alone, while the picker branch needs both
            // codes to be 313 and a true "selected" extra.
            requestCode == 212 || resultCode == 212 -> {
                val msg = data.getStringExtra("msg")
                wt_act_send_msg_content_edit.text = msg
            }
            requestCode == 313 && resultCode == 313 -> {
                val selected = data.getBooleanExtra("selected", false)
                if (selected) {
                    refreshPatientsText()
                }
            }
        }
    }

    fun refreshPatientsText() {
        //拼接名字显示
        val sb = StringBuilder()
        // Names are joined with a full-width comma, so patients A, B and C give "A，B，C"; a null
        // cache shows an empty line.
        for (bean in PatientCache.getPatients() ?: emptyList<PatientBean>()) {
            if (sb.isEmpty()) {
                sb.append(bean.userName)
            } else {
                sb.append("，${bean.userName}")
            }
        }
        wt_act_send_msg_patients_edit.text = sb.toString()
    }

    override fun onDestroy() {
        // Empties the shared cache before the activity goes away, so the next screen that uses
        // PatientCache starts without these recipients.
        PatientCache.getPatients()?.clear()
        PatientCache.setPatients(null)
        super.onDestroy()
    }

    override fun onPause() {
        // Drops the loading indicator when the screen leaves the foreground, even if a send is
        // still in progress.
        showLoading(false)
        super.onPause()
    }
}
