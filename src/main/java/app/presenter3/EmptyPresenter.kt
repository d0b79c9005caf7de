/*
 * Presenter with no behavior: both lifecycle hooks do nothing, so it only holds its view.
 */
package app.presenter3

import app.clinic.mvp.StubContract
import base.mvp.BasePresenter

/**
 * 空壳presenter
 */
class EmptyPresenter(view: StubContract.StubView) : BasePresenter<StubContract.StubView>(view), StubContract.StubPresenter {
    override fun initialize() = Unit
    override fun releaseResources() = Unit
}
