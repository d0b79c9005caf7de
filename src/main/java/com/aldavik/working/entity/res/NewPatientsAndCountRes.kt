package com.aldavik.working.entity.res

import com.aldavik.common.entity.PatientBean

/**
 * Today's new patients and their total.
 */
class NewPatientsAndCountRes {
    var total: Int = 0
        private set
    var patientVos: List<PatientBean>? = null
        private set
}
