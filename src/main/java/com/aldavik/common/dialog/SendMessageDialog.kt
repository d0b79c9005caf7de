/*
 * Bottom sheet of message actions for one patient. Three entries open the send-message screen,
 * each with a different message type, and the article entry opens a popular-science page. Every
 * entry, cancel included, dismisses the sheet afterwards.
 */
package com.aldavik.common.dialog

import app.navigation.H5Router
import app.router.ClinicRoutes
import com.aldavik.common.R
import com.aldavik.common.entity.type.MsgTypeEnum
import kotlinx.android.synthetic.main.common_dialog_send_message.*

class SendMessageDialog(
    private val patientId: String? = null,
    private val patientName: String?= null,
) : BaseBottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.common_dialog_send_message
    }

    // patientId and patientName may both be null and are passed to the routers unchanged.
    override fun initView() {
        wt_dialog_send_msg_notice.setOnClickListener {
            ClinicRoutes.openSendMsg(MsgTypeEnum.NOTICE, patientId, patientName)
            dismiss()
        }
        wt_dialog_send_msg_medication_reminder.setOnClickListener {
            ClinicRoutes.openSendMsg(MsgTypeEnum.MEDICATION_REMINDER, patientId, patientName)
            dismiss()
        }
        wt_dialog_send_msg_follow_up_reminder.setOnClickListener {
            ClinicRoutes.openSendMsg(MsgTypeEnum.FOLLOW_UP_REMINDER, patientId, patientName)
            dismiss()
        }
        wt_dialog_send_msg_patient_article.setOnClickListener {
            H5Router.openPopularScience(patientId)
            dismiss()
        }
        wt_dialog_send_msg_cancel.setOnClickListener { dismiss() }
    }

}
