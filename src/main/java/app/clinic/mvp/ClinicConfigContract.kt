/*
 * Connects a presenter that reads and writes clinic registration settings with a view that gets
 * one callback per setting. Each setter has a matching on...Changed callback carrying a success
 * flag and the value. loadConfig answers through onClinicConfigLoaded with a nullable config.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.ClinicConfigInfo

class ClinicConfigContract {
    interface ClinicConfigView : BaseView {
        fun onClinicConfigLoaded(success: Boolean, config: ClinicConfigInfo?)
        fun onRegisterSwitchChanged(success: Boolean, disabled: Boolean)
        fun onPushSwitchChanged(success: Boolean, enabled: Boolean)
        fun onDisturbSwitchChanged(success: Boolean, pushEnabled: Boolean)
        fun onDisturbTimeLoaded(success: Boolean, startTime: String, endTime: String)
        fun onAdvanceTimeChanged(success: Boolean, minutes: Int)
    }

    interface ClinicConfigPresenter {
        fun loadConfig()
        /**
         * Every parameter defaults to null, so a caller names only the settings it changes, as in
         * saveConfig(registerAdvanceTime = 30). Implementations inherit these defaults and may not
         * redeclare them.
         */
        fun saveConfig(registerSwitch: Boolean? = null, registerPushSwitch: Boolean? = null, registerDisturbSwitch: Boolean? = null, registerAdvanceTime: Int? = null, registerDisturbEndTime: String? = null, registerDisturbStartTime: String? = null, registerTimeScope: String? = null)
        fun setRegisterSwitch(disabled: Boolean)
        fun setPushSwitch(enabled: Boolean)
        fun setAdvanceTime(minutes: Int)
        fun setDisturbSwitch(pushEnabled: Boolean)
        fun setDisturbStartTime(time: String)
        fun updateDisturbTime(minutes: String, key: String)
    }
}
