/*
 * Presenter joining a FeedView with the FeedCallback contract; its lifecycle hooks do nothing.
 */
package app.presenter

import base.mvp.BasePresenter
import feed.FeedContracts.FeedCallback
import feed.FeedContracts.FeedView

class ReplyPresenter(iView: FeedView) : BasePresenter<FeedView>(iView), FeedCallback {
    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
