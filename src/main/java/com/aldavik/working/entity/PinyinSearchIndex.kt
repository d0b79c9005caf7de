/*
 * Pairs a patient entry with the start and end positions of a search match, and can log them for
 * debugging.
 */
package com.aldavik.working.entity

import app.util.LogUtils2
import com.aldavik.common.entity.PatientBean

data class PinyinSearchIndex(
    val obj: AZItemEntity<PatientBean>,
    val start: Int = 0,
    val end: Int = 0
) {
    fun log() {
        LogUtils2.logDebug("搜索匹配：name：${obj.value?.userName} - start：${start} - end：${end}")
    }
}
