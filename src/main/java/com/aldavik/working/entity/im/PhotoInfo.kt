/*
 * Holds a photo's file path and absolute path, and logs both to Logcat.
 */
package com.aldavik.working.entity.im

import android.util.Log

data class PhotoInfo(
    val filePath: String,
    val absolutePath: String
) {
    fun print(){
        Log.i("PhotoInfo","filePath：$filePath - absolutePath：$absolutePath")
    }
}
