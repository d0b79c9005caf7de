/*
 * An IntentService that, for each non-null intent, downloads one file from a fixed URL through the
 * configured service's download call and streams it into download_test.mp4 under an h5_res folder
 * in the app's internal files directory. Control runs onHandleIntent, then startPreDownload,
 * downloadVideo, saveResponseBody and finally the empty onDownloadComplete hook. A network
 * IOException or missing body stops before any file is touched. A write failure deletes the
 * partial file and returns before the hook.
 */
package com.aldavik.common.service

import android.app.IntentService
import android.content.Intent
import app.util.LogUtils2
import okhttp3.ResponseBody
import services.ServiceLocator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class H5PreDownloadService : IntentService("H5PreDownloadService") {

    fun startPreDownload() {
        downloadVideo()
    }

    fun downloadVideo() {
        // The blocking execute() runs on the IntentService worker thread. The as? cast turns a
        // null or non-ResponseBody result into null, so ?: return exits with nothing saved. Only
        // IOException is caught here.
        val body = try {
            ServiceLocator.configService()!!.downloadFileCall("https://cdn.example/pre/video/article/202012/1608541596431136410.mp4").execute().body() as? ResponseBody
        } catch (e: IOException) {
            LogUtils2.e(e.localizedMessage)
            null
        } ?: return
        saveResponseBody(body)
    }

    fun saveResponseBody(body: ResponseBody) {
        try {
            val path: String = filesDir.toString() + "/h5_res/"
            if (!File(path).exists()) {
                File(path).mkdirs()
            }
            // FileOutputStream truncates, so each run overwrites the same file name.
            val storeVideoFile = File(path + "download_test.mp4")
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // The body is copied in 1 KB chunks until read returns -1 at end of stream.
                val fileReader = ByteArray(1024)
                val fileSize: Long = body.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(storeVideoFile)
                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    println("----------------body")
                }
                outputStream.flush()
            } catch (e: IOException) {
                // a failed transfer removes the partial file and does not report completion
                storeVideoFile.delete()
                LogUtils2.e(e.localizedMessage)
                return
            } finally {
                // Both streams are closed on the success path and on the failure path. A null
                // stream means it was never opened.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            LogUtils2.e(e.localizedMessage)
        }
        // This is reached after a failed close as well, so it does not mean the
        // file is complete.
        onDownloadComplete()
    }

    fun onDownloadComplete() {}

    override fun onDestroy() {
        super.onDestroy()
        println("----------------onDestroy")
    }

    override fun onHandleIntent(intent: Intent?) {
        println("----------------onHandleIntent")
        if (intent == null) return
        startPreDownload()
    }
}
