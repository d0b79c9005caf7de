package com.aldavik.common.event

/**
 * 更新用户信息
 */
class UpdateUserEvent
