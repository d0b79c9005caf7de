package com.aldavik.working.event

/**
 * The patient's blacklist flag changed (1 blacklisted).
 */
class PatientBlackStatusEvent(val patientId: String, val blackStatus: Int)
