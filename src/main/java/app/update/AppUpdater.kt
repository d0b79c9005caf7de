/*
 * Wraps the _AppUpdate singleton in a chainable builder whose setters forward their values and
 * return this. init must run before checkUpdate, because init records whether attach succeeded. If
 * that flag is false, checkUpdate only logs and returns.
 */
package app.update

import android.content.Context
import com.aldavik.update._AppUpdate
import app.util.LogUtils2

class AppUpdater {

    /**
     * The instance is created lazily, once, under a lock, so every caller shares one instance and
     * its initialized flag.
     */
    companion object {
        /**
         * 初始化单例对象
         */
        val instance: AppUpdater by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppUpdater() }
    }

    private var initialized: Boolean = false

    fun init(context: Context): AppUpdater {
        // Calling init again overwrites the flag with the latest attach result.
        initialized = _AppUpdate.getInstance().attach(context)
        return this
    }

    fun setDebug(): AppUpdater {
        return this
    }

    fun setClinicId(clinicId: String): AppUpdater {
        _AppUpdate.getInstance().setClinicId(clinicId)
        return this
    }

    fun setIcon(icon: Int): AppUpdater {
        _AppUpdate.getInstance().setIcon(icon)
        return this
    }

    fun setParams(params: String): AppUpdater {
        _AppUpdate.getInstance().setParams(params)
        return this
    }

    fun setUrl(url: String): AppUpdater {
        _AppUpdate.getInstance().setUrl(url)
        return this
    }

    fun setUserId(userId: String): AppUpdater {
        _AppUpdate.getInstance().setUserId(userId)
        return this
    }

    fun checkUpdate(): AppUpdater {
        if (!initialized) {
            LogUtils2.log("\u8bf7\u5148\u521d\u59cb\u5316...")
            return this
        }
        _AppUpdate.getInstance().checkUpdate()
        return this
    }
}
