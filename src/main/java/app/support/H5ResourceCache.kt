/*
 * Serves cached JS, CSS and icon files to the X5 web view by file extension, from folders under
 * the app's files directory. A request whose URL starts with one of the BridgeConfig prefixes is
 * looked up on disk: a hit becomes a WebResourceResponse that streams the file, while a miss
 * downloads the file into the cache on the calling thread and returns null, so the web view loads
 * that resource from the network this time. readBlock and writeBlock frame a UTF-8 string with a
 * 4-byte little-endian length made and parsed by intToBytes and bytesToInt.
 */
package app.support

import android.util.Log
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import app.core.AppManager as AppContextHolder
import bridge.BridgeConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URL
import java.nio.charset.Charset

object H5ResourceCache {

    /**
     * 清理缓存
     */
    fun clearCache() {
        // Removes everything inside the cache directory but keeps the directory itself.
        val path = getCacheDir() ?: return
        FileUtils.delete(File(path), false)
    }

    /**
     * 从文件中加载图片文件
     */
    private fun loadImage(url: String, name: String, path: String): WebResourceResponse? {
        // name is appended directly to path, so path must end with a separator and name must be a
        // bare file name.
        val cacheFile = "$path$name"
        return if (File(cacheFile).exists()) {
            buildResponse(url, File(cacheFile), "image/png")
        } else {
            if (!File(path).exists()) {
                File(path).mkdirs()
            }
            // The download blocks until done; the cached file serves the next request for the same
            // name.
            saveWebResource(url, cacheFile, "image/png")
            null
        }
    }

    /**
     * 从文件中加载css文件并返回
     */
    private fun loadCss(url: String, name: String, path: String): WebResourceResponse? {
        val cacheFile = "$path$name"
        return if (File(cacheFile).exists()) {
            buildResponse(url, File(cacheFile), "text/css")
        } else {
            if (!File(path).exists()) {
                File(path).mkdirs()
            }
            // Same miss handling as loadImage, with the CSS type.
            saveWebResource(url, cacheFile, "text/css")
            null
        }
    }

    /**
     * 从文件中加载js文件并返回
     */
    private fun loadJs(url: String, name: String, path: String): WebResourceResponse? {
        val cacheFile = "$path$name"
        return if (File(cacheFile).exists()) {
            buildResponse(url, File(cacheFile), "application/x-javascript")
        } else {
            if (!File(path).exists()) {
                File(path).mkdirs()
            }
            // Same as loadCss, with the JavaScript type.
            saveWebResource(url, cacheFile, "application/x-javascript")
            null
        }
    }

    /**
     * 请求拦截
     * @param   url     [String]
     * @param   name    [String]
     * @return  响应
     */
    fun interceptRequest(url: String, name: String): WebResourceResponse? {
        // Only the first two entries of DOWNLOAD_H5_CACHE_IP_FILTER are checked, so that array
        // needs at least two elements.
        if (url.startsWith(BridgeConfig.DOWNLOAD_H5_CACHE_IP_FILTER[0])
            || url.startsWith(BridgeConfig.DOWNLOAD_H5_CACHE_IP_FILTER[1])
        ) {
            val cache = getCacheDir() ?: return null
            // The extension comes from name, not url; .ico files go to the img folder and are
            // served as image/png, and other types return null so the web view loads them itself.
            return when {
                name.endsWith(".js") -> loadJs(url, name, "$cache/js/")
                name.endsWith(".css") -> loadCss(url, name, "$cache/css/")
                name.endsWith(".ico") -> loadImage(url, name, "$cache/img/")
                else -> null
            }
        }
        return null
    }

    /**
     * 获取缓存目录，例如：/data/user/0/${packageName}/files/h5_res/
     * @return [String]
     */
    fun getCacheDir(): String? {
        // Null when no context is held; otherwise the h5_res folder is created if missing, so each
        // call also makes sure it exists.
        val app = AppContextHolder.instance.context?.filesDir ?: return null
        return "$app/h5_res/".also {
            if (!File(it).exists()) {
                File(it).mkdirs()
            }
        }
    }

    /**
     * 将文件转化为WebResourceResponse对象并返回
     * @param   url     [String]
     * @param   file    [File]
     * @param   type    [String]
     * @return  响应
     */
    private fun buildResponse(url: String, file: File, type: String): WebResourceResponse? {
        return try {
            // The stream is handed to the response without being closed here, and utf-8 is
            // reported as the encoding for every type, images included.
            WebResourceResponse(type, "utf-8", FileInputStream(file))
        } catch (ex: Exception) {
            Log.e("H5ResDownLoadUtils", "getWebResource:" + ex.localizedMessage)
            null
        }
    }

