package com.aldavik.working.entity.im

/**
 * A tap in the chat's extra panel: open the gallery or take a picture.
 */
class EventChatPanelOperateCmd(val isOpenGallery: Boolean = false, val isTakePicture: Boolean = false)
