/*
 * Opens the legacy web container through ARouter, first checking the network when a Context is
 * available.
 */
package app.router

import app.navigation.PrivacyInitializer
import app.util.NetworkChecker
import app.util.ToastUtils2
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Old Web 容器相关路由
 */
object OldWebRoutes {

    const val OLD_WEB_PATH = "/old/web"

    fun openOldWeb(url: String, title: String? = null, actType: Int = 0) {
        // 没有可用的 Context 时跳过网络检查
        val context = PrivacyInitializer.instance.context
        // With no Context the check is skipped and navigation goes ahead. When offline, it shows a
        // prompt and returns. The URL travels under pageUrl, and actType defaults to 0.
        if (context != null && !NetworkChecker.isNetworkAvailable(context)) {
            ToastUtils2.showMessage("请检查网络环境")
            return
        }
        ARouter.getInstance()
            .build(OLD_WEB_PATH)
            .withString("pageUrl", url)
            .withString("title", title)
            .withInt("actType", actType)
            .navigation()
    }
}
