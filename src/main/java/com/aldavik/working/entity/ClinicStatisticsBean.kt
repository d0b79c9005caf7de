/*
 * Workbench counters with private setters. The two unread counts are nullable and start null,
 * while the other counts start at 0 and todayIncome starts at BigDecimal zero.
 */
package com.aldavik.working.entity

import java.math.BigDecimal

class ClinicStatisticsBean {
    var patientTotalCount: Int = 0
        private set
    var todayNewPatientCount: Int = 0
        private set
    var todayIncome: BigDecimal = BigDecimal("0")
        private set
    var todayShopOrderCount: Int = 0
        private set
    var consultationNotReadCount: Int? = null
        private set
    var assistantMessageNotReadCount: Int? = null
        private set
    var mineAllUnreadNum: Int = 0
        private set
}
