/*
 * Holds a titled on/off setting stored as a 1 or 2 sign.
 */
package com.aldavik.working.entity

class ClinicCustomSettingBean {
    var title: String? = null
        private set
    var switchSign = 1

    val isOpen: Boolean
        get() = this.switchSign == 1

    /**
     * Writes 1 for on and 2 for off, matching what isOpen reads back.
     */
    fun setOpenSign(isOpen: Boolean) {
        this.switchSign = if (isOpen) 1 else 2
    }
}
