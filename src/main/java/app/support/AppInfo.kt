/*
 * Reads the app label and version name through the context held by AppContextHolder, builds a
 * device identifier and filters out rapid repeated taps. The identifier falls back to a random
 * value stored through BridgePrefs, and lastClickTime carries state between isRapidRepeat calls.
 */
package app.support

import android.content.pm.PackageManager
import app.core.AppManager as AppContextHolder
import app.util.AppUtils
import java.util.UUID

object AppInfo {

    private var lastClickTime: Long = 0
    /**
     * getDeviceId returns this value as is when it is non-empty, but never assigns it.
     */
    var cachedId = ""

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppName(): String {
        val context = AppContextHolder.instance.context ?: return "此应用"
        val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return context.resources.getString(packInfo.applicationInfo!!.labelRes)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionName(): String {
        val context = AppContextHolder.instance.context ?: return ""
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    }

    /** 优先使用设备标识，否则使用已保存的或新生成的随机标识 */
    fun getDeviceId(): String = if (cachedId.isNotEmpty()) cachedId
    else {
        val imei = AppUtils.getImei()
        if (imei.isNullOrEmpty()) {
            BridgePrefs.getPreference(BridgePrefs.KEY_IMEI).let {
                if (it.isNullOrEmpty()) {
                    // The random form puts "2" directly before the UUID, while the device-derived
                    // form below uses "2-" before the value.
                    val rand = "2${UUID.randomUUID()}"
                    BridgePrefs.putPreference(BridgePrefs.KEY_IMEI, rand)
                    rand
                } else it
            }
        } else "2-$imei"
    }

    fun isRapidRepeat(): Boolean {
        val time = System.currentTimeMillis()
        val delta = time - lastClickTime
        // A call 1 to 499 ms after the last accepted one is a repeat and leaves lastClickTime
        // unchanged; calls at 1000, 1300 and 1600 ms give false, true, false.
        if (delta in 1..499) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
