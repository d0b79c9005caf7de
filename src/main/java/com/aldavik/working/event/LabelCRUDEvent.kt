package com.aldavik.working.event

/**
 * Labels were changed: type 1 a label was added, 0 the labels were saved.
 */
class LabelCRUDEvent(val type: Int)
