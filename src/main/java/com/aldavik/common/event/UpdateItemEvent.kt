package com.aldavik.common.event

/** 事件：项目更新 */
class UpdateItemEvent(val itemId: String?, val type: Int)
