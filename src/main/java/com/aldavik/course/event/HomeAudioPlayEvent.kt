package com.aldavik.course.event

/**
 * 首页音频课程开始播放时发出，带上该课程 id
 */
class HomeAudioPlayEvent(val courseId: String)
