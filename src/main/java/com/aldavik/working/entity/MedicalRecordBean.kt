/*
 * Serializable record of one medical visit, whose list tag shows "今日" when treatDate equals
 * today's date formatted as yyyy-MM-dd and shows treatDateStr otherwise.
 */
package com.aldavik.working.entity

import android.annotation.SuppressLint
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class MedicalRecordBean : Serializable {
    var chiefComplaint: String? = null // 主诉
    var createTime // 创建时间
            : String? = null
        private set
    var diagnosis // 诊断
            : String? = null
    /**
     * A read-only val that starts at 0 and has no setter in this class.
     */
    val id: Int = 0 // id
    var imgs // 图片路径（多张图片用“,”隔开，可空）
            : String? = null
    var revisitDate // 复诊日期（可空）
            : String? = null
        private set
    var treatDate // 诊断日期
            : String? = null
        private set
    var treatDateStr: String? = null
        private set
    // 如果当前时间是同一天，就显示"今日"
    @get:SuppressLint("SimpleDateFormat")
    val listItemTagTime: String
        get() {
            // 如果当前时间是同一天，就显示"今日"
            return (if (SimpleDateFormat("yyyy-MM-dd").format(Date()) == treatDate) "今日" else treatDateStr
                ?: "")
        }
}
