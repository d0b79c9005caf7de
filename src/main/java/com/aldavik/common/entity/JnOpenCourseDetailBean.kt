/*
 * isSubject and isOnline are private fields, read only through same-named functions that return
 * the raw int rather than a Boolean.
 */
package com.aldavik.common.entity

/** 打开课程详情：isSubject 1 专题（isOnline 1 线上），courseType 1 视频 2 音频 */
class JnOpenCourseDetailBean {
    var id: String? = null
    var courseType: Int = 0
    var isSmallVideo: Boolean = false
    private var isSubject: Int = 0
    private var isOnline: Int = 0

    fun isSubject(): Int = isSubject

    fun isOnline(): Int = isOnline
}
