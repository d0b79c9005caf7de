/*
 * Main screen that adds start-up work and app-wide reactions on top of MainBaseActivity's tab
 * switching. initData saves a shortened version code, updates push account binding, may prompt
 * once per version name to enable notifications, and starts the update check 500 ms later. The
 * lifecycle methods keep the AudioPalyerPopupView in step with the activity: restore on resume,
 * detach on pause, unbind on destroy. Main-thread EventBus handlers react to course audio events,
 * badge counts and tab requests, and leaving by back needs two presses within two seconds unless
 * the video player consumes the press.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.content.DialogInterface
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import app.push.PushManager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.entity.MessageBean
import cn.welvivex.cjyl.event.HomeNavEvent
import cn.welvivex.cjyl.mvp.ui.view.AudioPalyerPopupView
import cn.welvivex.cjyl.widget.nav.BottomNavView
import cn.jzvd.Jzvd
import com.aldavik.common.CommonActivity
import com.aldavik.common.event.CourseEvent
import com.aldavik.working.event.MsgNumEvent
import app.config.AppConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.navigation.ActivityTracker
import app.navigation.AppPrefs
import app.presenter2.PushTokenPresenter
import app.core.UserSession
import app.update.AppUpdater
import app.util.AppUtils
import app.util.LogUtils2
import app.util.PrefsCache
import app.util.ToastUtils2
import app.version.StartupVersion

class MainActivity : MainBaseActivity() {

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press and compared
     * with the clock in onBackPressed.
     */
    private var lastBackPressTime: Long = 0

    /**
     * 初始化状态栏
     */
    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent)
    }

    /**
     * 检查通知权限，未开启时提示开启
     */
    private fun checkNotificationPermission(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        val isOpened = notificationManagerCompat.areNotificationsEnabled()
        if (!isOpened) {
            // The stored version name records that the prompt was already shown for this version;
            // e.g. stored "2.1.0" equal to current "2.1.0" returns true and shows nothing.
            val title = PrefsCache.getString("notification", "")
            val newTitle = AppUtils.getVersionName()
            if (newTitle == title) return true
            // The name is saved before the dialog appears, so the prompt shows at most once per
            // version name whichever button is chosen; a null name is never saved, so the prompt
            // comes back on the next launch.
            newTitle?.let {
                PrefsCache.putString("notification", it)
            }
            AlertDialog.Builder(this)
                .setMessage("为更及时处理工作台消息及洞悉医疗最新动向，您可开启通知")
                .setPositiveButton("开启", this::onNotificationDialogPositive)
                .setNegativeButton("取消", this::onNotificationDialogNegative)
                .setCancelable(false)
                .show()
        }
        // initData does not use this result.
        return isOpened
    }

    private fun onNotificationDialogPositive(di: DialogInterface, which: Int) {
        AppUtils.openNotificationSettings(this)
    }

    private fun onNotificationDialogNegative(di: DialogInterface, which: Int) {
    }

    /**
     * 刷新用户数据
     */
    private fun refreshUserData() {
        // Binding is requested only when the push SDK already holds a non-empty token.
        if (PushManager.getInstance().getPushToken().length > 0) {
            (this as? CommonActivity<*>)?.let {
                val pushPresenter = it.getPresenter2() as? PushTokenPresenter
                pushPresenter?.bindAccount(PushManager.getInstance().getPushToken())
            }
        }

        getPresenter2()?.unbindAccount()
    }

    override fun initData() {
        super.initData()
        reportAppVersion()

        // 刷新用户数据
        refreshUserData()

        // 推送权限
        checkNotificationPermission()
        // Handler() uses the looper of the calling thread, so the update check runs on it 500 ms
        // after initData, after the notification dialog may have appeared.
        Handler().postDelayed({
            // 集成应用内更新
            initPushService()
        }, 500)
    }

    /**
     * 集成应用内更新
     */
    private fun initPushService() {
        // The URL, clinic id and user id are set before init(this), and checkUpdate() runs last.
        AppUpdater
            .instance
            .setUrl(AppConfig.getRecentVersionUrl())
            .setClinicId(AppPrefs.clinicId)
            .setUserId(UserSession.sessionHelper.getUserId())
            .init(this)
            .checkUpdate()
    }

    /**
     * 保存当前版本号：截去"b"、"r"之后的部分并去掉小数点
     */
    private fun reportAppVersion() {
        val packageInfo = packageManager.getPackageInfo(this.packageName, 0)
        // Lowercasing first makes "B" and "R" split too, e.g. "2.3.1b5" gives "2.3.1" and then
        // "231", and "1.0R2" gives "10".
        val version = packageInfo.versionName.toLowerCase()
        StartupVersion.saveVersion(
            version.split("b")[0].split("r")[0].replace(".", "")
        )
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true the press is consumed: no prompt and no exit.
        if (Jzvd.backPress()) {
            return
        }
        // A first press, or one more than 2000 ms after the last hint, shows the hint and starts a
        // new window; e.g. presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms
        // show the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils2.show("再按一次退出")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // A failure to stop audio is only logged, so it never keeps the activity from closing.
            try { AudioPlayControl.INSTANCE.stop(true) } catch (e: Exception) { e.message?.let { LogUtils2.logger.error(it) } }
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Videos are released before the popup view unbinds from the player.
        Jzvd.releaseAllVideos()
        findViewById<AudioPalyerPopupView>(R.id.activity_main_play_popupview).unbindPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCourse(courseEvent: CourseEvent) {
        if (courseEvent === CourseEvent.COLLEGE_HOME) {
            return
        }
        if (courseEvent === CourseEvent.COURSE_STOP) {
            // play() is called only when playing() reports true; an exception from it is logged
            // rather than passed on.
            if (AudioPlayControl.INSTANCE.playing()!!) {
                try {
                    AudioPlayControl.INSTANCE.play()
                } catch (e: Exception) {
                    e.message?.let { LogUtils2.logger.error(it) }
                }
            }
            return
        }
        if (courseEvent === CourseEvent.COURSE_AUDIO_PLAY) {
            // Reruns onResume so the popup player state is restored and ActivityTracker is
            // notified again.
            this.onResume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: MsgNumEvent) {
        // “我的”页面红点数量
        if (msg.isMineNum) {
            // Only events flagged isMineNum change the badge; other MsgNumEvent values are ignored
            // here.
            findViewById<BottomNavView>(R.id.act_main_nav_view)?.setMineBadgeCount(msg.num)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPushMessage(pushMsg: MessageBean) {
        when (pushMsg.bizType?.toInt()) {
            // 业务消息类型
            else -> { }
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<AudioPalyerPopupView>(R.id.activity_main_play_popupview).detachPlayer()
    }

    override fun onResume() {
        super.onResume()
        findViewById<AudioPalyerPopupView>(R.id.activity_main_play_popupview).restoreState()

        // Set again on every resume, including the rerun triggered by COURSE_AUDIO_PLAY.
        ActivityTracker.setMainActive(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomeNavEvent) {
        // 切换底部导航
        findViewById<BottomNavView>(R.id.act_main_nav_view).selectTab(event.type)
    }
}
