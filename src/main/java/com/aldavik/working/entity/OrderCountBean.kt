package com.aldavik.working.entity

/**
 * Shop order counts by tab: 0 all, 1 to pay, 2 usable, 3 completed.
 */
class OrderCountBean {
    var allCount: Int = 0
        private set
    var unPaidCount: Int = 0
        private set
    var usableCount: Int = 0
        private set
    var completedCount: Int = 0
        private set

    fun getCount(index: Int): Int = when (index) {
        0 -> allCount
        1 -> unPaidCount
        2 -> usableCount
        3 -> completedCount
        else -> 0
    }
}
