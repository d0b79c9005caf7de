package com.aldavik.common.entity

/** 反馈类型：code 提交用，message 显示用 */
class FeedbackTypeBean {
    var code: Int = 0
    var message: String? = null
}
