/*
 * Turns each incoming Umeng pass-through message into a notification built locally. onMessage
 * parses the "body" JSON into a UMessage and fills in the title, text, ticker and app icon. When
 * the extra map holds an imgUrl, it loads that image synchronously with Glide as the large icon.
 * Tapping or swiping away the notification fires PendingIntents that reopen CustomPushActivity
 * with the same JSON and a delete flag, so that activity reports the click or dismissal to UTrack.
 */
package com.aldavik.push.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import app.navigation.AppPrefs
import app.util.LogUtils2
import com.aldavik.push.activity.CustomPushActivity
import com.umeng.message.UmengMessageService
import com.umeng.message.entity.UMessage
import java.util.UUID
import org.json.JSONObject

class UmengNotificationService : UmengMessageService() {
    /**
     * The request code is the notification id, so each posted notification gets its own
     * PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
     * notifications, and every tap would open the latest message.
     */
    private fun createClickIntent(
        context: Context, msg: String,
        notifyId: Int,
    ): PendingIntent {
        val intent = Intent(context, CustomPushActivity::class.java)
        intent.putExtra("msg", msg)
        intent.putExtra("delete", false)
        return PendingIntent.getActivity(
            context,
            notifyId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Uses a fresh random request code for the same reason: the delete intents of different
     * notifications must not replace each other's "msg" extra.
     */
    private fun createDeleteIntent(context: Context, msg: String): PendingIntent {
        val intent = Intent(context, CustomPushActivity::class.java)
        intent.putExtra("msg", msg)
        intent.putExtra("delete", true)
        return PendingIntent.getActivity(
            context,
            UUID.randomUUID().hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @SuppressLint("WrongConstant")
    override fun onMessage(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val msg = intent.getStringExtra("body")
        LogUtils2.log("消息透传 通知：$msg")
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id "YDB" must match the channel created below, because on API 26 and later a
        // notification is shown only on a channel that exists.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "YDB")

        // 8.0版本设置channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("YDB", "重要通知", NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
            // 8.0版本设置背景闪烁
            channel.enableLights(true)
            channel.lightColor = Color.RED
        }
        // 优先级
        builder.priority = NotificationCompat.PRIORITY_HIGH
        // 接收通知时的设置，铃声、闪光、震动等
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        //自定通知
        val uMessage = UMessage(JSONObject(msg))
        val imgUrl = uMessage.extra["imgUrl"]
        val notification: Notification
        //构建通知
        if (imgUrl == null || imgUrl.isEmpty()) {
            builder.setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setSmallIcon(AppPrefs.getAppIconResId(context))
                .setTicker(uMessage.ticker)
                .setAutoCancel(true)
        } else {
            // get() blocks until the image is loaded or fails. A failure posts the notification
            // without the large icon.
            val bitmap = try {
                Glide.with(context).asBitmap().load(imgUrl).submit()
                    .get()
            } catch (e: Exception) {
                null
            }
            builder.setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setSmallIcon(AppPrefs.getAppIconResId(context))
                .setLargeIcon(bitmap)
                .setTicker(uMessage.ticker)
                .setAutoCancel(true)
        }
        // A random id per message keeps notifications from replacing one another, and the same id
        // is reused as the click intent's request code.
        val notifyId = UUID.randomUUID().hashCode()
        val pendingIntent = createClickIntent(context, msg!!, notifyId)
        builder.setContentIntent(pendingIntent)
        builder.setDeleteIntent(createDeleteIntent(context, msg))
        notification = builder.build()
        manager.notify(notifyId, notification)
    }
}
