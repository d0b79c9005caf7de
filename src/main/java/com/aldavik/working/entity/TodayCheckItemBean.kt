/*
 * Holds one of today's ordered checks; every field but isSync can be set only inside the class,
 * with inspectNo starting empty and the rest null, zero or false.
 */
package com.aldavik.working.entity

/**
 * A check ordered today. inspectStatus: 0 unpaid, 1 to check, 2 done, 3 cancelled.
 */
class TodayCheckItemBean {
    var inspectNo: String = ""
        private set
    var avatar: String? = null
        private set
    var patientName: String? = null
        private set
    var patientGender: Int = 0
        private set
    var patientAge: Int? = null
        private set
    var inspectItemId: Int = 0
        private set
    var inspectItemName: String? = null
        private set
    var inspectStatus: Int = 0
        private set
    var inspectTime: Long = 0
        private set
    /**
     * The one flag callers may change directly.
     */
    var isSync: Boolean = false
}
