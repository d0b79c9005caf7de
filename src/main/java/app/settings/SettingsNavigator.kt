/*
 * Opens the about and system settings pages through PageRouter, passing display strings as route
 * params, and ignores whether routing succeeded.
 */
package app.settings

object SettingsNavigator {

    fun openAboutPage(appName: String) {
        PageRouter.openPageByUrl(
            PageRouter.ABOUT_US_PAGE,
            mapOf("app_name" to appName)
        )
    }

    fun openSystemSettingPage(versionInfo: String, cacheInfo: String) {
        PageRouter.openPageByUrl(
            PageRouter.SYSTEM_SETTING_PAGE,
            mapOf(
                "version" to versionInfo,
                "cache" to cacheInfo
            )
        )
    }


}
