package com.aldavik.working.event

/**
 * 发布成功标记
 *
 */
class VideoPostSaveEvent
