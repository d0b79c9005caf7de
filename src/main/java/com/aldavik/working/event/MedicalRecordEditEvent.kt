package com.aldavik.working.event

/**
 * A medical record was added or edited.
 */
class MedicalRecordEditEvent(val type: Int)
