/*
 * Queues video downloads through the system DownloadManager and keeps an in-memory list of the
 * tasks it has started. The shared instance keeps that list, and enqueueDownload checks it first,
 * so a URL already queued or finished is not requested twice. enqueueDownload also asks
 * DownloadManager whether the target file was downloaded successfully before. Each enqueued
 * download registers its own completion receiver. That receiver marks the task finished on success
 * or drops it on failure or removal, and then it stops listening.
 */
package app.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.navigation.AppPrefs
import app.navigation.PrivacyInitializer
import app.util.ToastUtils2
import com.aldavik.common.entity.SysDownloadBean
import java.io.File

/**
 * 下载任务管理器
 */
class DownloadTaskManager {
    /**
     * Holds the tasks started in this process. Success sets finished and keeps the task, while
     * failure or a vanished download row removes it, so the same URL can be requested again after
     * a failure.
     */
    val tasks = mutableListOf<SysDownloadBean>()
    /**
     * Fetched from the app context on the first enqueue and then reused. Until then it is null, so
     * isAlreadyDownloaded returns false.
     */
    var downloadManager: DownloadManager? = null

    fun clearTasks() {
        tasks.clear()
    }

    //处理下载，参数为视频名称和视频下载路径
    fun enqueueDownload(videoName: String, videoUrl: String) {
        // Blank means empty or whitespace only. Either blank argument stops the method before any
        // state changes.
        if (videoName.isBlank() || videoUrl.isBlank()) {
            ToastUtils2.showMessage("下载参数错误")
            return
        }
        // Matches on the exact URL string. Because forEach is inline, the return leaves
        // enqueueDownload itself, and no new request is made.
        tasks.forEach {
            if (it.url == videoUrl) {
                if (it.finished) {
                    ToastUtils2.showMessage("已下载完成")
                } else {
                    ToastUtils2.showMessage("已加入下载队列")
                }
                return
            }
        }

        if (downloadManager == null) {
            downloadManager = PrivacyInitializer.instance.context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            if (downloadManager == null) {
                ToastUtils2.showMessage("下载器初始化错误，请重试")
                return
            }
        }
        // Worked example: for videoName "Intro" and videoUrl "a/b/clip.mp4", the last segment is
        // "clip.mp4", so fileName is "Intro_clip.mp4". A URL ending in "/" yields an empty last
        // segment and gives "Intro_".
        val videoPaths = videoUrl.split("/")
        //文件名称
        val fileName = videoName + "_" + videoPaths[videoPaths.size - 1]
        //文件路径及文件名
        val file = File(AppPrefs.videoDir, fileName)
        // Existence alone is not enough, because the file must also match a successful
        // DownloadManager entry. A file at that path with no such entry still leads to a new
        // request.
        if (file.exists() && isAlreadyDownloaded(file)) {
            ToastUtils2.showMessage("已下载完成")
            return
        }

        val task = SysDownloadBean()
        task.name = videoName
        task.url = videoUrl
        task.downloadPath = file.absolutePath

        //创建下载请求
        val request = DownloadManager.Request(Uri.parse(videoUrl))
        //设置允许漫游时下载
        request.setAllowedOverRoaming(true)
        //允许媒体扫描器扫描下载的文件
        request.allowScanningByMediaScanner()
        //在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(videoName)
        request.setDescription("下载中...")
        //在系统下载界面中显示
        request.setVisibleInDownloadsUi(true)
        request.setDestinationUri(Uri.fromFile(file))

        // The returned id is stored on the task. It is the only key that the completion receiver
        // uses to find both the task and the download row.
        val downloadId = downloadManager!!.enqueue(request)
        task.downloadId = downloadId
        tasks.add(task)

        ToastUtils2.showMessage("已加入下载队列（下载进度通知栏可见）")

        //订阅下载的广播
        PrivacyInitializer.instance.context?.registerReceiver(DownloadCompleteReceiver(downloadId),
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun isAlreadyDownloaded(downloadFile: File): Boolean {
        val query = DownloadManager.Query()
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        val cursor = downloadManager?.query(query)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The match is on the exact string of Uri.fromFile. A successful entry recorded
                // under a differently written URI for the same file is not found.
                if (cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) == Uri.fromFile(downloadFile).toString()) {
                    cursor.close()
                    return true
                }
            }
            cursor.close()
        }
        return false
    }

    /**
     * 广播监听下载的各个状态
     */
    @SuppressLint("Range")
    inner class DownloadCompleteReceiver(val downloadId: Long) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId) //设置过滤ID
            val cursor = downloadManager?.query(query)
            if (cursor == null) return
            //获取下载好的Taks
            val task = tasks.lastOrNull { it.downloadId == downloadId }
            if (cursor.moveToFirst()) {
                //获取下载状态
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // Only success and failure unregister the receiver. Any other status just closes
                // the cursor and keeps listening for later broadcasts.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        //下载成功
                        ToastUtils2.showMessage("${task?.name ?: ""}下载完成，请到图库中查看")
                        task?.finished = true
                        cursor.close()
                        PrivacyInitializer.instance.context?.unregisterReceiver(this)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        //下载失败
                        ToastUtils2.showMessage("${task?.name ?: ""}下载失败")
                        task?.let { tasks.remove(it) }
                        cursor.close()
                        PrivacyInitializer.instance.context?.unregisterReceiver(this)
                    }
                    else -> cursor.close()
                }
            } else {
                // The download was removed, so the same URL can be asked for again.
                task?.let { tasks.remove(it) }
                cursor.close()
            }
        }
    }

    /**
     * The instance is created once, on first access, under a lock. Every caller therefore shares
     * one tasks list and one downloadManager.
     */
    companion object {
        //by lazy在第一次执行的时候才初始化
        val instance: DownloadTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadTaskManager() }
    }
}
