/*
 * Loads clinic settings into the view as a nullable config, and saves one setting given as a
 * string and a boolean, reporting only success.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.ClinicConfigInfo

class ClinicSettingsContract {
    interface ClinicSettingsView : BaseView {
        fun onClinicSettingsLoaded(success: Boolean, response: ClinicConfigInfo?)
        fun onSettingsSaved(success: Boolean)
    }

    interface ClinicSettingsPresenter {
        fun loadClinicSettings()
        fun saveClinicSettings(ignoreBooking: String, value: Boolean)
    }
}
