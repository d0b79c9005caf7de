/*
 * Converts a response body into the declared type, first checking whether the JSON has a non-blank
 * 'sign' field. Unsigned bodies go straight through the adapter. For signed bodies, 'data' is
 * decoded by CodecHolder and its KeyHasher hash is compared with 'sign'. On a match, the decoded
 * data is put back into an HttpResult and re-serialized, so the adapter reads the same envelope
 * shape as an unsigned response. On a mismatch, the adapter reads a failure HttpResult with code
 * -2048 and no data.
 */
package net

import app.util.CodecHolder
import app.util.KeyHasher
import app.util.LogUtils2

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.aldavik.base.entity.HttpResult

import retrofit2.Converter

import java.io.StringReader

import okhttp3.ResponseBody

import org.json.JSONObject

class GsonResponseBodyConverter<T>(val gson: Gson, val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        val responseBody: String
        // The body can be read only once, so every later step works from this string; JSONObject
        // throws JSONException if it is not a JSON object.
        responseBody = value.string()
        val jb = JSONObject(responseBody)
        val sign: String = jb.optString("sign", "")
        // A missing sign gives the empty default, so such bodies take the plain path.
        if (sign.isNullOrBlank()) {
            val jsonReader = gson.newJsonReader(
                StringReader(
                    responseBody,
                )
            )
            return adapter.read(jsonReader)
        } else {
            //数据加密，需要解密
            val httpResult = HttpResult<Any>()
            httpResult.code = jb.optString("code", "")
            httpResult.msg = jb.optString("msg", "")
            httpResult.success = jb.optBoolean("success", false)
            httpResult.sign = jb.optString("sign", "")

            val data: String = jb.optString("data", "")
            // 'data' is read as a string, and an absent field passes an empty string to decode.
            val decryptData = CodecHolder.decode(data)

            var msg = ""
            msg += "responseBody = $responseBody\n"
            msg += "md5Data = ${KeyHasher.hash(decryptData)}\n"
            msg += "decryptData = $decryptData\n"
            LogUtils2.logDebugWithTag("response==", msg)

            // The hash is recomputed over the decoded text and compared case-sensitively with
            // 'sign'.
            if (KeyHasher.hash(decryptData).equals(httpResult.sign)) {
                //签名验证成功
                val type = object : TypeToken<Any>() {}.type
                httpResult.data = Gson().fromJson<Any>(decryptData, type)
                val jsonResult = Gson().toJson(httpResult)
                val jsonReader = gson.newJsonReader(
                    StringReader(
                        jsonResult,
                    )
                )
                try {
                    return adapter.read(jsonReader)
                } finally {
                    value.close()
                }
            } else {
                //签名验证失败
                val httpResult = HttpResult<Any>()
                // The failure is reported inside the envelope instead of being thrown, so callers
                // see success=false with this code.
                httpResult.code = "-2048"
                httpResult.msg = "数据被篡改,请检查网络环境!"
                httpResult.success = false
                val jsonResult = Gson().toJson(httpResult)
                val jsonReader = gson.newJsonReader(
                    StringReader(
                        jsonResult,
                    )
                )
                return adapter.read(jsonReader)
            }
        }
    }
}
