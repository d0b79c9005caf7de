/*
 * Turns any failure into a numeric code plus user-facing text, so callers can show one message
 * whatever went wrong. The two explicit constructors carry server-reported errors. The Throwable
 * constructor picks a code from the exception type: HTTP failures keep their status code and local
 * failures get negative codes. logError writes the code, the display text and the underlying
 * message to the debug log.
 */
package net

import android.net.ParseException
import android.util.Log

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import retrofit2.HttpException

import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

class ApiException : Exception {
    constructor(code: Int, displayMsg: String?) {
        this.code = code
        this.displayMsg = displayMsg
    }
    /**
     * Only this variant sets the exception message that logError prints after the display text.
     */
    constructor(code: Int, displayMsg: String, erroeMsg: String) : super(erroeMsg) {
        this.code = code
        this.displayMsg = displayMsg
    }

    var displayMsg: String? = ""

    var code: Int = 0

    fun getMessageText(): String? {
        return displayMsg
    }

    fun logError() {
        val result = "code = $code\n" +
                "msg = $displayMsg\n\n" +
                "ERROR：\n" +
                message
        Log.d("HTTP", result)
    }

    /**
     * The checks run in order and the first match wins; a SocketTimeoutException is also an
     * IOException, but it matches earlier and gets -3, not -4.
     */
    constructor(e: Throwable) : super(e) {
        // not a real api error but http error eg:http code 404 403 500 etc
        if (e is HttpException) {
            // A 404 response yields code 404 together with Retrofit's message text.
            this.code = e.code()
            this.displayMsg = e.message
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
            || e is MalformedJsonException
        ) {
            this.code = -1024
            this.displayMsg = "数据解析异常"
        } else if (e is ConnectException) {
            this.code = -1
            this.displayMsg = "请检查网络环境"
        } else if (e is UnknownHostException) {
            this.code = -2
            this.displayMsg = "请检查网络环境"
        } else if (e is SocketTimeoutException) {
            this.code = -3
            this.displayMsg = "连接超时"
        }else if(e is EOFException || e is IOException){
            this.code = -4
            this.displayMsg = "IO异常"
        }else {
            this.code = -5
            this.displayMsg = "未知异常"
        }
    }
}
