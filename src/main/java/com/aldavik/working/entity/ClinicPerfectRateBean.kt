package com.aldavik.working.entity

/**
 * Completion of the clinic profile; each flag is 2 when that part is complete.
 */
class ClinicPerfectRateBean {
    var baseInfoPerfect: Int = 0
        private set
    var specialtyPerfect: Int = 0
        private set
    var doctorPerfect: Int = 0
        private set

    val isFinish: Boolean
        get() = baseInfoPerfect == 2 && specialtyPerfect == 2 && doctorPerfect == 2
}
