/*
 * Declares a class with no fields or members, so an instance carries only its type.
 */
package com.aldavik.working.event

class PatientListEvent
