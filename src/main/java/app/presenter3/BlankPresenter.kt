/*
 * Presenter for EmptyContract2 whose lifecycle hooks do nothing, so it holds no service or state.
 */
package app.presenter3

import app.clinic.mvp.EmptyContract2
import base.mvp.BasePresenter

class BlankPresenter(view: EmptyContract2.View2) :
    BasePresenter<EmptyContract2.View2>(view), EmptyContract2.Presenter {
    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
