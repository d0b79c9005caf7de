/*
 * compressIntentPhotos fans out over the picked paths, and compressPhoto runs each photo on its
 * own thread. Results are posted through one main-looper Handler, so callbacks arrive on the main
 * thread, but with several photos they come in no fixed order.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.zhihu.matisse.Matisse
import top.zibin.luban.Luban
import java.io.File

/**
 * 聊天发图前的压缩：在后台线程用 Luban 压缩（200 KB 以下不压缩），结果回到主线程。
 * 用户选了原图时不压缩，直接回调原文件。
 */
object PhotoCompressor {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 图库（Matisse）返回的每张图各回调一次。
     */
    fun compressIntentPhotos(context: Context, data: Intent, callback: CompressCallback) {
        val paths = Matisse.obtainPathResult(data)
        val isOriginal = Matisse.obtainOriginalState(data)
        for (path in paths) {
            if (isOriginal) {
                // Original images call back at once, synchronously on the caller's thread.
                callback.onCompressed(File(path), true)
            } else {
                compressPhoto(context, path, callback)
            }
        }
    }

    /**
     * 空路径回调 null；压缩失败时回调原文件。
     */
    fun compressPhoto(context: Context, path: String?, callback: CompressCallback) {
        if (path.isNullOrEmpty()) {
            callback.onCompressed(null, false)
            return
        }
        // The background thread holds only the application context, not an Activity.
        val appContext = context.applicationContext
        Thread {
            val file = try {
                // firstOrNull delivers null if Luban returns no file, and any exception falls back
                // to the uncompressed file.
                Luban.with(appContext).load(listOf(path)).ignoreBy(200).get().firstOrNull()
            } catch (e: Exception) {
                File(path)
            }
            mainHandler.post { callback.onCompressed(file, false) }
        }.start()
    }

    interface CompressCallback {
        fun onCompressed(compressFile: File?, isOriginalImage: Boolean)
    }
}
