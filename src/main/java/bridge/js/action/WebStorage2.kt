/*
 * Gives subclasses a private SharedPreferences file named after the package; it is looked up on
 * each read and is null without a context.
 */
package bridge.js.action

import android.content.Context
import android.content.SharedPreferences
import config.AppContextHolder

open class WebStorage2 {

    val preferences: SharedPreferences?
        get() {
            val context = AppContextHolder.instance.getContext()
            return context?.getSharedPreferences("sp_web_" + context.packageName, Context.MODE_PRIVATE)
        }

}
