/*
 * Sets up Umeng push as an app lifecycle component. attach stores the application context; start
 * then initializes Umeng, installs the message and click handlers, and registers the vendor
 * channels, but only once the privacy agreement loads. Each incoming message is logged, routed by
 * its extra map, stored as the pending message and reported as arrived. Custom-action clicks are
 * reported through PushReporter. Device token and alias operations all delegate to PushReporter,
 * while the singleton, the pending message and the context live in the companion object, so attach
 * must run before start.
 */
package app.push

import android.app.Application
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import app.core.AppLifecycle
import app.core.UserSession
import com.bumptech.glide.Glide
import app.navigation.ActivityTracker
import app.navigation.AppPrefs
import app.navigation.PrivacyInitializer
import app.router.ClinicRoutes
import app.router.DeviceRoutes
import app.util.AppUtils
import app.util.LogUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.aldavik.base.event.RefreshEvent
import com.aldavik.base.mvvm.pop.AlertPop
import com.aldavik.common.mvp.ui.activity.PushJumpActivity
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import report.PushReporter

/**
 * Only one instance exists, obtained through getInstance, because the constructor is private.
 */
class PushManager private constructor() : AppLifecycle {



    /**
     * This handler is passed to PushAgent in initUmeng. Both message callbacks run the same three
     * steps after the base class has handled the message.
     */
    private val messageHandler: UmengMessageHandler = object : UmengMessageHandler() {
        override fun dealWithCustomMessage(context: Context, msg: UMessage) {
            super.dealWithCustomMessage(context, msg)
            LogUtils2.logger.info(
                "dealWithCustomMessage ->"
                        + " title：" + msg.title
                        + " text：" + msg.text
                        + " msgID：" + msg.msg_id
                        + "，" + msg.custom
            )
            // Routing may play a sound and return early, but the store and arrival-report steps
            // still follow, since they sit outside routeNotificationClick.
            routeNotificationClick(context, msg)
            // Only the most recent message is kept, and each arrival replaces the previous pending
            // one.
            setPendingMessage(msg)
            postArrivalEvent(msg) //统计到达
        }

        // Runs the same routing, storage and arrival report as custom messages, after the base
        // class handles the notification message.
        override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
            super.dealWithNotificationMessage(context, msg)
            LogUtils2.logger.info(
                "dealWithNotificationMessage - >"
                        + " title：" + msg.title
                        + " text：" + msg.text
                        + " msgID：" + msg.msg_id
                        + "，" + msg.custom + "\""
            )
            routeNotificationClick(context, msg)
            setPendingMessage(msg)
            postArrivalEvent(msg) //统计到达
        }

        // Builds the notification that Umeng displays, using a channel chosen per message by
        // NotificationSounds.
        override fun getNotification(context: Context, msg: UMessage): Notification {
            LogUtils2.logger.info(
                "getNotification - >"
                        + " title：" + msg.title
                        + " text：" + msg.text
                        + " msgID：" + msg.msg_id
            )
            // 按消息获取提示音对应的通知渠道
            val soundId = NotificationSounds.getChannelIdForMessage(context, msg)
            // On Android 8 and later the channel decides sound and importance, so the channel id
            // picked above determines which sound plays.
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, soundId)
            builder.apply {
                setDefaults(Notification.DEFAULT_LIGHTS)
                // PRIORITY_HIGH only takes effect on versions without channels; with channels, the
                // channel importance applies instead.
                priority = NotificationCompat.PRIORITY_HIGH
            }

            val imageUrl = msg.extra?.get("imgUrl")
            // Large icon only when imgUrl is present, non-empty and loads; get() waits until the
            // image has loaded before the notification is built.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                // Glide's get() throws if loading fails or is interrupted. The error is logged and
                // null is passed to setLargeIcon, so the notification is still built, just without
                // a large icon.
                val bitmap = try {
                    Glide.with(context).asBitmap()
                        .load(imageUrl)//传入图片Url
                        .submit()
                        .get()
                } catch (e: Exception) {
                    LogUtils2.logger.error("通知图片加载失败：" + e.localizedMessage)
                    null
                }

