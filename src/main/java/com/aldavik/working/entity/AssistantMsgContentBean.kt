package com.aldavik.working.entity

/**
 * serialNo: 2 web page (link), 3 mini program (clinic store), 5 clinic profile.
 */
class AssistantMsgContentBean {
    var title: String? = null
        private set
    var content: String? = null
        private set
    var img: String? = null
        private set
    var link: String? = null
        private set
    var serialNo: Int = 0
        private set
}
