/*
 * Presenter for a screen with no data to load; both lifecycle hooks do nothing.
 */
package app.presenter3

import app.clinic.mvp.EmptyContract5
import base.mvp.BasePresenter

class NoOpPresenter(iView: EmptyContract5.View2) : BasePresenter<EmptyContract5.View2>(iView),
    EmptyContract5.Presenter {

    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
