/*
 * Registers the app's notification channels and maps a push message's soundType to the channel or
 * sound it should use. All six channels get high importance, lights, vibration, do-not-disturb
 * bypass and private lock-screen visibility, and five of them also get a sound bundled as a raw
 * resource. Incoming messages go through getChannelIdForMessage, which makes sure the channel
 * exists and returns its ID, and through applyNotificationSound, which sets a sound on the
 * builder. playSound plays a sound inside the app through one shared MediaPlayer held in the
 * player field, and only playSound and releasePlayer ever reassign that field.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.aldavik.common.entity.PushBean
import com.aldavik.push.R
import com.umeng.message.entity.UMessage

/**
 * 通知铃声管理工具类
 * 封装所有通知音效的创建、播放和配置功能
 */
object NotificationSounds {

    // 媒体播放器实例
    private var player: MediaPlayer? = null

    /**
     * 创建重要通知渠道（默认铃声）
     * @return 渠道ID "cjyl"
     */
    fun createImportantChannel(context: Context): String {
        // Channels exist only from Android 8.0 (API 26). On older versions the block is skipped
        // but the ID is still returned, so callers can pass it to a builder without their own
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cjyl"
            val channelName = "重要通知"
            val importance = NotificationManager.IMPORTANCE_HIGH

            // There is no setSound call, so this channel plays the system default notification
            // sound.
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.setBypassDnd(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists is harmless, which is what lets
            // getChannelIdForMessage call the create methods on every message. An existing channel
            // keeps its importance and sound, so edits made here take effect only on new installs
            // or under a new channel ID.
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return "cjyl";
    }
    /**
     * 创建客户关注通知渠道（专属铃声）
     * @return 渠道ID "cjyl_focus_mini"
     */
    fun createFocusMiniChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cjyl_focus_mini"
            val channelName = "客户关注"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.setBypassDnd(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // 配置音频属性和音效
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val focusSound = Uri.parse("android.resource://${context.packageName}/${R.raw.focus_mini}")
            notificationChannel.setSound(focusSound, audioAttributes)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return "cjyl_focus_mini"
    }

    /**
     * 创建新的检查单通知渠道（新的检查单铃声）
     * @return 渠道ID "cjyl_wait_check"
     */
    fun createWaitCheckChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cjyl_wait_check"
            val channelName = "新的检查单"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.setBypassDnd(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val waitCheckSound = Uri.parse("android.resource://${context.packageName}/${R.raw.wait_check_order}")
            notificationChannel.setSound(waitCheckSound, audioAttributes)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return "cjyl_wait_check"
    }

    /**
     * 创建报告已生成通知渠道（报告生成铃声）
     * @return 渠道ID "cjyl_report_create"
     */
    fun createReportCreatedChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cjyl_report_create"
            val channelName = "报告已生成"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.setBypassDnd(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            val sound = Uri.parse("android.resource://${context.packageName}/${R.raw.report_generate}")
            notificationChannel.setSound(sound, audioAttributes)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return "cjyl_report_create"
    }

    /**
     * 创建客户预约通知渠道（专属铃声）
     * @return 渠道ID "cjyl_patient_appointment"
     */
    fun createPatientAppointmentChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cjyl_patient_appointment"
            val channelName = "客户预约"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.setBypassDnd(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // 配置音频属性和音效
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val patientAppointmentSound = Uri.parse("android.resource://${context.packageName}/${R.raw.patient_appointment}")
            notificationChannel.setSound(patientAppointmentSound, audioAttributes)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return "cjyl_patient_appointment"
    }

    /**
     * 创建商品支付成功通知渠道
     * @return 渠道ID "cjyl_order_payment"
     */
    fun createOrderPaymentChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cjyl_order_payment"
            val channelName = "商品支付成功"
            val importance = NotificationManager.IMPORTANCE_HIGH

            // The flags match the other channels; the six channels differ only in ID, name and
            // sound.
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.enableLights(true)
                notificationChannel.setBypassDnd(true)
                notificationChannel.enableVibration(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE


            // 配置音频属性和音效
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val orderPaymentSuccessSound = Uri.parse("android.resource://${context.packageName}/${R.raw.order_payment_success}")
               notificationChannel.setSound(orderPaymentSuccessSound, audioAttributes)


            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return "cjyl_order_payment"
    }

    /**
     * 创建通知渠道（不含客户预约渠道）
     */
    fun createAllChannels(context: Context) {
        // Creates five of the six channels. The patient-appointment channel is not created here
        // and is not chosen by getChannelIdForMessage, so it exists only if
        // createPatientAppointmentChannel is called directly.
        createImportantChannel(context)
        createFocusMiniChannel(context)
        createOrderPaymentChannel(context)
        createReportCreatedChannel(context)
        createWaitCheckChannel(context)
    }

    /**
     * 播放通知音效
     * @param context 上下文
     * @param soundType 音效类型（"1"为关注铃声，其他为咨询铃声）
     * @param isLoop 是否循环播放（true为循环，false为播放一次）
     */
    fun playSound(context: Context, soundType: String, isLoop: Boolean = false) {
        // Any earlier player is stopped and released first, so only one sound plays at a time.
        // Errors from that release are swallowed so that a broken old player cannot block the new
        // sound.
        try {
            // 释放之前的播放器资源
            if (player != null) {
                if (player!!.isPlaying) {
                    player!!.stop()
                }
                player!!.release()
            }
            player = null
        } catch (e: Exception) {
            // 忽略释放异常
        }

        if (player == null) {
            player = MediaPlayer()

            // 获取音频管理器以控制音量
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // getStreamVolume returns the notification stream's integer volume index, not a 0–1
            // fraction. When that stream is muted the index is 0, so this player is silenced as
            // well.
            val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            player?.setVolume(streamVolume.toFloat(), streamVolume.toFloat())
        }

        try {
            // 根据音效类型设置不同的铃声资源
            val focusUri = "android.resource://${context.packageName}/${R.raw.focus_mini}"
            val soundUri = "android.resource://${context.packageName}/${R.raw.patient_consult}"

            // Only "1" selects the focus sound; every other value, such as "5", plays the consult
            // sound.
            if (soundType == "1") {
                // 播放客户关注铃声
                player?.setDataSource(context, Uri.parse(focusUri))
            } else {
                // 播放咨询铃声
                player?.setDataSource(context, Uri.parse(soundUri))
            }
        } catch (v: Exception) {
            // A resource that is missing or cannot be read ends the call here without playing
            // anything.
            v.printStackTrace()
            player?.release()
            if (!isLoop) {
                player = null
            }
            return
        }

        // The stream type has to be set before prepare. It routes playback through the
        // notification stream, so the sound follows that stream's volume and mute state.
        player?.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)

        // 播放完成后释放资源
        player?.setOnCompletionListener { mediaPlayer ->
            releasePlayer(mediaPlayer)
        }

        try {
            // prepare is synchronous and blocks the calling thread until the resource is loaded.
            // If it fails, the player is released and the field cleared, so the next call starts
            // fresh.
            player?.prepare() // 准备播放
        } catch (e: Exception) {
            e.printStackTrace()
            player?.release()
            player = null
            return
        }

        // With looping on, playback never completes and the completion listener never fires. A
        // looping sound therefore keeps playing until the next playSound call releases it.
        player?.isLooping = isLoop
        player?.start() // 开始播放
    }

