/*
 * Groups file helpers for Base64 conversion, channel copying, byte writes, recursive deletion and
 * saving pictures to the gallery. Writers create their target through ensureFile, which first
 * makes missing parent directories, and return a length or -1 on failure. The save methods build a
 * timestamped name under a caller-given directory, write the bytes, then register the path with
 * MediaStore through insertImageToGallery, using the context from AppContextHolder.
 */
package app.support

import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.content.ContentValues
import app.core.AppManager as AppContextHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

object FileUtils {

    fun decodeBase64(base64Str: String): ByteArray {
        Base64.decode(base64Str, Base64.DEFAULT).also { return it }
    }

    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            // Compresses to JPEG at quality 100; toByteArray still works after close because a
            // ByteArrayOutputStream keeps its buffer.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

            baos.flush()
            baos.close()

            val bitmapBytes = baos.toByteArray()
            return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            // A second flush and close on a ByteArrayOutputStream has no effect, so this only
            // matters if an exception came first.
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 拷贝文件
     */
    fun copyFile(srcPath: String, dstPath: String): Long {
        if (srcPath.isEmpty() || dstPath.isEmpty()) return -1L
        //源文件
        val srcFile = File(srcPath)
        if (!srcFile.exists()) return -1

        // Identical paths skip the copy but return the source length, the same value a real copy
        // returns.
        if (srcPath == dstPath) return srcFile.length() //源文件与目标文件路径相同，不进行拷贝

        //目标文件
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inChannel = FileInputStream(srcFile).channel
            // The target is created, with its parents, only after the source is open; on a null
            // return the finally block still closes the input channel.
            val dstFile = ensureFile(dstPath) ?: return -1
            outChannel = FileOutputStream(dstFile).channel

            // Each pass reads up to 4096 bytes, flip limits the write to what was read and clear
            // makes room for the next read; a 10000-byte file takes reads of 4096, 4096 and 1808.
            val buff = ByteBuffer.allocateDirect(4096)
            while (inChannel.read(buff) != -1) {
                buff.flip()
                outChannel.write(buff)
                buff.clear()
            }
            // The result is the source file's length, not a count of bytes written.
            return srcFile.length()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (inChannel != null) inChannel.close()
                if (outChannel != null) outChannel.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only after one of the caught exceptions.
        return -1
    }

    /**
     * 写入文件
     */
    fun writeBytesToFile(base64Byte: ByteArray?, outFilePath: String): Long {
        // Null or empty data, or an empty path, returns -1 before any file is touched.
        if (base64Byte == null || base64Byte.isEmpty() || outFilePath.isEmpty()) return -1
        try {
            val file = ensureFile(outFilePath)
            // A null from ensureFile returns -1 from inside the try; FileOutputStream truncates an
            // existing file, so old content is replaced.
            FileOutputStream(file ?: return -1).use { fos ->
                fos.write(base64Byte)
                fos.flush()
            }
        } catch (e1: FileNotFoundException) {
            e1.message?.also { Log.e("FileUtils", it) }
            return -1
        }

        // Only FileNotFoundException is caught here. Other IOExceptions reach the caller, and on
        // the caught path -1 is returned.
        return base64Byte.size.toLong()
    }

    /**
     * 确保文件存在
     */
    fun ensureFile(filePath: String): File? {
        if (TextUtils.isEmpty(filePath)) return null
        val file = File(filePath)
        // The path needs a directory part; every missing ancestor is created.
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        try {
            // createNewFile leaves an existing file in place and returns false, which still counts
            // as success here.
            file.createNewFile()
        } catch (ignore: IOException) {
            // On failure any partly created file is removed, and null tells the caller to return
            // -1.
            if (file.exists()) file.delete()
            return null
        }
        return file
    }

    /**
     * Children are deleted recursively with rmDir true, so nested folders go too; rmDir false
     * keeps only the top directory itself, as clearCache uses it.
     */
    fun delete(delFile: File, rmDir: Boolean = true) {
        if (delFile.isDirectory) delFile.listFiles()?.forEach { delete(it) }
        else delFile.delete()
        if (rmDir) delFile.delete()
    }

    /**
     * 将一个文件转换为Base64字符串
     * @param file      [File]
     * @return          [String]
     */
    fun encodeFileToBase64(file: File): String? {
        // Reads the whole file into memory; any error, such as a missing file, is logged and gives
        // null.
        return try {
            // 读取文件内容并转换为Base64
            return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.message?.also { Log.e("FileUtils", it) }
            null
        }
    }

    /**
     * 将一个路径下的文件转换为Base64字符串
     * @param path      [String]
     * @return          [String]
     */
    fun encodePathToBase64(path: String): String? {
        // Same as encodeFileToBase64, but starting from a path string.
        return try {
            // 读取文件内容并转换为Base64
            return Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.message?.also { Log.e("FileUtils", it) }
            null
        }
    }

    /**
     * 插入图片到系统图库
     * @param fileName  [String]
     */
    fun insertImageToGallery(fileName: String?) {
        val context = AppContextHolder.instance.context ?: return
        // The caller writes the file; this only inserts a row pointing at that path with a JPEG
        // MIME type.
        val values = ContentValues(2).apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATA, fileName)
        }
        context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * 保存并显示在相册中
     * @param base64Str     Base64图片
     * @param savePath      保存目录
     * @return              结果
     */
    fun saveBase64Image(base64Str: String, savePath: String)
        = "${savePath}save_${System.currentTimeMillis()}.jpg".let {
        // savePath must end with a separator, because the name is appended directly. The gallery
        // insert runs only when the write succeeded.
        val id = writeBytesToFile(decodeBase64(base64Str), it)
        if (-1L != id) insertImageToGallery(it)
        -1L != id
    }

    /**
     * 保存并显示在相册中
     * @param bitmap        位图
     * @param savePath      保存目录
     * @return              结果
     */
    fun saveBitmap(bitmap: Bitmap, savePath: String): Boolean {
        // Without ensureFile the directory must already exist; any exception, including a missing
        // directory, gives false and skips the gallery insert.
        val dstPath = "${savePath}save_${System.currentTimeMillis()}.jpg"
        try {
            val file = File(dstPath)
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }
            insertImageToGallery(dstPath)
            return true
        } catch (e: Exception) {
            e.message?.also { Log.e("FileUtils", it) }
            return false
        }
    }

}
