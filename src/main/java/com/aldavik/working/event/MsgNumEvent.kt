package com.aldavik.working.event

/**
 * An unread count changed. type 1: IM (consultation) messages, 2: the mine tab's messages.
 */
class MsgNumEvent(val type: Int, val num: Int) {
    val isImNum: Boolean
        get() = type == 1

    val isMineNum: Boolean
        get() = type == 2
}
