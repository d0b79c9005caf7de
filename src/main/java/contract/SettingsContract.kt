/*
 * The presenter reads config and saves a setting by key, and the view receives an enabled flag.
 */
package contract

import base.mvp.BaseView

/**
 * 设置
 */
object SettingsContract {
    interface SettingsView : BaseView {
        fun showSettings(success: Boolean, enabled: Boolean)
    }

    interface SettingsPresenter {
        fun getConfig()
        fun saveSetting(key: String)
    }
}
