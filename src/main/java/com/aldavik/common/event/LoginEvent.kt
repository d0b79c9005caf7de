/*
 * Event object carrying an integer type, which defaults to 0 when omitted.
 */
package com.aldavik.common.event

class LoginEvent(val type: Int = 0)
