/*
 * The static helpers on the companion do the real work. getFormattedCacheSize walks a path
 * recursively, sums the file lengths and formats the total, and deleteRecursively passes paths
 * that exist to FileUtils. The instance method only returns the lazily built shared cross-fade
 * factory.
 */
package app.image

import app.util.FileUtils
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.io.File
import java.text.DecimalFormat

/**
 * 图片缓存工具：统一的淡入淡出工厂、缓存目录大小统计与清理。
 */
class FileCacheUtils private constructor() {

    /**
     * 图片加载时使用的淡入淡出工厂（所有加载共用一个）。
     */
    fun getCrossFadeFactory(): DrawableCrossFadeFactory {
        return crossFadeFactory
    }

    companion object {

        /**
         * Lazy singleton, and because the constructor is private, this is the only way to get an
         * instance.
         */
        val instance: FileCacheUtils by lazy { FileCacheUtils() }

        val crossFadeFactory: DrawableCrossFadeFactory by lazy {
            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        }

        /**
         * 删除 path 下的所有文件；deleteSelf 为 true 时连目录本身一起删除。
         */
        fun deleteRecursively(path: String, deleteSelf: Boolean) {
            val file = File(path)
            // A path that does not exist is a no-op rather than an error.
            if (!file.exists()) return
            FileUtils.deleteRecursively(file, deleteSelf)
        }

        /**
         * path（文件或目录）占用的大小，格式化为 B/KB/MB/GB。
         */
        fun getFormattedCacheSize(path: String): String {
            return formatSize(folderSize(File(path)))
        }

        private fun folderSize(file: File): Long {
            if (!file.exists()) return 0
            if (!file.isDirectory) return file.length()
            var size = 0L
            // listFiles returns null for a directory it cannot read, and such a directory then
            // counts as 0.
            file.listFiles()?.forEach { size += folderSize(it) }
            return size
        }

        private fun formatSize(size: Long): String {
            val format = DecimalFormat("0.00")
            val kb = size / 1024.0
            // Example: 1536 bytes gives kb 1.5, so the result is 1.50KB, while 500 bytes stays
            // 500B with no decimals.
            if (kb < 1) return "${size}B"
            val mb = kb / 1024.0
            if (mb < 1) return "${format.format(kb)}KB"
            val gb = mb / 1024.0
            if (gb < 1) return "${format.format(mb)}MB"
            return "${format.format(gb)}GB"
        }
    }
}
