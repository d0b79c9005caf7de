/*
 * Tracks one download by downloadId; finished starts false until set.
 */
package com.aldavik.common.entity

/** 系统下载任务 */
class SysDownloadBean {
    var name: String? = null
    var url: String? = null
    var downloadPath: String? = null
    var downloadId: Long = 0
    var finished: Boolean = false
}
