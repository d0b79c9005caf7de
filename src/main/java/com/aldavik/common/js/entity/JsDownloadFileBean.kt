/*
 * type defaults to 0, so a download is not treated as video unless type is set.
 */
package com.aldavik.common.js.entity

/** 下载文件：type 为 1 时下载视频 */
class JsDownloadFileBean {
    var url: String? = null
    var title: String? = null
    var type: Int = 0
}
