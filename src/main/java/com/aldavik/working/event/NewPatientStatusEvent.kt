package com.aldavik.working.event

/**
 * The patient was opened, so it is no longer new.
 */
class NewPatientStatusEvent(val patientId: String)
