/*
 * Every setter is private, so code outside the class can only read these fields, which all start
 * null.
 */
package com.aldavik.working.entity

class ClinicAppointmentBean {
    var patientId: String? = null
        private set
    var patientAvatar: String? = null
        private set
    var patientName: String? = null
        private set
    var reserveTimeStr: String? = null//预约时间
        private set
    var visitingPerson: String? = null//就诊人
        private set
    var telephone: String? = null
        private set
    var treatTime: String? = null//就诊时间
        private set
}
