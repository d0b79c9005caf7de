package com.aldavik.working.entity

/**
 * A favourite check item: device and item, price in fen.
 */
class QuickCheckBean {
    var deviceId: String = ""
        private set
    var deviceSerialNo: String? = null
        private set
    var itemId: Int = 0
        private set
    var itemName: String = ""
        private set
    var price: Int = 0
        private set
}
