package com.aldavik.working.event

/**
 * A patient was added (1) or changed.
 */
class PatientCRUDEvent(val type: Int)