                builder.setContentTitle(msg.title).setContentText(msg.text)
                    .setSmallIcon(getSmallIconId(context, msg))
                    .setLargeIcon(bitmap) //设置通知图标
                    .setTicker(msg.ticker) // 状态栏显示内容
                    .setAutoCancel(true)
            } else {
                // Sets the same fields as the branch above, minus the large icon.
                builder.setContentTitle(msg.title).setContentText(msg.text)
                    .setSmallIcon(getSmallIconId(context, msg)) // 设置通知图标
                    .setTicker(msg.ticker) // 状态栏显示内容
                    .setAutoCancel(true)
            }
            return builder.build()
        }
    }


    /**
     * Installed with setNotificationClickHandler. Only custom actions are overridden; other click
     * types keep the base behavior.
     */
    private val clickHandler: UmengNotificationClickHandler =
        object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, msg: UMessage) {
                super.dealWithCustomAction(context, msg)
                // The click report is posted to the main thread and runs after this callback
                // returns.
                postClickEvent(msg)
                LogUtils2.logger.info("通知栏自定义点击 -> title：" + msg.title + " text：" + msg.text)
            }
        }

    /**
     * Stores the application in the shared companion field that start and the vendor registrations
     * read, and returns itself so the call can be chained.
     */
    override fun attach(application: Application): AppLifecycle {
        appContext = application
        return this
    }


    /**
     * Reads the companion field, so it is null until attach or setAppContext has run.
     */
    override val context: Context?
        get() = appContext


    override fun start() {
        // Nothing is registered until the privacy agreement is loaded; an exception skips every
        // registration after it and is logged.
        if (PrivacyInitializer.instance.loadPrivacyAgreement()) {
            try {
                // initUmeng uses Utils.getApp(), while the vendor registrations below use
                // appContext, so attach must already have stored the application.
                initUmeng(Utils.getApp())
                MiPushRegistar.register(
                    appContext,
                    "YOUR_XIAOMI_APP_ID",
                    "YOUR_XIAOMI_APP_KEY"
                )
                // The cast works because attach stores an Application; a non-Application context
                // set through setAppContext would throw here and be caught below.
                HuaWeiRegister.register(appContext as Application?)
                OppoRegister.register(
                    appContext,
                    "YOUR_OPPO_APP_KEY",
                    "YOUR_OPPO_APP_SECRET"
                ) // Oppo
                VivoRegister.register(appContext)
            } catch (e: Exception) {
                LogUtils2.logger.error("推送注册异常：" + e.localizedMessage)
            }
        }
    }


    /**
     * Callback given to PushAgent.register. On success it saves the token, and binds the current
     * user id as an alias under APP_CHANNEL only when a user id is present.
     */
    class RegisterCallback : IUmengRegisterCallback {
        override fun onSuccess(deviceToken: String) {
            val uid = UserSession.getUserId()
            LogUtils2.logger.info("PUSH 注册成功：deviceToken：-------->  $deviceToken - $uid")
            PushReporter.getInstance().saveDeviceToken(deviceToken)
            // With a blank user id, only the token is saved and no alias is bound.
            if (!uid.isBlank()) {
                PushReporter.getInstance().bindAlias(uid, APP_CHANNEL)
            }
        }

        /**
         * Both failure strings are only logged; nothing here retries registration.
         */
        override fun onFailure(s: String, s1: String) {
            LogUtils2.logger.error("PUSH 注册失败：-------->  s:$s,s1:$s1")
        }
    }

    /**
     * 判断是否是主进程或推送通道进程
     */
    private fun isMainProcess(context: Context?): Boolean {
        // Returns true for the main process, or for a process named exactly the package name
        // followed by ":channel"; any other process name returns false. A null context throws at
        // the assertion.
        if (AppUtils.isMainProcess(context!!)) {
            LogUtils2.logger.debug("pwe", "App-Process：main")
            return true
        } else {
            val currentProcessName = AppUtils.getCurrentProcessName(context)
            if (context.getPackageName() + ":channel" == currentProcessName) {
                LogUtils2.logger.debug("pwe", "App-Process：channel")
                return true
            }
        }
        return false
    }

    /** 友盟注册得到的设备 token，未注册成功时为空串 */
    val deviceToken: String
        get() = PushReporter.getInstance().getDeviceToken()

    /**
     * Returns the same value as the deviceToken property, read from PushReporter on each call.
     */
    fun getPushToken(): String = deviceToken

    fun bindAlias(alias: String?, type: String) {
        PushReporter.getInstance().bindAlias(alias, type)
    }

    /**
     * Identical to bindAlias: both forward the same arguments to PushReporter.bindAlias.
     */
    fun setAlias(alias: String?, type: String) {
        PushReporter.getInstance().bindAlias(alias, type)
    }

    /**
     * Removes the alias binding for this alias and type through PushReporter.unbindAlias.
     */
    fun unbindAccount(alias: String?, type: String) {
        PushReporter.getInstance().unbindAlias(alias, type)
    }

    /**
     * Holds process-wide state shared by every caller: the lazily created instance, the latest
     * pending message, the application context and a ready flag.
     */
    companion object {
        //  cjyl-app
        const val APP_CHANNEL: String = "cjyl-app"
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance create only one PushManager.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }
        private var pendingMessage: UMessage? = null
        private var appContext: Context? = null
        private var pushReady: Boolean = false
        fun getInstance(): PushManager {
            return lazyInstance.value
        }

        fun getPendingMessage(): UMessage? = pendingMessage

        fun setPendingMessage(value: UMessage?) {
            pendingMessage = value
        }

        fun getAppContext(): Context? = appContext

        fun setAppContext(value: Context?) {
            appContext = value
        }

        fun isPushReady(): Boolean = pushReady

        fun setPushReady(value: Boolean) {
            pushReady = value
        }
    }

    /**
     * 延迟消息处理
     */
    private fun postToMainThread(msg: UMessage, delayDays: Int = 0) {
        Handler(Looper.getMainLooper()).post {
            PushReporter.getInstance().sendDelayedMessage(msg, delayDays)
        }
    }

    /**
     * 处理消息到达
     */
    private fun postArrivalEvent(msg: UMessage) {
        // A new main-looper Handler is created per call, so the arrival report runs later on the
        // main thread rather than inside the Umeng callback.
        Handler(Looper.getMainLooper()).post {
            PushReporter.getInstance().reportArrival(msg)
        }
    }

    /**
     * 通知自动跳转
     */
    private fun routeNotificationClick(context: Context, msg: UMessage) {
        // Every routed message is tracked as clicked before any extra checks, including one with
        // no extra map.
        UTrack.getInstance(context).trackMsgClick(msg)
        // Messages without extras stop here, so none of the sound or type routing below applies to
        // them.
        if (msg.extra.isNullOrEmpty()) {
            return
        }
        val soundType = msg.extra["soundType"]
        // soundType "2" plays a sound and returns, skipping type routing, only when the
        // jumpAddress JSON has a patientId different from the stored clinic token. Otherwise, or
        // on a JSON error, control falls through to the type checks.
        if ("2" == soundType) {
            try {
                val jumpAddress = msg.extra["jumpAddress"]
                // A missing or malformed jumpAddress makes this throw; the exception is caught and
                // logged below.
                val jsonObject = JSONObject(jumpAddress)
                val patientId = jsonObject.optString("patientId")
                if (!patientId.isNullOrBlank() && patientId != AppPrefs.getClinicToken()) {
                    NotificationSounds.playSound(context, soundType)
                    return
                }
            } catch (e: Exception) {
                LogUtils2.logger.error("服务咨询消息，播放音频错误：" + e.localizedMessage)
            }
        } else if ("1" == soundType) {
        }
        // 消息业务类型
        val messageType =
            msg.extra["jumpAddressType"]
        // Without a jumpAddressType there is nothing to route by type.
        if (messageType == null) {
            return
        }
        // Each type branch first requires a non-blank user id. It opens PushJumpActivity when the
        // app is in the background or the main screen is not active, and otherwise handles the
        // message in place.
        if (Integer.parseInt(messageType) == 33) {
            val userID = UserSession.getUserId()
            if (userID.isNullOrBlank()) {
                return
            }
            // The refresh event is posted before routing, whether the app is in the foreground or
            // the background.
            EventBus.getDefault().post(RefreshEvent(6))
            if (AppUtils.isAppInBackground(context)) {
                PushJumpActivity.startFromPushMsg(context, msg.extra)
            } else {
                if (ActivityTracker.isMainActive()) {
                    // With the app in the foreground and the main screen active, the raw
                    // jumpAddress string is handed to ClinicRoutes.
                    ClinicRoutes.openNewPatientDialog(msg.extra["jumpAddress"])
                } else {
                    PushJumpActivity.startFromPushMsg(context, msg.extra)
                }
            }
        } else if (Integer.parseInt(messageType) == 41) {
            val userID = UserSession.getUserId()
            if (userID.isNullOrBlank()) {
                return
            }
            if (AppUtils.isAppInBackground(context)) {
                PushJumpActivity.startFromPushMsg(context, msg.extra)
            } else {
                if (ActivityTracker.isMainActive()) {
                    //  获取通知报告检查号
                    val recordId =
                        JSONObject(msg.extra["jumpAddress"]).optString(
                            "inspectNo"
                        )
                    // The dialog is built on the UI thread, and the top activity is cast to
                    // FragmentActivity to host it.
                    ThreadUtils.runOnUiThread {
                        // 显示打印报告对话框
                        val activity = ActivityUtils.getTopActivity() as FragmentActivity
                        AlertPop(activity)
                            .setTitle("提示")
                            .setContent("报告已生成，现在打印报告？")
                            .setCancelButton("取消", true)
                            .setOkButton("确定", true) {
                                // Opens the blood report with the inspectNo read above; optString
                                // gives an empty string when that key is missing.
                                recordId?.let { localId ->
                                    DeviceRoutes.BloodReportRoutes.openBloodReport(localId)
                                }
                            }
                            .showPopupWindow()
                    }
                } else {
                    PushJumpActivity.startFromPushMsg(context, msg.extra)
                }
            }
        } else if (Integer.parseInt(messageType) == 40) {
            val userID = UserSession.getUserId()
            if (userID.isNullOrBlank()) {
                return
            }
            if (AppUtils.isAppInBackground(context)) {
                PushJumpActivity.startFromPushMsg(context, msg.extra)

            } else {
                if (ActivityTracker.isMainActive()) {
                    // Shows an acknowledgement-only dialog whose OK button does nothing beyond
                    // closing it.
                    ThreadUtils.runOnUiThread {
                        //检查费已支付，请及时检查
                        val activity =
                            ActivityUtils.getTopActivity() as FragmentActivity
                        AlertPop(activity)
                            .setContent("检查费已支付，请及时检查")
                            .setOkButton("知道了", true) { }
                            .showPopupWindow()
                    }
                } else {
                    PushJumpActivity.startFromPushMsg(context, msg.extra)
                }
            }
        }
    }

    /**
     * 消息点击事件
     */
    private fun postClickEvent(msg: UMessage) {
        // The click report is posted on a fresh main-looper Handler, so it runs on the main thread
        // after the click callback returns.
        Handler(Looper.getMainLooper()).post {
            PushReporter.getInstance().reportClick(msg)
        }
    }


    /**
     * Called only from start. The message and click handlers are set before register, so they are
     * installed by the time registration reports back.
     */
    private fun initUmeng(context: Context) {
        // 日志开关
        UMConfigure.setLogEnabled(UserSession.debug)
        // 初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(
            context,
            AppPrefs.getBankCardValue(),
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            AppPrefs.getBankNameValue()
        )

        //获取消息推送代理示例
        val umPushAgent = PushAgent.getInstance(context)
        //注册推送消息处理
        umPushAgent.setMessageHandler(this.messageHandler)
        //注册通知点击处理
        umPushAgent.setNotificationClickHandler(clickHandler)
        //设置通知栏最多显示数量
        umPushAgent.setDisplayNotificationNumber(8)
        //注册推送服务，每次调用register方法都会回调该接口
        umPushAgent.register(RegisterCallback())
        //推送调试模式检查
        umPushAgent.pushCheck = UserSession.debug
        LogUtils2.logger.error("初始化推送。。。")
    }
}
