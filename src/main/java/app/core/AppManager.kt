/*
 * A lazily created singleton that holds the application context and, on start, sets up the logger
 * and initialises PrefsCache with that context. attach must be called before start, because start
 * dereferences context with !! and throws while it is still null.
 */
package app.core

import android.app.Application
import android.content.Context
import app.util.PrefsCache
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Logger

class AppManager: AppLifecycle{
    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {AppManager()}

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
    override var context: Context? = null

    override fun start() {

        initLogger()

        //初始化PrefsCache
        PrefsCache.init(context!!)
    }

    override fun attach(application: Application): AppLifecycle {
        context = application
        return this
    }

    fun initLogger(){
        val logConfig = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodOffset(2)
            .methodCount(5)
            .tag("YDB_LOG")
            .build()

        // The adapter checks the debug flag on each log call, so changing the flag at runtime
        // takes effect without adding the adapter again.
        Logger.addLogAdapter(object : AndroidLogAdapter(logConfig) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return UserSession.sessionHelper.getDebug()
            }
        })
    }
}
