/*
 * Presenter for EmptyContract3 whose lifecycle hooks do nothing, so it holds no service or state.
 */
package app.presenter3

import app.clinic.mvp.EmptyContract3
import base.mvp.BasePresenter

class PlaceholderPresenter2(view: EmptyContract3.View2) :
    BasePresenter<EmptyContract3.View2>(view), EmptyContract3.Presenter {

    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
