package com.aldavik.working.mvp.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cache.PatientCache
import app.image.loadImage
import app.navigation.AppPrefs
import com.aldavik.working.R
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A chat row holder: binds one message, and shows the time line above it when the message is the
 * first one or comes more than five minutes after the previous one.
 */
interface ChatMessageBinder {

    fun bindMessage(message: IMMessage)

    fun headView(): ImageView

    fun topTimeView(): TextView

    fun bindMessage(message: IMMessage, previous: IMMessage?) {
        val timeView = topTimeView()
        if (previous == null || message.time - previous.time > 5 * 60 * 1000L) {
            timeView.visibility = View.VISIBLE
            timeView.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(message.time))
        } else {
            timeView.visibility = View.GONE
        }
        if (message.direct == MsgDirectionEnum.Out) {
            headView().loadImage(AppPrefs.userHead, R.mipmap.base_default_avatar)
        } else {
            val patient = PatientCache.getPatientMap()?.get(message.fromAccount)
            val holder = if (patient?.gender == 1) R.mipmap.base_avatar_women else R.mipmap.base_avatar_man
            headView().loadImage(patient?.avatar, holder)
        }
        bindMessage(message)
    }

    /**
     * Shows the picture of an image message: the local file when there is one, else the thumbnail,
     * else the remote url.
     */
    fun bindImage(message: IMMessage, picture: ImageView) {
        val attachment = message.attachment as? ImageAttachment ?: return
        val source = when {
            !attachment.path.isNullOrEmpty() -> attachment.path
            !attachment.thumbPath.isNullOrEmpty() -> attachment.thumbPath
            else -> attachment.url
        }
        picture.loadImage(source)
    }

    /** A sent message that went through shows whether the patient has read it. */
    fun bindReadReceipt(message: IMMessage, readReceipt: TextView) {
        if (message.status != MsgStatusEnum.success) {
            readReceipt.visibility = View.GONE
            return
        }
        readReceipt.visibility = View.VISIBLE
        readReceipt.text = if (message.isRemoteRead) "已读" else "未读"
    }
}
