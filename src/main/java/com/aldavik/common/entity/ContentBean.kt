/*
 * Holds a published content item whose properties are read-only outside the class; attachments are
 * kept as one comma-separated string, and attachmentType tells picture from video.
 */
package com.aldavik.common.entity

class ContentBean {
    var abstractContent: String? = null
        private set
    private var attachmentContent: String? = null

    val attachmentType: Int = 1
    var avatar: String? = null
        private set
    var channelName: String? = null
        private set
    var clinicHeadImage: String? = null
        private set
    var clinicName: String? = null
        private set
    var content: String? = null
        private set
    var contentText: String? = null
        private set
    var id: String? = null
        private set
    var picCover: String? = null
        private set
    var picShareList: List<String>? = null
        private set
    var publishTime: Long? = null
        private set
    var publishTimeStr: String? = null
        private set
    var title: String? = null
        private set
    var userName: String? = null
        private set
    var videoPicCover: String? = null
        private set

    /**
     * Splits on commas and keeps null as null: "a,b" gives ["a","b"], and an empty string gives
     * one empty element.
     */
    fun getAttachmentList(): List<String>? = attachmentContent?.split(",")

    fun isTypeOfPic(): Boolean = attachmentType == 1

    /**
     * Any type other than 1 or 2 makes both checks false.
     */
    fun isTypeOfVideo(): Boolean = attachmentType == 2
}
