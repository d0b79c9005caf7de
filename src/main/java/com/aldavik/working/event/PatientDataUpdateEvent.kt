package com.aldavik.working.event

import com.aldavik.common.entity.PatientBean

/**
 * The patient's data were edited.
 */
class PatientDataUpdateEvent(val patient: PatientBean?)
