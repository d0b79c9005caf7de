/*
 * Holds one live session's details and derives share data from them. Most properties have private
 * setters, so other code can only read them; terminalType, collectStatus and noticeStatus stay
 * writable. shareBean builds its result from the share fields and id, and openPlayBack reads
 * liveStatus.
 */
package com.aldavik.common.entity

import app.core.UserSession.DirectoryConfigProvider

class LiveBean {
    val id: Int = -1

    var name: String? = null
        private set
    var picCover: String? = null
        private set
    var liveStatus = 0
        private set
    var terminalType = 0
    var expertName: String? = null
        private set
    var dept: String? = null
        private set
    var startTime: String? = null
        private set
    var startTimeStr: String? = null
        private set
    var avatarPath: String? = null
        private set
    var introduction: String? = null
        private set
    var description: String? = null
        private set
    var collectStatus
            : Int = 0
    var followerCount
            : Int = 0
        private set
    var followerCountStr
            : String? = null
        private set
    var jumpLink: String? = null
        private set
    var shareTitle: String? = null
        private set
    var shareAbstract: String? = null
        private set
    var shareImg: String? = null
        private set

    var miniProgramAppId: String? = null
        private set

    var filePath: String? = null
        private set

    var noticeStatus = 0

    /**
     * Builds a new ShareBean on every read, so changing the returned object does not change this
     * bean.
     */
    val shareBean: ShareBean
        get() {
            val shareBean = ShareBean()
            shareBean.shareTitle = shareTitle
            shareBean.setShareContent("还有更多精彩课程等您来学习")
            // Prefer the live's own abstract over the default text when present
            if (!shareAbstract.isNullOrBlank()) {
                shareBean.setShareContent(shareAbstract)
            }
            shareBean.shareImgUrl = shareImg
            // The token from DirectoryConfigProvider is the URL prefix; with id 42 the URL ends in
            // index.html#/livingDetail?id=42&share=true.
            shareBean.shareUrl =
                DirectoryConfigProvider.getToken() + "index.html#/livingDetail?id=" + id + "&share=true"
            return shareBean
        }

    fun openPlayBack(): Boolean {
        // Only status 3 counts as playback; any other value, including the default 0, gives false.
        return liveStatus == 3
    }
}
