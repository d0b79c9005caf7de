/*
 * Groups stateless file and image helpers: Base64 conversion, channel-based copying, byte writing,
 * recursive deletion, path parsing, and saving images before registering them with the media
 * store. Writes go through createFile, which makes parent directories and returns null on failure.
 * copyFile and writeBytes turn that null into -1, the failure value of every size-returning method
 * here. Several methods catch IOException and only print or log it rather than rethrowing.
 */
package app.util

import android.graphics.Bitmap
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import app.core.AppManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

object FileUtils {

    /**
     * Uses Base64.DEFAULT, so embedded line breaks are accepted; malformed input throws
     * IllegalArgumentException, which saveBase64Image catches.
     */
    fun base64ToBytes(base64Str: String): ByteArray {
        return Base64.decode(base64Str, Base64.DEFAULT)
    }


    /**
     * Compresses at JPEG quality 100 into memory; if an IOException is thrown, the returned string
     * stays empty.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        var baos: ByteArrayOutputStream? = null
        var base64Str =  String()
        try {
            baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            baos.flush()
            baos.close()

            // Reading after close still works, because closing a ByteArrayOutputStream has no
            // effect on its contents.
            val bitmapBytes = baos.toByteArray()
            base64Str= android.util.Base64.encodeToString(bitmapBytes, android.util.Base64.NO_WRAP)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return base64Str
    }

    /**
     * Returns -1 for an empty path or a missing source. When both paths are equal it copies
     * nothing and returns the source length. Otherwise it returns the source length after a full
     * copy, and an IOException mid-copy leaves -1.
     */
    fun copyFile(srcPath: String, dstPath: String):Long {
        val e = -1L
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return e
        }
        val srcFile= File(srcPath)
        if(!srcFile.exists()){
            return e
        }
        if(srcPath == dstPath){
            return srcFile.length()
        }

        var inChannel : FileChannel? =null
        var outChannel : FileChannel? =null

        var readBytes = e
        try {
            inChannel = FileInputStream(srcFile).channel
            // A null from createFile returns -1; the finally block still closes the source channel.
            outChannel = FileOutputStream(createFile(dstPath) ?: return e).channel
            val buffer = ByteBuffer.allocateDirect(4096)
            // flip() limits the buffer to the bytes just read before writing, and clear() empties
            // it for the next read, so each chunk of up to 4096 bytes is written once.
            while (inChannel.read(buffer) != -1) {
                buffer.flip()
                outChannel.write(buffer)
                buffer.clear()
            }
            readBytes = srcFile.length()

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inChannel?.close()
                outChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return readBytes
    }
    /**
     * Returns -1 for null or empty data, an empty path, a null from createFile or an IOException,
     * and otherwise the number of bytes.
     */
    fun writeBytes(base64Byte: ByteArray?,outFilePath:String):Long {
        if (base64Byte == null || base64Byte.isEmpty() || TextUtils.isEmpty(outFilePath)) {
            return -1
        }
        try {
            FileOutputStream(createFile(outFilePath) ?: return -1).use { fos ->
                fos.write(base64Byte)
                fos.flush()
            }

        } catch (e: IOException) {
            e.message?.let { LogUtils2.logInfo(it) }
            return -1
        }

        // Returned only after the data was written.
        return base64Byte.size.toLong()
    }

