/*
 * Reads and writes strings in the private "bridge" shared preferences; with no context held, a
 * read returns null and a write does nothing.
 */
package app.support

import android.content.Context
import app.core.AppManager as AppContextHolder

object BridgePrefs {
    const val PREF_NAME = "bridge"
    const val KEY_IMEI = "imei"

    fun getPreference(key: String): String? {
        return AppContextHolder.instance.context
            ?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.getString(key, null)
    }

    fun putPreference(key: String, value: String?) {
        AppContextHolder.instance.context
            ?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            ?.edit()?.putString(key, value)?.apply()
    }
}
