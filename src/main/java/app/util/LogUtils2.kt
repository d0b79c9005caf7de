/*
 * Routes app logging through the Logger library, and through android.util.Log for one method,
 * behind one companion object. Every output method reads UserSession.sessionHelper.isLogEnabled()
 * first and drops the message when it is false. The short aliases convert their Any? argument with
 * toString, so null prints as "null", then forward to the debug, info, warning or error methods.
 * The WithTag variants choose a tag with t(tag) before printing.
 */
package app.util

import android.util.Log
import app.core.UserSession
import com.orhanobut.logger.Logger as LogPrinter

class LogUtils2 {

    companion object Logger {
        // 调用方写作 LogUtils2.logger.xxx(...)，即本伴生对象
        val logger: Logger
            get() = this

        fun log(msg: Any?) = logDebug(msg.toString())
        fun log(tag: String, msg: Any?) = logDebugWithTag(tag, msg.toString())
        fun logWithTag(tag: String, msg: Any?) = logDebugWithTag(tag, msg.toString())
        fun debug(msg: Any?) = logDebug(msg.toString())
        fun debug(tag: String, msg: Any?) = logDebugWithTag(tag, msg.toString())
        fun d(tag: String, msg: Any?) = logDebugWithTag(tag, msg.toString())
        /**
         * No tagged alias exists for info, warning, JSON or error, so logInfoWithTag and the other
         * tagged methods must be called directly.
         */
        fun info(msg: Any?) = logInfo(msg.toString())
        fun i(msg: Any?) = logInfo(msg.toString())
        fun warn(msg: Any?) = logWarning(msg.toString())
        fun error(msg: Any?) = logError(msg.toString())
        fun e(msg: Any?) = logError(msg.toString())

        fun logDebug(msg:String) {
            // The flag is read on every call, so changing it affects the very next message.
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.d(msg)
            }
        }
        fun logDebugWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.t(tag).d(msg)
            }
        }
        fun logInfo(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.i(msg)
            }
        }
        fun logInfoWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.t(tag).i(msg)
            }
        }
        fun logWarning(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.w(msg)
            }
        }
        fun logWarningWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.t(tag).w(msg)
            }
        }
        /**
         * Hands the raw string to Logger's json printer for JSON formatting.
         */
        fun logJson(json:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.json(json)
            }
        }
        fun logJsonWithTag(tag:String,json:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.t(tag).json(json)
            }
        }
        /**
         * Skips the Logger library and writes straight to Logcat under the fixed tag SALE_LOG,
         * still gated by the same enabled check.
         */
        fun logSystem(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                Log.d("SALE_LOG", msg)
            }
        }
        fun logError(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.e(msg)
            }
        }
        fun logErrorWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.t(tag).e(msg)
            }
        }
    }

}
