/*
 * Satisfies EmptyContract6 with a presenter that holds no state and whose initialize and
 * releaseResources do nothing.
 */
package app.presenter3

import app.clinic.mvp.EmptyContract6
import base.mvp.BasePresenter

class PlaceholderPresenter3(iView: EmptyContract6.View2) :
        BasePresenter<EmptyContract6.View2>(iView), EmptyContract6.Presenter {

    override fun initialize() {
    }

    override fun releaseResources() {
    }

}
