/*
 * Presenter that does nothing: initialize and releaseResources are empty, so it only holds its
 * view.
 */
package app.presenter3

import app.clinic.mvp.NoopContract
import base.mvp.BasePresenter

/**
 * 空白presenter
 */
class PlaceholderPresenter4(view: NoopContract.NoopView) : BasePresenter<NoopContract.NoopView>(view), NoopContract.NoopPresenter {
    override fun initialize() = Unit
    override fun releaseResources() = Unit
}
