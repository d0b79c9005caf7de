/*
 * Holds helper binding details and the bind status.
 */
package com.aldavik.working.entity

class AideBean {
    var authorizationCode: String? = null
        private set
    var qrCode: String? = null
        private set
    var nickName: String? = null
        private set
    private var bindStatus: Int = 0

    /**
     * True only when bindStatus is 0.
     */
    fun toBindHelpAct(): Boolean = this.bindStatus == 0
}