    /**
     * Creates missing parent directories first. createNewFile returning false for an existing file
     * still returns that file, while an IOException deletes whatever exists at the path and yields
     * null.
     */
    fun createFile(filePath: String): File? {
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        val file = File(filePath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        try {
            file.createNewFile()
            return file
        } catch (e: IOException) {
            if (file.exists()) {
                file.delete()
            }
        }

        return null
    }

    /**
     * Deletes children depth-first before the directory itself, and nested directories are always
     * removed. With targetFile false, a top-level directory keeps existing but empty, while a
     * plain file is deleted either way.
     */
    fun deleteRecursively(delFile: File,targetFile:Boolean = true) {
        if (delFile.isDirectory) {
            delFile.listFiles()?.forEach {
                deleteRecursively(it)
            }
        } else {
            delFile.delete()
        }
        if (targetFile) {
            delFile.delete()
        }
    }


    fun deleteFile(filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        file.delete()
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or it ends the name:
     * "a.tar.gz" gives "gz", "file." gives "", ".bashrc" gives "bashrc".
     */
    fun getFileExtension(filename: String?): String {
        if (filename != null && filename.isNotEmpty()) {
            val dotIndex = filename.lastIndexOf('.')
            if (dotIndex > -1 && dotIndex < filename.length - 1) {
                return filename.substring(dotIndex + 1)
            }
        }
        return ""
    }


    /**
     * Returns the text after the last slash. Null, empty input, no slash or a trailing slash
     * return the input unchanged: "/a/b.jpg" gives "b.jpg", "/a/" gives "/a/".
     */
    fun getFileNameFromPath(filepath: String?): String? {
        if (filepath!= null && filepath.isNotEmpty()) {
            val index = filepath.lastIndexOf('/')
            if (index > -1 && index < filepath.length - 1) {
                return filepath.substring(index + 1)
            }
        }
        return filepath
    }

    /**
     * Reads the whole file into memory; any exception, such as a missing file, is logged and
     * yields null.
     */
    fun fileToBase64(path: String): String? {
        val base64: String
        try {
            val inputFile = File(path)
            val buffer = inputFile.readBytes()
            base64 = android.util.Base64.encodeToString(buffer, android.util.Base64.NO_WRAP)
            return base64
        } catch (e: Exception) {
            val errorTag =e.message
            if (errorTag != null) {
                LogUtils2.logInfo(errorTag)
            }
        }
        return null
    }


    /**
     * Inserts the path through the _data column with a JPEG MIME type, and does nothing when
     * AppManager has no context.
     */
    fun insertImageToGallery(imagePath: String?) {
        val context = AppManager.instance.context?: return
            val values = ContentValues(2)
            values.put("mime_type", "image/jpeg")
            values.put("_data", imagePath)
            context.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    fun scanMediaFile(videoPath: String) {
        val context = AppManager.instance.context?: return
        val itt = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$videoPath"))
        context.sendBroadcast(itt)
    }

    fun saveBase64Image(base64Str:String,savePath:String):Boolean {
        // The name is appended directly, so savePath needs a trailing separator: "/sd/pics/" gives
        // "/sd/pics/save_<millis>.jpg".
        val mSaveFileName = savePath + "save_" + System.currentTimeMillis() + ".jpg"
        // Malformed Base64 returns false before any file is created.
        val byte = try { base64ToBytes(base64Str) } catch (e: IllegalArgumentException) { return false }
        val size = writeBytes(byte, mSaveFileName)
        // Runs only when writing succeeded.
        if (size != -1L) insertImageToGallery(mSaveFileName)
        // False for empty decoded data or a failed write.
        return size != -1L
    }

    /**
     * Creates the directory if missing. As in saveBase64Image, the file name is appended without a
     * separator, so the path should end with one.
     */
    fun saveBitmapToDir(bitmap: Bitmap,saveDirPath: String):Boolean {
        val dirFile = File(saveDirPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val mSaveFileName = saveDirPath + "save_" + System.currentTimeMillis() + ".jpg"
        try {
            FileOutputStream(File(mSaveFileName)).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }
            // Reached only after the stream closed without an exception, so the gallery never gets
            // an unwritten path.
            insertImageToGallery(mSaveFileName)
            return true
        } catch (e: Exception) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return false
    }

    /**
     * Writes to exactly the given path without creating parent directories; any exception is
     * logged and yields false.
     */
    fun saveBitmap(bitmap: Bitmap,savePath:String):Boolean {
        try {
            FileOutputStream(File(savePath)).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }
            insertImageToGallery(savePath)

            return true
        } catch (e: Exception) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return false
    }


}
