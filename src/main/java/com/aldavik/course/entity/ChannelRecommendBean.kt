package com.aldavik.course.entity

/**
 * 首页推荐位：所属频道及其推荐课程列表。
 */
data class ChannelRecommendBean(
        var courseChannelId: Int? = null,
        var collgCourseVoList: List<Course>? = null
)
