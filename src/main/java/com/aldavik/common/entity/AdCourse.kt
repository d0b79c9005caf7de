package com.aldavik.common.entity

/**
 * 课程跳转数据：moduleType 1 为项目内课程（itemId），isSubject 1 为专题栏目（isOnline 1 线上），
 * courseType 1 视频 2 音频
 */
class AdCourse {
    var id: String? = null
    var courseType: Int = 0
    var moduleType: Int = 0
    var itemId: String? = null
    var isSubject: Int = 0
    var isOnline: Int = 0
    var isSmallVideo: Boolean = false
}
