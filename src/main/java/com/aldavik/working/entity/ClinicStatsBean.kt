/*
 * Three counts, each 0 until set; all setters are private.
 */
package com.aldavik.working.entity

class ClinicStatsBean {
    var patientCount: Int = 0
        private set
    var sendMsgCount: Int = 0
        private set
    var registerCount: Int = 0
        private set
}
