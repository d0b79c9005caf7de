/*
 * Presenter with no requests or resources; it only links the placeholder view to the base
 * presenter.
 */
package app.presenter4

import base.mvp.BasePresenter
import app.clinic.mvp.PlaceholderContract

class PlaceholderPresenter(iView: PlaceholderContract.PlaceholderView
) : BasePresenter<PlaceholderContract.PlaceholderView>(iView),
    PlaceholderContract.PlaceholderPresenter {

    override fun initialize() {}

    override fun releaseResources() {}
}
