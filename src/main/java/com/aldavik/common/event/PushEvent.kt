package com.aldavik.common.event

/**
 * 1/新消息
 */
const val MSG_TYPE_NEW = 1
