/*
 * Presenter joining a NotifyView with the NotifyCallback contract; its lifecycle hooks do nothing.
 */
package app.presenter

import base.mvp.BasePresenter
import feed.NotifyContracts.NotifyCallback
import feed.NotifyContracts.NotifyView

class DetailPresenter(iView: NotifyView) : BasePresenter<NotifyView>(iView), NotifyCallback {
    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
