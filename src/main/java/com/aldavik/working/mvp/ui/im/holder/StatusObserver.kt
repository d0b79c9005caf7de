/*
 * Watches message status events and, when the tracked message reaches success or fail, hides the
 * given view and stops its animation.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.view.View

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class StatusObserver(message: IMMessage, view: View) : Observer<IMMessage> {

    private val message = message

    private val view = view

    override fun onEvent(msg: IMMessage?) {
        // Events come for all messages, so the uuid check ties this observer to the message it was
        // built with.
        if (msg!!.uuid == message.uuid){
            if (msg.status == MsgStatusEnum.success || msg.status == MsgStatusEnum.fail) {
                view.visibility = View.GONE
                view.clearAnimation()
            }
        }
    }
}
