package com.aldavik.working.entity

import com.aldavik.common.entity.PatientBean

/**
 * A patient group: its title and the patients under it.
 */
class PatientGroupTree(val group: PatientGroupTitle, val subList: List<PatientBean>)
