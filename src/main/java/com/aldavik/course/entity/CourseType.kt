/*
 * Plain constants with no stored code; only their name and ordinal differ.
 */
package com.aldavik.course.entity

/**
 * 课程详情的跳转类型：线上专项课、线下专项课、视频课、音频课。
 */
enum class CourseType {
    SUBJECT_COLLEGE_ONLINE,
    SUBJECT_COLLEGE_UNLINE,
    COURSE_VIDEO,
    COURSE_AUDIO
}
