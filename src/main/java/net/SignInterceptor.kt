/*
 * Adds a millisecond timestamp header, a session cookie and an MD5 signature to each outgoing
 * request. The signature is the lowercase hex MD5 of the body text followed by the secret, the
 * session id and the timestamp, or of those three alone when there is no body. The same timestamp
 * string goes into both the header and the hash. The session id is read from UserSession twice,
 * once for the cookie and once for the signature.
 */
package net

import app.core.UserSession

import okio.Buffer

import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class SignInterceptor : Interceptor {
    private val secret = "YOUR_SIGN_SECRET"

    /**
     * Each byte becomes two lowercase hex digits, so 0x0A gives '0a', not 'a'.
     */
    private fun toHex(bytes: ByteArray?): String {
        val sb = StringBuffer(bytes!!.size * 2)
        //把密文转换成十六进制的字符串形式
        for (i in bytes.indices) {
            // Infix 'and' binds tighter than '<', so negative bytes are masked into 0..255 before
            // the comparison.
            if (bytes[i].toInt() and 0xFF < 16) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(bytes[i].toInt() and 0xFF))
        }
        return sb.toString()
    }

    /**
     * 当前时间戳
     */
    private fun currentTimestamp(): String {
        return System.currentTimeMillis().toString()
    }

    /**
     * 签名
     */
    private fun sign(currentTime: String, requestBody: RequestBody?): String {
        // A null session id is signed as an empty string, which matches the value sent in the
        // cookie header.
        val sessionId = UserSession.getSessionId() ?: ""
        val s = secret + sessionId + currentTime
        return if (requestBody == null) {
            md5(s.toByteArray())
        } else {
            val buffer = Buffer()
            // Copies the body into a local buffer so its text can be hashed.
            requestBody.writeTo(buffer)
            var charset: Charset = Charset.forName("UTF-8")
            val contentType: MediaType? = requestBody.contentType()
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(charset)!!
            }
            var content = buffer.readString(charset)
            content += s
            // toByteArray encodes as UTF-8, so a body '{"a":1}' is hashed as the UTF-8 bytes of
            // '{"a":1}' followed by secret, session id and time.
            md5(content.toByteArray())
        }
    }

    /**
     * md5算法
     */
    private fun md5(data: ByteArray): String {
        //返回实现指定摘要算法的 MessageDigest 对象
        var md: MessageDigest? = null
        try {
            md = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            // ignore
        }
        //使用指定的字节数组更新摘要
        md!!.update(data)
        //通过执行诸如填充之类的最终操作完成哈希计算
        return toHex(md.digest())
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val currentTime = currentTimestamp()
        // addHeader appends, so a request that already has 'time', 'Cookie' or 'sign' ends up
        // sending two values.
        requestBuilder.addHeader("time", currentTime)
        val sessionId = UserSession.getSessionId() ?: ""
        requestBuilder.addHeader("Cookie", "sid=$sessionId")
        // Signs the original request's body, and the built request carries that same body object.
        val sign = sign(currentTime, request.body)
        requestBuilder.addHeader("sign", sign)
        return chain.proceed(requestBuilder.build())
    }
}
