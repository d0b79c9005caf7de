/*
 * Each ordinal is one below its type; for example, NOTICE has ordinal 0 and type 1.
 */
package com.aldavik.common.entity.type

/** 群发消息类型，type 为接口的 msgType */
enum class MsgTypeEnum(val type: Int) {
    NOTICE(1),
    MEDICATION_REMINDER(2),
    FOLLOW_UP_REMINDER(3),
    PATIENT_ARTICLE(4)
}
