/*
 * Callback receiving the picked images both as URIs and as path strings.
 */
package bridge.js.action

import android.net.Uri

/**
 * 图片选择监听
 */
interface ImageSelectListener {
    fun onImagesSelected(uris: List<Uri>, paths: List<String>)
}
