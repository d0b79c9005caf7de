/*
 * Shows the launch screen, waits for the privacy agreement, asks the presenter for device config,
 * and then opens login or main. The callback passed to checkPrivacyPolicy resets debug flags when
 * a newer version is found, calls getConfig and creates notification channels. showSettings either
 * finishes the screen or sets configSucceeded and posts navigateNext one second later. onRestart
 * reads privacyDialogShowing and configSucceeded, and re-posts navigation only after config has
 * succeeded and while no privacy dialog is open.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.mvp.ui.popup.PrivacyPolicyDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import config.AppContextHolder
import config.DebugFlags
import contract.SettingsContract
import app.ui.common.orFalse
import com.bumptech.glide.Glide
import app.navigation.ActivityTracker
import app.navigation.PrivacyInitializer
import app.presenter2.DeviceConfigPresenter
import app.push.NotificationSounds
import app.core.UserSession
import org.jetbrains.anko.internals.AnkoInternals
import app.version.StartupVersion

@Route(path = "/app/SplashActivity")
class SplashActivity : CommonActivity<DeviceConfigPresenter>(), SettingsContract.SettingsView {

    private var privacyDialogShowing = false
    private var configSucceeded = false
    private val navigationHandler = Handler()
    /**
     * Kept as a single instance so that removeCallbacks in scheduleNavigation and onDestroy can
     * match and cancel the posted task.
     */
    private val navigationRunnable = Runnable { navigateNext() }
    /**
     * Read once, on first access. It is true only when start() launched this screen; a missing
     * intent or extra gives false.
     */
    private val fromNormalLaunch: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_FROM_NORMAL, false).orFalse()
    }

    companion object Launcher {
        const val EXTRA_FROM_NORMAL = "extra_from_normal"

        /** 以正常启动方式从栈顶 Activity 打开启动页 */
        fun start() {
            // The current top activity is the launch context, and the intent marks this as a
            // normal launch.
            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra(EXTRA_FROM_NORMAL, true)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        // When MainActivity is already active and this launch did not come through start(), the
        // splash closes without drawing; initData repeats the same check.
        if (ActivityTracker.isMainActive() && !isFromNormalLaunch()) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash)

        //设置背景图片
        Glide.with(this)
            .load(R.mipmap.splash_img_top)
            .into(findViewById<ImageView>(R.id.activity_splash_image_top))
    }

    public override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    fun isFromNormalLaunch(): Boolean {
        return fromNormalLaunch
    }

    override fun initData() {
        // 应用已在运行且不是正常启动时直接关闭
        if (ActivityTracker.isMainActive() && !isFromNormalLaunch()) {
            finish()
            return
        }
        // The config request and channel creation wait for the privacy decision, and declining
        // finishes the screen so neither runs.
        checkPrivacyPolicy {
            if (StartupVersion.hasNewerVersion(this@SplashActivity)) {
                DebugFlags.reset()
            }
            presenter?.getConfig()
            NotificationSounds.createAllChannels(this@SplashActivity)
        }
    }

    fun checkPrivacyPolicy(onAgreed: () -> Unit) {
        // With a stored agreement the callback runs at once and no dialog is shown.
        if (PrivacyInitializer.instance.loadPrivacyAgreement()) {
            onAgreed()
            return
        }
        try {
            // Set before showing the dialog so that onRestart does not post navigation while the
            // user is still deciding; either decision clears it.
            privacyDialogShowing = true
            val dialog = PrivacyPolicyDialog(object : PrivacyPolicyDialog.DecisionListener {
                override fun onDecision(agreed: Boolean) {
                    privacyDialogShowing = false
                    if (agreed) {
                        // The agreement is saved, and initUmeng and the AppContextHolder init run,
                        // before onAgreed starts the config request.
                        PrivacyInitializer.instance.saveAgreement()
                        PrivacyInitializer.instance.initUmeng()
                        AppContextHolder.getInstance().init()
                        onAgreed()
                    } else {
                        finish()
                    }
                }
            })
            dialog.show(supportFragmentManager, "dialog_pp")
        } catch (e: Exception) {
        }
    }

    override fun createPresenter(): DeviceConfigPresenter? {
        return DeviceConfigPresenter(this)
    }

    override fun showSettings(success: Boolean, contentVisible: Boolean) {
        if (success) {
            configSucceeded = true
            scheduleNavigation()
        } else {
            finish()
        }
    }

    private fun scheduleNavigation() {
        // Removing first leaves at most one pending navigateNext, which fires 1000 ms after the
        // latest call from showSettings or onRestart.
        navigationHandler.removeCallbacks(navigationRunnable)
        navigationHandler.postDelayed(navigationRunnable, 1000)
    }

    private fun navigateNext() {
        // A null or empty token opens LoginActivityNew, and any other token opens MainActivity;
        // the splash finishes in both cases.
        if (UserSession.getToken().isNullOrEmpty()) {
            AnkoInternals.internalStartActivity(this, LoginActivityNew::class.java, arrayOf())
        } else {
            AnkoInternals.internalStartActivity(this, MainActivity::class.java, arrayOf())
        }
        finish()
    }

    /** 隐私弹窗未显示时，回到前台后继续跳转 */
    override fun onRestart() {
        super.onRestart()
        if (privacyDialogShowing || !configSucceeded) return
        scheduleNavigation()
    }

    override fun onDestroy() {
        // Cancels a pending navigateNext so it cannot start another screen after this activity is
        // destroyed.
        navigationHandler.removeCallbacks(navigationRunnable)
        super.onDestroy()
    }
}
