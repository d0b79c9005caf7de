/*
 * Holds one account change record; private setters leave every field read-only to callers.
 */
package com.aldavik.working.entity

import java.math.BigDecimal

class AccountRecordBean {
    var changeDate: String? = null
        private set
    var changeTimeStr: String? = null
        private set
    var label: String? = null
        private set
    var bizTypeStr: String? = null
        private set
    var changeTime: String? = null
        private set

    /**
     * Fixed at zero and never reassigned.
     */
    val tradeAmount: BigDecimal = BigDecimal("0")
}
