/*
 * Builds the settings screen: initViews wires a click handler to each row, and initData fills in
 * the version label and starts an async cache-size calculation. Five of the six handlers first
 * drop rapid repeat taps through DebounceState.isFastClick, then open a page or show a dialog.
 * Logout passes through a confirm dialog to LogoutPresenter, whose result arrives in
 * onLogoutResult. Cache clearing deletes Glide's photo cache directory on a background thread,
 * then recomputes the displayed size.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.demo.ShapeTextViewActivity

import com.aldavik.base.event.AppOutEvent
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.BaseCentreDialog
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView

import contract.LogoutContract

import app.presenter2.LogoutPresenter

import app.util.AppUtils
import app.util.DebounceState
import app.util.LogUtils2
import app.util.ToastUtils2

import app.navigation.H5Router

import app.settings.SettingsNavigator

import app.image.FileCacheUtils
import com.bumptech.glide.Glide

import app.ui.common.setVisible

import app.config.AppConfig

import java.io.File

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * Android "设置" 页面
 */
class SettingActivity : CommonActivity<LogoutPresenter>(),
    LogoutContract.LogoutView {
    /**
     * The last formatted image-cache size; it is written only from the UI-thread block in
     * calculateCacheSize.
     */
    var cacheSize: String = ""

    override fun initViews() {
        //标题
        findViewById<TitleTextBarView>(R.id.act_setting_title_bar).setTitle("设置")
        //返回
        findViewById<TitleTextBarView>(R.id.act_setting_title_bar).setOnTitleTextBarViewCallBack(
            object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

            })

        // 退出账号
        findViewById<TextView>(R.id.act_setting_logout_btn).setOnClickListener { onLogoutClick(it) }

        // 清除缓存
        findViewById<LinearLayout>(R.id.act_setting_cache_layout).setOnClickListener { onClearCacheClick(it) }

        // 关于
        findViewById<LinearLayout>(R.id.act_setting_about_layout).setOnClickListener { onAboutClick(it) }

        // 隐私政策
        findViewById<LinearLayout>(R.id.act_setting_policy_layout).setOnClickListener { onPolicyClick(it) }

        // 注销账号
        findViewById<LinearLayout>(R.id.act_setting_logoff_layout).setOnClickListener { onLogoffClick(it) }

        // 自定义
        findViewById<LinearLayout>(R.id.act_setting_custom_view).setVisible(false)
        // The custom row is hidden above but still gets a listener, so it opens the demo screen
        // only if it is made visible again.
        findViewById<LinearLayout>(R.id.act_setting_custom_view).setOnClickListener { onCustomClick(it) }
    }

    /**
     * 退出账号
     */
    private fun onLogoutClick(view: View) {

        // When isFastClick reports true, the tap is ignored.
        if (DebounceState.isFastClick()) {
            return
        }

        NormalCentreDialog.newInstance(content = "确定退出账号？", listener = object : NormalCentreDialog.DialogListener {
            override fun onConfirm() {
                // Only the confirm callback starts the logout; its outcome comes back through
                // onLogoutResult.
                presenter?.logout()
            }

        }).setDoneText("退出账号").setCancelText("取消")
            .show(this.supportFragmentManager, "logout")
    }

    /**
     * 清除缓存
     */
    private fun onClearCacheClick(view: View) {

        if (DebounceState.isFastClick()) {
            return
        }

        clearCache()
    }

    /**
     * 关于
     */
    private fun onAboutClick(view: View) {

        if (DebounceState.isFastClick()) {
            return
        }

        // For example, if the package lookup fails, this yields the app name followed by "
        // v3.0.0", since 3.0.0 is getVersionName's fallback.
        val versionName = AppUtils.getAppName() + " v" + getVersionName()
        SettingsNavigator.openAboutPage(versionName)
    }

    /**
     * 隐私政策
     */
    private fun onPolicyClick(view: View) {

        if (DebounceState.isFastClick()) {
            return
        }

        H5Router.openPrivacyPolicy()
    }

    /**
     * 注销账号
     */
    private fun onLogoffClick(view: View) {

        if (DebounceState.isFastClick()) {
            return
        }

        // Account removal is not done in the app; the dialog only tells the user to contact
        // support.
        val dialog: BaseCentreDialog = NormalCentreDialog.newInstance(
            null, "账号注销后将删除您的所有账号信息，为避免误操作，请您联系客服，帮您完成账号注销", null
        ).setDoneText("我知道了", true)
        dialog.show(supportFragmentManager, "logoff")
    }

    /**
     * 自定义
     */
    private fun onCustomClick(view: View) {
        startActivity<ShapeTextViewActivity>()
    }

    /**
     * 清空缓存
     */
    fun clearCache() {

        // 清除图片缓存
        doAsync {
            // Runs off the UI thread. It deletes everything under Glide's photo cache path, clears
            // the certificate flag in AppConfig, then recomputes the size.
            val cacheDir: File =
                Glide.getPhotoCacheDir(applicationContext)!!
            val cachePath = cacheDir.path
            FileCacheUtils.deleteRecursively(cachePath, true)

            AppConfig.clearCertificateFlag()
            //刷新缓存大小
            calculateCacheSize()

            uiThread {
                ToastUtils2.show("已清除缓存")
            }
        }

    }

    /**
     * 获取当前应用版本号
     */
    fun getVersionName(): String {
        // Reads versionName from this app's package info; if the package is not found, it logs the
        // message and returns "3.0.0".
        val manager = this.packageManager
        try {
            val info = manager.getPackageInfo(this.packageName, 0)
            return info.versionName
        } catch (exception: PackageManager.NameNotFoundException) {
            LogUtils2.logInfo(exception.message!!)
        }

        return "3.0.0"
    }

    /**
     * 计算缓存大小
     */
    fun calculateCacheSize() {
        // When Glide has no photo cache directory, the label is left unchanged. Otherwise the size
        // is computed in the background and shown as the string FileCacheUtils formats.
        val imageCacheDir: File =
            Glide.getPhotoCacheDir(this) ?: return

        doAsync {
            val imageCacheSize =
                FileCacheUtils.getFormattedCacheSize(imageCacheDir.path)

            uiThread {
                cacheSize = imageCacheSize
                findViewById<TextView>(R.id.act_setting_cache_size).setText(cacheSize)
            }
        }
    }

    override fun initData() {

        // 版本号
        findViewById<TextView>(R.id.act_setting_version).setText(AppUtils.getVersionName())

        // 计算缓存大小
        calculateCacheSize()
    }

    override fun createPresenter(): LogoutPresenter? {
        return LogoutPresenter(this)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onLogoutResult(isSuccess: Boolean) {
        // A failed logout changes nothing here. On success, all notifications are cancelled and an
        // AppOutEvent is posted; this screen does not finish itself, so any further reaction comes
        // from the event's subscribers.
        if (!isSuccess) return

        com.blankj.utilcode.util.NotificationUtils.cancelAll()

        org.greenrobot.eventbus.EventBus.getDefault().post(AppOutEvent())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

}
