/*
 * Carries the jump and sound fields of a push message, which formatPushMsg fills from its extras
 * map.
 */
package com.aldavik.common.entity

import java.io.Serializable

class PushBean : Serializable {
    var jumpType: String? = null
    var jumpLink
            : String? = null
    var jumpAddress
            : String? = null
    var jumpAddressType
            : String? = null
    var soundType
            : String? = null

    fun formatPushMsg(extras: Map<String, String>?) {
        // A null map leaves every field unchanged. Otherwise each field is overwritten, and a
        // missing key sets it to null.
        if (extras != null) {
            jumpType = extras["jumpType"]
            jumpLink = extras["jumpLink"]
            jumpAddress = extras["jumpAddress"]
            jumpAddressType = extras["jumpAddressType"]
            soundType = extras["soundType"]
        }
    }
}
