package com.aldavik.working.entity

/**
 * A message of the assistant. Messages with a cover image are shown as cards.
 */
class AssistantMsgBean {
    var avatar: String? = null
        private set
    var createTime: String? = null
        private set
    var contentBean: AssistantMsgContentBean = AssistantMsgContentBean()
        private set

    val isCardStyle: Boolean
        get() = !contentBean.img.isNullOrEmpty()
}
