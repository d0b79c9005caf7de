package com.aldavik.common.js.entity

/**
 * 选择并上传媒体：resourceType 为资源类型（2 音频，3 视频），sourceModule 为来源模块，
 * mediaSize 为允许的最大字节数
 */
class JnMediaBean {
    var resourceType: String? = null
    var sourceModule: String? = null
    var mediaSize: Int = 0

    val isAudioType: Boolean
        get() = resourceType == "2"
}
