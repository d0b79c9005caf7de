/*
 * Presenter joining a MessageView with the MessageCallback contract; both its lifecycle hooks are
 * empty.
 */
package app.presenter

import base.mvp.BasePresenter
import feed.MessageContracts.MessageCallback
import feed.MessageContracts.MessageView

class ProfilePresenter(iView: MessageView) : BasePresenter<MessageView>(iView), MessageCallback {
    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
