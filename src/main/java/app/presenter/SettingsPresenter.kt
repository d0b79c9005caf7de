/*
 * Presenter joining a ProfileView with the ProfileCallback contract; both its lifecycle hooks are
 * empty.
 */
package app.presenter

import base.mvp.BasePresenter
import feed.ProfileContracts.ProfileCallback
import feed.ProfileContracts.ProfileView

class SettingsPresenter(iView: ProfileView) : BasePresenter<ProfileView>(iView), ProfileCallback {
    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
