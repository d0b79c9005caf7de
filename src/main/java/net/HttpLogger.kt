/*
 * Collects OkHttp log lines into one buffer and prints it when a response end marker arrives, so a
 * whole exchange shows up as one log entry. Only lines starting with '--> POST' reset the buffer.
 */
package net

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {

    private val buffer = StringBuilder()

    override fun log(message: String) {
        if (message.startsWith("--> POST")) {
            buffer.setLength(0)
        }
        try {
            buffer.append(message + "\n")
        } catch (e: Exception) {
        }
        if (message.startsWith("<-- END HTTP")) {
            //打印整个请求报文
            Log.d("HttpLogInterceptor", buffer.toString())
        }
    }
}