    /**
     * 释放媒体播放器资源
     * @param mp 媒体播放器实例
     */
    private fun releasePlayer(mp: MediaPlayer) {
        // Clearing the shared field marks that no player is active, so the next playSound builds a
        // new one instead of reusing this released instance.
        mp.release()
        player = null
    }

    /**
     * 为通知设置提示音
     * @param builder 通知构建器
     * @param context 上下文
     * @param msg 推送消息实体
     */
    fun applyNotificationSound(builder: NotificationCompat.Builder, context: Context, msg: UMessage) {
        // A new PushBean is filled from the message's extra data on each call, and only its
        // soundType is read.
        val pushBean = PushBean()
        pushBean.formatPushMsg(msg.extra)

        // Only soundType "1", "5" and "6" set a sound; any other value leaves the builder's sound
        // as it was. On Android 8.0 and later the channel's sound takes precedence over the
        // builder's, so this mainly affects older versions.
        if (pushBean.soundType == "1") {
            // 使用关注铃声
            builder.setSound(Uri.parse("android.resource://${context.packageName}/${R.raw.focus_mini}"))
        }

        // 新的检查单铃声
        if (pushBean.soundType == "5") {
            // These checks are separate ifs, but soundType can match only one of the values, so at
            // most one sound is set.
            builder.setSound(Uri.parse("android.resource://${context.packageName}/${R.raw.wait_check_order}"))
        }

        // 报告已生成铃声
        if (pushBean.soundType == "6") {
            builder.setSound(Uri.parse("android.resource://${context.packageName}/${R.raw.report_generate}"))
        }
    }

    /**
     * 根据推送消息类型获取对应的通知渠道ID
     * @param context 上下文
     * @param msg 推送消息实体
     * @return 对应的通知渠道ID
     */
    fun getChannelIdForMessage(context: Context, msg: UMessage): String {
        // Every branch calls a create method, so on Android 8.0 and later the returned channel
        // exists before the notification is posted. For example, soundType "4" creates and returns
        // "cjyl_order_payment", while "2" or any unlisted value falls through to "cjyl".
        val tempPushBean = PushBean()
        tempPushBean.formatPushMsg(msg.extra)

        // 根据soundType获取对应的渠道ID
        return when {
            tempPushBean.soundType == "1" -> {
                // 客户关注消息使用关注铃声渠道
                createFocusMiniChannel(context)
            }
            // "4" has its own channel but no branch in applyNotificationSound, so before Android
            // 8.0 these messages get no sound from that method.
            tempPushBean.soundType == "4" -> {
                // 商品支付成功消息使用支付成功铃声渠道
                createOrderPaymentChannel(context)
            }
            tempPushBean.soundType == "5" -> {
                // 新的检查单消息使用专属铃声渠道
                createWaitCheckChannel(context)
            }
            tempPushBean.soundType == "6" -> {
                // 报告已生成消息使用专属铃声渠道
                createReportCreatedChannel(context)
            }
            else -> {
                // 其他消息使用默认渠道
                createImportantChannel(context)
            }
        }
    }
}
