/*
 * Opens the hybrid web container through ARouter after two guards, passing the page options as
 * extras.
 */
package app.router

import app.navigation.PrivacyInitializer
import app.util.NetworkChecker
import app.util.ToastUtils2
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Web 容器相关路由
 */
object WebRoutes {

    const val WEB_PATH = "/hybrid/web"

    fun openWeb(
        url: String,
        title: String?,
        titleBar: Boolean = false,
        setToken: Boolean = true,
        translucentStatusBar: Boolean = false,
        loadFinishTodoJs: String? = null
    ) {
        // 没有可用的 Context 时跳过网络检查
        val context = PrivacyInitializer.instance.context
        // The network guard runs before the blank-URL guard, so the prompt still shows when
        // offline with a blank url.
        if (context != null && !NetworkChecker.isNetworkAvailable(context)) {
            ToastUtils2.showMessage("请检查网络环境")
            return
        }
        // A blank url such as " " returns silently, with no prompt.
        if (url.isBlank()) {
            return
        }
        // setToken defaults to true and the other flags to false. A null title or loadFinishTodoJs
        // is sent as a null extra.
        ARouter.getInstance()
            .build(WEB_PATH)
            .withString("url", url)
            .withString("title", title)
            .withBoolean("title_bar", titleBar)
            .withBoolean("set_token", setToken)
            .withBoolean("translucent_status_bar", translucentStatusBar)
            .withString("load_finish_todo_js", loadFinishTodoJs)
            .navigation()
    }
}
