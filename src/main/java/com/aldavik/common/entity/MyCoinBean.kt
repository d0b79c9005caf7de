package com.aldavik.common.entity

/** 我的金币 */
class MyCoinBean {
    var goldCoin: Int = 0

    /** True when the coins cover the price. */
    fun isEnoughBuy(price: Int): Boolean = goldCoin >= price
}
