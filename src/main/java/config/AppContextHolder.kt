package config

import android.app.Application
import android.content.Context
import android.util.Log
import com.tencent.smtt.sdk.QbSdk

/**
 * Entry of the H5 / JS bridge module: holds the application context, the session tag (the
 * FileProvider authority), the debug switch, the picker theme, the device id and the JS actions
 * the app registers beside the built-in ones of JsActionRegistry.
 */
class AppContextHolder private constructor() {

    private var application: Application? = null
    var sessionTag: String = ""
        private set
    var debug: Boolean = false
        private set
    var theme: Int = 0
        private set
    private var deviceId: String? = null

    /** Action name called by a web page -> class name of its JsAction. */
    val actions: MutableMap<String, String> = LinkedHashMap()

    fun setup(app: Application, sessionTag: String, debug: Boolean): AppContextHolder {
        this.application = app
        this.sessionTag = sessionTag
        this.debug = debug
        return this
    }

    fun setTheme(theme: Int): AppContextHolder {
        this.theme = theme
        return this
    }

    fun registerActions(vararg actions: Pair<String, String>): AppContextHolder {
        this.actions.putAll(actions)
        return this
    }

    fun setDeviceId(deviceId: String?): AppContextHolder {
        this.deviceId = deviceId
        return this
    }

    fun getDeviceId(): String? = deviceId

    fun getContext(): Context? = application

    /**
     * Starts the X5 web core; called once the user has agreed to the privacy policy.
     */
    fun init() {
        val context = application ?: return
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
                if (debug) {
                    Log.d("AppContextHolder", "X5 core loaded: $isX5")
                }
            }
        })
    }

    /** The privacy policy was agreed to from the login screen. */
    fun onAgreed() {
        init()
    }

    companion object {
        @JvmField
        val instance = AppContextHolder()

        @JvmStatic
        fun getInstance(): AppContextHolder = instance
    }
}
