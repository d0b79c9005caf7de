/*
 * data is a single mutable field on each constant, so it is shared by every sender of that event.
 */
package com.aldavik.common.event

/** 课程事件，data 为课程 id 等附带数据 */
enum class CourseEvent {
    COLLEGE_HOME,
    COURSE_STOP,
    COURSE_COLLECT,
    COURSE_COLLECT_DISMISS,
    COURSE_PRAISE,
    COURSE_SHARE,
    COURSE_AUDIO_PLAY;

    var data: Any? = null
}
