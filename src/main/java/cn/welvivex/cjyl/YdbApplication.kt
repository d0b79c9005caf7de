/*
 * Startup order matters here. The static references are set first, then the session hosts are read
 * from resources, then the router is initialized. The three starters follow in a fixed order, and
 * the activity tracker is registered last.
 */
package cn.welvivex.cjyl

import android.app.Application
import android.content.Context
import app.core.AppManager
import app.core.UserSession
import app.navigation.ActivityTracker
import app.navigation.PrivacyInitializer
import app.push.PushManager
import app.statelayout.StateConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 应用入口：填好会话配置（接口域名、H5 域名、调试开关、会话标记）后依次启动
 * AppManager、PrivacyInitializer、PushManager，并跟踪 Activity 生命周期。
 */
class YdbApplication : Application() {

    companion object {
        /**
         * JvmName keeps the generated getter from clashing with the explicit getAppContext
         * function.
         */
        @get:JvmName("appContextValue")
        var appContext: Context? = null
            private set

        /**
         * getContext and getInstance throw until onCreate assigns this field.
         */
        private lateinit var instance: YdbApplication

        @JvmStatic
        fun getAppContext(): Context? = appContext

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getInstance(): YdbApplication = instance
    }

    /**
     * This runs at construction, before onCreate, so these defaults are in place before any layout
     * is built.
     */
    init {
        // 列表下拉刷新的默认头部：没有头部时 autoRefresh 不会触发刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        // 列表的空数据布局：showEmpty 时显示在列表的位置
        StateConfig.emptyLayoutRes = R.layout.base_layout_empty
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Stored before anything else in onCreate so that the starters below can already use the
        // static accessors.
        appContext = applicationContext

        // The hosts, the debug flag and the session tag all come from resources and are set before
        // the router and the starters run.
        initSession()
        // 页面路由：app.router.* 的 build(path).navigation() 都经过它
        ARouter.init(this)

        // AppManager 先启动：它初始化 PrefsCache，后面的初始化都要读它
        AppManager.instance.attach(this).start()
        PrivacyInitializer.instance.attach(this).start()
        PushManager.getInstance().attach(this).start()

        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    private fun initSession() {
        val helper = UserSession.sessionHelper
        helper.setDebug(resources.getBoolean(R.bool.debug_mode))
        helper.setAppHost(getString(R.string.app_host))
        helper.setH5Host(getString(R.string.h5_host))
        UserSession.setShopHost(getString(R.string.shop_host))
        helper.setSessionTag(getString(R.string.session_tag))
    }
}
