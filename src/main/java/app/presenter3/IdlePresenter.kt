/*
 * Presenter for a placeholder view: both lifecycle hooks are empty, so it only holds the view.
 */
package app.presenter3

import app.clinic.mvp.PlaceholderContract
import base.mvp.BasePresenter

class IdlePresenter(iView: PlaceholderContract.PlaceholderView) : BasePresenter<PlaceholderContract.PlaceholderView>(iView), PlaceholderContract.PlaceholderPresenter{
    override fun initialize() {

    }

    override fun releaseResources() {

    }

}
