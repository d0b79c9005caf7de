/*
 * Keeps a version string under APP_FIRST_START_V1 and compares it, as an integer, with a fixed
 * minimum and with the installed app's version; saveVersion writes it back.
 */
package app.version

import android.content.Context
import app.util.PrefsCache
import java.util.Locale

object StartupVersion {
    const val MIN_VERSION = "100"

    @JvmStatic
    fun isFirstStart(): Boolean {
        val prefVer = PrefsCache.getString("APP_FIRST_START_V1", "0")
        val minVer = MIN_VERSION
        return Integer.parseInt(prefVer ?: "0") < Integer.parseInt(minVer)
    }

    @JvmStatic
    fun hasNewerVersion(context: Context): Boolean {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName

        // 去掉版本名中 b / r 之后的后缀及点号，得到纯数字版本号
        val currentVersion = versionName!!.lowercase(Locale.getDefault())
            .split("b")[0]
            .split("r")[0]
            .replace(".", "")

        // Example: versionName 2.3.1b5 becomes 231, which is newer than a stored 230 but not a
        // stored 300; with nothing stored, the default 0 is used.
        val prefVersion = PrefsCache.getString("APP_FIRST_START_V1", "0")
        return Integer.parseInt(currentVersion) > Integer.parseInt(prefVersion ?: "0")
    }

    @JvmStatic
    fun saveVersion(version: String = MIN_VERSION) {
        PrefsCache.putString("APP_FIRST_START_V1", version)
    }
}
