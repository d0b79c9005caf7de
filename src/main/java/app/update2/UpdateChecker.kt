/*
 * Performs a one-shot update check: run() sends params as a UTF-8 JSON body to url, parses the
 * reply into an UpdateInfo and posts it to callback on the main looper. fetch blocks on network
 * I/O, so run belongs on a worker thread. Any failure (error, non-200 status, bad JSON, nonzero
 * code, missing data) reaches the callback as null.
 */
package app.update2

import android.os.Handler
import android.os.Looper

import app.callback.UpdateCallback

import com.aldavik.update.entity.UpdateInfo

import app.util.LogUtils2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

import org.json.JSONObject

/**
 * Update检查
 *
 * @param url       请求url
 * @param params    请求参数
 * @param method    请求方法
 * @param callback  回调（结果在主线程中）
 */
class UpdateChecker(
        var url: String?,
        var params: String?,
        var method: String,
        private var oldVersion: Int,
        private var callback: UpdateCallback
) : Runnable {

    /**
     * Turns CRLF, LF and literal backslash-n sequences into <br /> for HTML display; CRLF goes
     * first so the pair becomes one tag instead of leaving a stray \r. Null or empty input is
     * returned unchanged.
     */
    private fun formatDescription(describe: String?): String? {
        var descStr: String? = describe
        if (!descStr.isNullOrEmpty()) {
            descStr = descStr.replace("\r\n", "<br />")
            descStr = descStr.replace("\n", "<br />")
            descStr = descStr.replace("\\n", "<br />")
        }
        return descStr
    }

    /**
     * 获取更新信息
     */
    private fun parseUpdateInfo(result: String?): UpdateInfo? {
        if (result.isNullOrEmpty()) {
            return null
        }
        val jsonObj:JSONObject = try { JSONObject(result) } catch (e: Exception) { return null }
        // optInt yields 0 when code is absent, so a reply without code counts as success.
        val code = jsonObj.optInt("code")
        if (code != 0) {
            return null
        }
        val infoObj = jsonObj.optJSONObject("data")
        if (infoObj == null) {
            return null
        }
        // Missing fields fall back to optString/optInt defaults instead of failing, so a partial
        // data object still builds an UpdateInfo carrying oldVersion.
        val dUrl = infoObj.optString("url")
        val name = infoObj.optString("name")
        val packageName = infoObj.optString("packageName")
        val versionCode = infoObj.optInt("versionCode")
        val versionName = infoObj.optString("versionName")
        val descrip = infoObj.optString("desc")
        val desc = formatDescription(descrip)
        val md5 = infoObj.optString("md5")
        val isForce = infoObj.optInt("isForce")
        return UpdateInfo(dUrl, name, packageName, versionCode, versionName, desc, md5, oldVersion, isForce)
    }

    /**
     * 读取InputStream的全部内容，以字节数组的方式返回
     */
    @Throws(IOException::class)
    private fun readAll(input: InputStream): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        input.use { output.use { _ ->
            var n = input.read(buffer)
            while (n != -1) {
                output.write(buffer, 0, n)
                n = input.read(buffer)
            }
        } }
        input.close()
        output.close()
        return output.toByteArray()
    }

    private fun fetch(): String? {
        var result: String? = null
        var conn: HttpURLConnection? = null
        LogUtils2.debug("url = $url")
        LogUtils2.debug("params = $params")
        LogUtils2.debug("method = $method")
        try {
            var url = URL(this.url)
            conn = url.openConnection() as HttpURLConnection
            // Connect and read each time out after 3 seconds, sending a slow server into the catch
            // with a null result.
            conn.connectTimeout = 3 * 1000 // 超时时间
            conn.readTimeout = 3 * 1000
            conn.requestMethod = method
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.doOutput = true
            val outputBytes: ByteArray? = params?.toByteArray(Charset.forName("UTF-8"))
            conn.outputStream.use { it.write(outputBytes) }
            val responseCode = conn.responseCode
            //得到服务端的返回码是否连接成功
            LogUtils2.debug("responseCode = ${responseCode}")
            // Any status other than 200 leaves result null, which parseUpdateInfo then rejects.
            if (200 == responseCode) { // 正常响应
                var inputStream = conn.inputStream
                var returnBytes = readAll(inputStream)
                result = String(returnBytes, Charsets.UTF_8)
                inputStream.close()
                LogUtils2.debug("result = $result")
            }
        } catch (e: Exception) {
            LogUtils2.error(e.message ?: e.toString())
        } finally {
            conn?.disconnect()
        }
        return result
    }

    override fun run() {
        val result = fetch()
        val updateInfo = parseUpdateInfo(result)
        // Posting to a main-looper Handler delivers onResult on the main thread, whatever thread
        // ran run().
        Handler(Looper.getMainLooper()).post { callback.onResult(updateInfo) }
    }
}
