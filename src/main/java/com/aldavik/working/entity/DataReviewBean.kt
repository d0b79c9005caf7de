package com.aldavik.working.entity

/**
 * Data review of the workbench: archives created, people checked, check charge.
 */
class DataReviewBean {
    var personNum: Int = 0
        private set
    var checkNum: Int = 0
        private set
    var checkChargeText: String? = null
        private set
}