    /**
     * 从文件流中读取一块字符串
     * @param   inStream    [InputStream]
     * @return  字符串
     */
    private fun readBlock(inStream: InputStream): String? {
        try {
            // read the first 4 bytes as the length, 4 bytes consist of a int value
            val lengthByte = ByteArray(4)
            inStream.read(lengthByte)
            // Little-endian, so the prefix bytes 05 00 00 00 give a length of 5.
            var contentLength = bytesToInt(lengthByte)
            // read the left bytes as the content of executing status
            val outStream = ByteArrayOutputStream()
            // Bytes are collected until contentLength reaches zero or read returns 0 or -1; with a
            // length of 5 and reads of 3 then 2, the count goes 5, 2, 0.
            val text = ByteArray(contentLength)
            var readCnt: Int
            while (true) {
                readCnt = inStream.read(text)
                if (readCnt <= 0) break
                contentLength -= readCnt
                outStream.write(text, 0, readCnt)
                if (contentLength <= 0) break
            }
            val result = outStream.toByteArray()
            outStream.close()
            return String(result, Charsets.UTF_8)
        } catch (ex: UnsupportedEncodingException) {
            Log.e("H5ResDownLoadUtils", "readBlock1:" + ex.localizedMessage)
        } catch (ex: IOException) {
            Log.e("H5ResDownLoadUtils", "readBlock2:" + ex.localizedMessage)
        }

        return null
    }

    /**
     * 从网络下载资源文件，并保存到缓存
     * @param   url         [String]
     * @param   filePath    [String]
     * @param   type        [String]
     */
    private fun saveWebResource(url: String, filePath: String, type: String) {
        try {
            // Uses the connection's default settings, on the caller's thread.
            val connection = URL(url).openConnection()
            connection.getInputStream().use { inStream ->
                // Writes to a temporary file that is moved to the final cache path once complete.
                // Any failure is logged and not rethrown.
                val tmpFile = File("$filePath.tmp")
                FileOutputStream(tmpFile).use { outStream ->
                    val bytes = ByteArray(1024)
                    var len: Int
                    while (true) {
                        len = inStream.read(bytes)
                        if (len <= 0) break
                        outStream.write(bytes, 0, len)
                    }
                }
                // Only a complete download is renamed, so a failed transfer never puts a partial
                // file at the path the load methods serve.
                tmpFile.renameTo(File(filePath))
            }
        } catch (ex: Exception) {
            Log.e("H5ResDownLoadUtils", "saveWebResource:" + ex.localizedMessage)
        }

    }

    /**
     * 整型转成byte数组
     * @param   iSource             [Int]
     * @param   iArrayLen           [Int]
     * @return  [ByteArray]
     */
    private fun intToBytes(iSource: Int, iArrayLen: Int): ByteArray {
        // Writes at most the low 4 bytes, least significant first: 300 with length 4 gives 2C 01
        // 00 00.
        val bLocalArr = ByteArray(iArrayLen)
        var i = 0
        while (i < 4 && i < iArrayLen) {
            bLocalArr[i] = (iSource shr 8 * i and 0xFF).toByte()
            i++
        }
        return bLocalArr
    }

    /**
     * byte数组转成整型
     * @param   bRefArr             [ByteArray]
     * @return  [Int]
     */
    private fun bytesToInt(bRefArr: ByteArray): Int {
        var iOutcome = 0
        var bLoop: Byte
        for (i in bRefArr.indices) {
            bLoop = bRefArr[i]
            // Inverse of intToBytes: 2C 01 00 00 gives 0x2C + (0x01 shl 8) = 300; the 0xFF mask
            // stops bytes above 127 from adding a negative value.
            iOutcome += (bLoop.toInt() and 0xFF) shl 8 * i
        }
        return iOutcome
    }

    /**
     * 向指定输出流写入一块字符串
     * @param   outputStream    [OutputStream]
     * @param   status          [String]
     */
    private fun writeBlock(outputStream: OutputStream, status: String) {
        try {
            // The prefix counts UTF-8 bytes, not characters, so "é" is written with a length of 2.
            val statusBuff = status.toByteArray(Charset.forName("utf-8"))

            // write the length of the execution status in the first 4 bytes.
            outputStream.write(intToBytes(statusBuff.size, 4))

            // write the content of the status
            outputStream.write(statusBuff)
        } catch (ex: UnsupportedEncodingException) {
            Log.e("H5ResDownLoadUtils", "writeBlock1:" + ex.localizedMessage)
        } catch (ex: IOException) {
            Log.e("H5ResDownLoadUtils", "writeBlock2:" + ex.localizedMessage)
        }
    }
}
