/*
 * Coordinates default to 0.0, so an unfilled result reads as 0,0 rather than missing; address
 * stays null until set.
 */
package com.aldavik.bridge.js.entity

/** 定位结果 */
class JnLocationBean {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: AddressBean? = null

    class AddressBean {
        var country: String? = null
        var province: String? = null
        var city: String? = null
        var district: String? = null
        var street: String? = null
        var districtCode: String? = null
    }
}
