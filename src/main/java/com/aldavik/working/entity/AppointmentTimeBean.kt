package com.aldavik.working.entity

import java.io.Serializable

/**
 * Registration slots of one weekday: time holds the slot ids, e.g. "1,3".
 */
class AppointmentTimeBean : Serializable {
    var time: String? = null
}
