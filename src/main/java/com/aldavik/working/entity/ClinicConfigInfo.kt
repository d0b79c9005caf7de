/*
 * Holds clinic settings, including registration options and switches. Each switch counts as on
 * only when its value is 1.
 */
package com.aldavik.working.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ClinicConfigInfo {
    var patientLabel: String? = null
        private set

    var clinicCoverImage: String? = null
        private set
    var noticePushTotalCount: Int = 0
        private set
    val noticePushCurrentCount = 5
    var registerAdvanceTime = 7 //可提前挂号的天数
    var registerTimeScope: String? = null //挂号时间
    var registerSwitch: Int = 1    // 挂号开关 1开and2关
    var registerPushSwitch: Int = 1//推送开关 1开and2关
    var registerDisturbSwitch: Int = 1//免打扰模式  1开and2关
    var registerDisturbStartTime: String? = null   //免打扰开始时间
    var registerDisturbEndTime: String? = null//免打扰结束时间

    /**
     * Parsed again from the registerTimeScope JSON on every read; null when that string is null or
     * empty, and malformed JSON makes Gson throw.
     */
    val registerTimeList: List<AppointmentTimeBean>?
        get() = if (this.registerTimeScope.isNullOrEmpty())
            null
        else {
            val type = object : TypeToken<List<AppointmentTimeBean>>() {}.type
            Gson().fromJson(this.registerTimeScope, type)
        }

    /**
     * Only 1 counts as on; 2, or any other value, reads as off.
     */
    fun registerDisturbSwitchStatus() = this.registerDisturbSwitch == 1

    fun registerPushSwitchStatus() = this.registerPushSwitch == 1

    fun registerSwitchStatus() = this.registerSwitch == 1


}
