/*
 * Captures a session token from a response's Set-Cookie header, but only while UserSession has no
 * session id. The response is always returned unchanged; the only side effect is that the value
 * after 'sid' is stored through UserSession.setImToken.
 */
package net

import app.core.UserSession
import app.util.LogUtils2

import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // Once a session id exists, later responses skip cookie parsing entirely.
        if (!UserSession.getSessionId().isNullOrEmpty()) {
            return originalResponse
        }
        val headers = originalResponse.headers
        // OkHttp's headers.get returns only the last Set-Cookie value when several are sent.
        val cookies = headers.get("Set-Cookie")
        LogUtils2.logWarning(headers.newBuilder().removeAll("Set-Cookie").build().toString())
        if (cookies.isNullOrEmpty()) {
            return originalResponse
        }
        val spCookie = cookies.split(";")
        if (spCookie.isEmpty()) {
            return originalResponse
        }
        for (cookie in spCookie) {
            // This is a substring match: the first segment containing 'sid' anywhere is used and
            // the loop stops, even when that segment has no value.
            if (cookie.contains("sid")) {
                // ' sid=abc123' splits into [' sid', 'abc123'] and 'abc123' is stored after
                // trimming; a value containing '=' keeps only the part before its first '='.
                val spValue = cookie.split("=")
                if (spValue.size > 1) {
                    val token = spValue[1]
                    LogUtils2.logWarning("token：***")
                    if (token.isNotEmpty()) {
                        UserSession.setImToken(token.trim())
                    }
                }
                break
            }
        }
        return originalResponse
    }
}
