package app.util

import android.util.Log
import app.core.UserSession
import app.logging.LogPrinter

/**
 * Every method does nothing unless the session helper reports logging as enabled.
 */
class LogUtils2 {

    companion object Logger {
        fun logDebug(msg:String) {
            // Checked on every call, so a change to the logging setting applies to the next
            // message.
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.debug(msg)
            }
        }
        fun logDebugWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.tag(tag).debug(msg)
            }
        }
        fun logInfo(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.info(msg)
            }
        }
        fun logInfoWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.tag(tag).info(msg)
            }
        }
        fun logWarning(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.warn(msg)
            }
        }
        fun logWarningWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.tag(tag).warn(msg)
            }
        }
        fun logJson(json:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.json(json)
            }
        }
        fun logJsonWithTag(tag:String,json:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.tag(tag).json(json)
            }
        }
        fun logSystem(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                // Goes straight to android.util.Log with a fixed tag, bypassing LogPrinter and its
                // tags.
                Log.d("SALE_LOG", msg)
            }
        }
        fun logError(msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.error(msg)
            }
        }
        fun logErrorWithTag(tag:String,msg:String) {
            val sessionHelper = UserSession.sessionHelper
            if (sessionHelper.isLogEnabled()) {
                LogPrinter.tag(tag).error(msg)
            }
        }
    }

}
