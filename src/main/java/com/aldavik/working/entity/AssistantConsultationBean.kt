package com.aldavik.working.entity

/**
 * The assistant's conversation row: who, last message, unread counts.
 */
class AssistantConsultationBean {
    var patientName: String? = null
        private set
    var patientAvatar: String? = null
        private set
    var lastestMessageContent: String? = null
        private set
    var lastestMessageDateTime: String? = null
        private set
    var notReadMsgCount: Int = 0
    var consultationUnreadNum: Int? = null
        private set
}
