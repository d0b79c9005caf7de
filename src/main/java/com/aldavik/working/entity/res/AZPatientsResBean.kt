package com.aldavik.working.entity.res

import com.aldavik.common.entity.PatientBean

/**
 * One group of the patient list: its head (letter or label), the bean shown on its title row
 * and its patients.
 */
class AZPatientsResBean {
    var head: String? = null
        private set
    var titleBean: PatientBean? = null
        private set
    var patientVo: ArrayList<PatientBean> = arrayListOf()
        private set
}
