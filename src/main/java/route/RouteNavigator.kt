/*
 * Opens a registered native screen by page name: the request's params become Intent extras, and
 * the screen starts from the top activity or, when there is none, from the application context in
 * a new task.
 */
package route

import android.app.Activity
import android.content.Intent
import app.core.AppManager
import cn.welvivex.cjyl.mvp.ui.activity.AboutActivity
import cn.welvivex.cjyl.mvp.ui.activity.SettingActivity
import com.blankj.utilcode.util.ActivityUtils
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 按页面名打开原生页面：关于我们、系统设置；参数放进 Intent extras
 */
class RouteNavigator private constructor() {

    companion object {
        const val ABOUT_US_PAGE = "about_us_page"
        const val SYSTEM_SETTING_PAGE = "system_setting_page"

        private val holder by lazy { RouteNavigator() }

        @JvmStatic
        fun getInstance(): RouteNavigator = holder
    }

    private val pages: Map<String, Class<out Activity>> = mapOf(
        ABOUT_US_PAGE to AboutActivity::class.java,
        SYSTEM_SETTING_PAGE to SettingActivity::class.java
    )

    // 未登记的页面返回 false
    fun navigate(request: RouteRequest): Boolean {
        val page = pages[request.url] ?: return false
        // Null params become an empty extras array.
        val params = request.params?.map { it.key to it.value }?.toTypedArray() ?: emptyArray()
        val top: Activity? = ActivityUtils.getTopActivity()
        if (top != null) {
            val intent = AnkoInternals.createIntent(top, page, params)
            // Only a positive request code waits for a result; 0 or less starts the screen
            // plainly.
            if (request.requestCode > 0) {
                top.startActivityForResult(intent, request.requestCode)
            } else {
                top.startActivity(intent)
            }
            return true
        }
        // With neither a top activity nor an app context, nothing starts and the result is false.
        val context = AppManager.instance.context ?: return false
        val intent = AnkoInternals.createIntent(context, page, params)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; on this
        // path the request code is not used.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
