/*
 * The presenter sends a message of a given MsgTypeEnum with a selected string, and the view
 * receives a success flag.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.type.MsgTypeEnum

class MessageTypeContract {
    interface MessageTypeView : BaseView {
        fun onMessageTypeChanged(success: Boolean)
    }

    interface MessageTypePresenter {
        fun sendMessage(messageType: MsgTypeEnum, selected: String)
    }
}
