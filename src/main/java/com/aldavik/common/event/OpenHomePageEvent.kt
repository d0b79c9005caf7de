/*
 * Marker event with no data, so its class alone identifies the event.
 */
package com.aldavik.common.event

class OpenHomePageEvent
