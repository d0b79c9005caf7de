package com.aldavik.working.entity

/**
 * Title row of a patient group: the label, the number of patients and the group's position.
 */
data class PatientGroupTitle(val title: String?, val num: Int, val index: Int)
