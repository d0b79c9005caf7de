/*
 * A channel's id, name and daily-lesson flag, mapped to an icon by resId. Id 7 takes precedence
 * over the daily flag.
 */
package com.aldavik.course.entity

import com.aldavik.course.R

//教授讲堂
const val FAMOUS = 3
//有声书
const val AUDIO = 4

/**
 * 学习大学频道（分类）。id 7 为小视频频道，与课程跳转（CourseNavigator）一致；
 * 每日一课由服务端的 isDailyLesson 标出。
 */
data class Channel(
        var id: Int = 0,
        var name: String? = null,
        var isDailyLesson: Boolean = false
) {
    val isSmallVideo: Boolean
        get() = id == 7

    /**
     * 频道图标：小视频频道用视频图标，每日一课用音频图标，其余无图标。
     */
    fun resId(): Int? {
        // Checked in order: a channel with id 7 gets the video icon even when isDailyLesson is
        // true.
        return when {
            isSmallVideo -> R.mipmap.course_video
            isDailyLesson -> R.mipmap.course_audio
            else -> null
        }
    }
}
