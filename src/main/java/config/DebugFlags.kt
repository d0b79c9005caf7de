package config

import app.config.AppConfig
import app.core.UserSession

/**
 * Debug switch of the app (log output, web debugging, the test host).
 */
object DebugFlags {

    @JvmStatic
    fun isDebug(): Boolean = UserSession.sessionHelper.getDebug()

    /**
     * Turns debugging off and drops the stored test host, e.g. after the app was updated.
     */
    @JvmStatic
    fun reset() {
        UserSession.sessionHelper.setDebug(false)
        AppConfig.resetTestIp()
    }
}
