/*
 * getCoinStr adds a + prefix only for a positive coin; zero prints as 0, and negatives keep their
 * minus sign.
 */
package com.aldavik.common.entity

/** 金币记录：coin 为变动数（负数为支出），createTime 为毫秒时间 */
class CoinBean {
    var name: String? = null
    var coin: Int = 0
    var createTime: Long = 0

    /** e.g. "+10" or "-5". */
    fun getCoinStr(): String = if (coin > 0) "+$coin" else "$coin"
}
