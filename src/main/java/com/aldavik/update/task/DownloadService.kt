/*
 * Downloads an APK from a URL passed in the starting intent into the app cache, resuming with an
 * HTTP range request, and hands the finished file to ApkInstaller. onCreate builds the
 * UpdateNotifier, plus a foreground notification on Android O and later, before onHandleIntent
 * reads the extras and runs startDownload on the service's worker thread. The request runs
 * synchronously and its result is routed by hand into the anonymous Callback, whose failure paths
 * call startDownload again while the shared retryCount lasts. For forced updates progress goes to
 * a dialog and -1 marks failure; otherwise progress goes to a notification.
 */
package com.aldavik.update.task

import android.app.IntentService
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import app.ui.common.intOrZero
import appupdate.UpdateNotifier
import apkinstall.ApkInstaller
import com.blankj.utilcode.util.LogUtils
import com.aldavik.update.entity.UpdateType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 *<p>
 * 带有通知的apk下载
 */
class DownloadService : IntentService {
    private var downloadUrl: String = ""
    private var notifier: UpdateNotifier? = null
    /**
     * 100 KB read buffer; progress is checked once per chunk read.
     */
    private val bufferSize = 1024 * 100 //缓冲区字节

    /**
     * Compared with UpdateType.FORCE.type to choose dialog progress or notification progress.
     */
    private var updateType: Int = 0

    constructor() : super("AppDownload")

    constructor(name: String) : super(name)

    /**
     * 下载 Apk 文件
     *
     * @param file apk 保存文件
     */
    private fun startDownload(file: File) {
        // Bytes already on disk set the resume offset: 0 after onHandleIntent's delete, or
        // whatever a failed earlier attempt wrote when this is a retry.
        val range = file.length()
        val client = createHttpClient()
        val request = Request.Builder()
            .url(downloadUrl)
            .header("range", String.format(Locale.CHINESE, "bytes=%d-", range))
            .build()
        if (updateType == UpdateType.FORCE.type)
            notifier?.showProgressDialog()
        val call = client.newCall(request)
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                // 请求失败，重新下载；次数用完后强制更新的对话框显示下载失败
                if (retryCount > 0) {
                    retryCount--
                    startDownload(file)
                } else if (updateType == UpdateType.FORCE.type) {
                    notifier?.updateProgress(-1)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    if (updateType == UpdateType.FORCE.type)
                        notifier?.updateProgress(-1)
                    return
                }
                response.body?.let {
                    val target = RandomAccessFile(file, "rw")
                    // Status 206 means the server honoured the range, so writing continues at the
                    // old offset; any other success truncates the file and restarts at 0.
                    val range = if (response.code == 206) range else 0L.also { target.setLength(0) }
                    // Example: with 40,000 bytes on disk, a 206 whose contentLength is 60,000
                    // gives total 100,000 and a starting percent of 40. An unknown length (-1)
                    // leaves total at 0, and no progress is then reported.
                    val total = if (it.contentLength() >= 0) it.contentLength() + range else 0L
                    val percentCache = if (total > 0) (range * 100.0f / total).toInt() else 0
                    target.seek(range)
                    val stream = it.byteStream()
                    val buffer = ByteArray(bufferSize)
                    var length: Int

                    var percentPer = percentCache
                    try {
                        length = stream.read(buffer)
                        while (length != -1) {
                            target.write(buffer, 0, length)
                            // Percent uses the file's full length, so resumed bytes count too; a
                            // report fires only when total is known and the whole-number percent
                            // has changed.
                            val percent = (file.length() * 100.0f / total).toInt()
                            if (total > 0 && percent != percentPer) {
                                percentPer = percent
                                LogUtils.d("apk下载进度--$percent")
                                if (updateType == UpdateType.FORCE.type)
                                    notifier?.updateProgress(percent)
                                else
                                    notifier?.showDownloadProgress(percent, file)
                            }
                            length = stream.read(buffer)
                        }
                        // 下载完成
                        ApkInstaller.installApk(this@DownloadService, file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.d("apk下载进度--${e.message}")
                        // 下载出错，重新下载；次数用完后强制更新的对话框显示下载失败
                        if (retryCount > 0) {
                            retryCount--
                            startDownload(file)
                        } else if (updateType == UpdateType.FORCE.type) {
                            notifier?.updateProgress(-1)
                        }
                    } finally {
                        stream.close()
                        target.close()
                        it.close()
                    }
                }
            }
        }
        // execute() blocks on this worker thread, and the callback methods are called directly, so
        // each retry recurses on the same thread.
        try {
            callback.onResponse(call, call.execute())
        } catch (e: IOException) {
            callback.onFailure(call, e)
        }
    }

    /**
     * Shared by every attempt in this service instance: up to five retries after the first
     * failure, each one consuming one.
     */
    private var retryCount = 5
    override fun onHandleIntent(intent: Intent?) {
        downloadUrl = intent?.getStringExtra("default_url") ?: ""
        updateType = (intent?.getIntExtra("is_force", 0)).intOrZero()
        // A missing or empty URL does nothing.
        if (downloadUrl.length > 0) {
            val apk = File(cacheDir, getApkFileName(downloadUrl))
            // An earlier file with the same name is removed, so each intent starts from byte 0.
            if (apk.exists())
                apk.delete()
            startDownload(apk)
        }
    }

    /**
     * Uses the last path segment when it already ends in .apk; otherwise a fixed app name with
     * .apk appended is returned.
     */
    private fun getApkFileName(urlStr: String): String {
        val subStr = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length)
        if (subStr.endsWith(".apk"))
            return subStr
        if (!TextUtils.isEmpty("示例应用"))
            return "示例应用".plus(".apk")

        return subStr.plus(".apk")
    }

    /**
     * A new client with 30-second connect, read and write timeouts is built for each attempt.
     */
    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        val created = UpdateNotifier(this)
        notifier = created
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the service runs in the foreground with the downloading
            // notification under id 1.
            startForeground(1, created.buildDownloadingNotification())
        }
    }

}
