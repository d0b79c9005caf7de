/*
 * Keeps the push device token in secure preferences and binds or unbinds the user alias with the
 * Umeng push agent, sending each bind result together with the stored token to the server; it also
 * logs message arrival and tracks clicks. The single instance is created lazily under
 * synchronization, and every call that needs the app context returns early while AppManager has
 * none.
 */
package report

import android.content.Context
import app.api2.PushRemoteSource
import app.core.AppManager
import app.util.LogUtils2
import app.util.PrefsCache
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.entity.UMessage

/**
 * 推送上报：保存设备 token、绑定/解绑别名（结果上报服务端）、统计消息到达与点击。
 */
class PushReporter private constructor() {

    companion object {
        private const val KEY_DEVICE_TOKEN = "push_device_token"

        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushReporter() }

        @JvmStatic
        fun getInstance(): PushReporter = holder
    }

    private val context: Context?
        get() = AppManager.instance.context

    fun saveDeviceToken(deviceToken: String) {
        PrefsCache.putSecureString(KEY_DEVICE_TOKEN, deviceToken)
    }

    fun getDeviceToken(): String {
        // Returns an empty string until saveDeviceToken has run.
        return PrefsCache.getSecureString(KEY_DEVICE_TOKEN, "")
    }

    // 绑定别名，绑定结果（成功与否、说明）上报服务端
    fun bindAlias(alias: String?, type: String) {
        val ctx = context ?: return
        // Null or blank aliases are ignored, so nothing is bound or reported.
        if (alias.isNullOrBlank()) return
        PushAgent.getInstance(ctx).setAlias(alias, type) { isSuccess, message ->
            LogUtils2.logInfo("PUSH 绑定别名：$alias $isSuccess $message")
            reportResult(message, isSuccess, alias)
        }
    }

    fun unbindAlias(alias: String?, type: String) {
        val ctx = context ?: return
        if (alias.isNullOrBlank()) return
        // Unbinding only logs its outcome; nothing goes to the server.
        PushAgent.getInstance(ctx).deleteAlias(alias, type) { isSuccess, message ->
            LogUtils2.logInfo("PUSH 解绑别名：$alias $isSuccess $message")
        }
    }

    // 延迟 delayDays 天的消息：没有到期前只记日志，到期（0 天）按到达处理
    fun sendDelayedMessage(msg: UMessage, delayDays: Int) {
        // Zero or negative delays count as arrived now.
        if (delayDays <= 0) {
            reportArrival(msg)
        } else {
            LogUtils2.logInfo("PUSH 延迟消息：${msg.msg_id} $delayDays")
        }
    }

    fun reportArrival(msg: UMessage) {
        LogUtils2.logInfo("PUSH 消息到达：${msg.msg_id} ${msg.title}")
    }

    fun reportClick(msg: UMessage) {
        val ctx = context ?: return
        UTrack.getInstance(ctx).trackMsgClick(msg)
    }

    private fun reportResult(description: String?, success: Boolean, uid: String?) {
        // The catch covers errors raised while building the request; failures of the request
        // itself reach the subscribe error handler, so neither reaches the caller.
        try {
            PushRemoteSource().reportPushResult(description, getDeviceToken(), success, uid)
                .subscribe({ }, { e -> LogUtils2.logError("PUSH 上报失败：" + e.message) })
        } catch (e: Exception) {
            LogUtils2.logError("PUSH 上报失败：" + e.message)
        }
    }
}
