/*
 * Base for the main screen, holding one fragment per bottom tab and showing the chosen one while
 * hiding the rest. initViews fills the fragment map and registers this activity as the nav view
 * listener, initData selects HOME, and each onNavSelected call builds one transaction over the
 * whole map. On the app-out event it clears account data and opens the login screen, or restarts
 * through the splash screen. It also maps the "index" extra of a new intent to a tab and never
 * saves activity state.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.push.PushManager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.entity.EnumNavType
import cn.welvivex.cjyl.main.fragment.MineFragment
import cn.welvivex.cjyl.main.fragment.WorkbenchNewFragment
import cn.welvivex.cjyl.widget.nav.BottomNavView
import com.aldavik.base.event.AppOutEvent
import com.aldavik.common.CommonActivity
import com.aldavik.working.mvp.ui.fragment.PatientAddressBookFragment
import app.config.AppConfig
import contract.AccountContract
import org.jetbrains.anko.internals.AnkoInternals
import app.cache.PatientCache
import app.navigation.AppPrefs
import app.presenter2.PushTokenPresenter
import app.core.UserSession
import app.util.LogUtils2
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * MainActivity基类
 *
 */
abstract class MainBaseActivity : CommonActivity<PushTokenPresenter>(), AccountContract.AccountView, BottomNavView.OnNavViewListener {

    /**
     * 底部导航各页面对应的Fragment
     */
    private val navFragments: MutableMap<EnumNavType, androidx.fragment.app.Fragment> = LinkedHashMap()

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        // switchFragment finds nothing to show or hide until this map is filled.
        initNavFragments()
    }

    override fun initData() {
        findViewById<BottomNavView>(R.id.act_main_nav_view).selectTab(EnumNavType.HOME)
    }

    /**
     * 初始化Fragment页面
     *
     */
    private fun initNavFragments() {
        // 首页
        navFragments[EnumNavType.HOME] = WorkbenchNewFragment()
        // 患者
        navFragments[EnumNavType.PATIENT] = PatientAddressBookFragment()
        // 我的
        navFragments[EnumNavType.MINE] = MineFragment()
        findViewById<BottomNavView>(R.id.act_main_nav_view).setOnNavViewListener(this)
    }

    /**
     * 切换Fragment
     */
    private fun switchFragment(type: EnumNavType) {
        val transaction = supportFragmentManager.beginTransaction()
        for ((key, value) in navFragments) {
            if (key === type) {
                // 选中
                if (value.isAdded) {
                    transaction.show(value)
                } else {
                    // The tag is type.value as a string; if a fragment with that tag already
                    // exists but is not this instance, nothing is added or shown for this tab.
                    if (supportFragmentManager.findFragmentByTag(type.value.toString()) == null) {
                        transaction.add(
                            R.id.act_main_fragment_layout,
                            value, type.value.toString()
                        )
                    }
                }
            } else {
                // 其他
                if (value.isAdded) {
                    transaction.hide(value)
                }
            }
        }

        // Committing now rather than later means isAdded is already true on the next switch, so a
        // fast second tap shows the fragment instead of adding it again.
        transaction.commitNowAllowingStateLoss()
    }

    override fun onNavSelected(navType: EnumNavType) {
        switchFragment(navType)
    }

    override fun createPresenter(): PushTokenPresenter? = PushTokenPresenter(this)

    override fun shouldFinishOnAppOut(event: AppOutEvent): Boolean {
        if (event.exitAccount()) {
            // 退出用户：需要跳转回登录界面
            val userId = UserSession.sessionHelper.getAccount()
            // The push account is unbound before local data is cleared and the login screen opens.
            PushManager.getInstance().unbindAccount(userId, "cjyl-app")
            AppPrefs.sessionToken
            AppConfig.clearCertificateFlag()
            PatientCache.clear()
            try { AudioPlayControl.INSTANCE.stop(true) } catch (e: Exception) { e.message?.let { LogUtils2.logger.error(it) } }
            // 跳转登录界面
            AnkoInternals.internalStartActivity(this, LoginActivityNew::class.java, arrayOf())
        } else if (event.restartApp()) {
            // 重启app
            SplashActivity.start()
        }
        // Returns true for every event, including ones that are neither an account exit nor a
        // restart.
        return true
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    /**
     * super is not called, so no fragment or view state is kept for recreation.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存Activity状态
    }

    /**
     * 根据intent中的index切换底部导航
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            // A missing extra defaults to 0 and selects HOME; 3 selects MINE, while 2 or any other
            // value changes nothing.
            when (intent.getIntExtra("index", 0)) {
                0 -> findViewById<BottomNavView>(R.id.act_main_nav_view).selectTab(EnumNavType.HOME)
                1 -> findViewById<BottomNavView>(R.id.act_main_nav_view).selectTab(EnumNavType.PATIENT)
                3 -> findViewById<BottomNavView>(R.id.act_main_nav_view).selectTab(EnumNavType.MINE)
            }
        }
    }
}
