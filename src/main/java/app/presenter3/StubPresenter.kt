/*
 * Satisfies EmptyContract4 with empty lifecycle hooks; it holds no state and makes no requests.
 */
package app.presenter3

import app.clinic.mvp.EmptyContract4
import base.mvp.BasePresenter

class StubPresenter(iView: EmptyContract4.View2) : BasePresenter<EmptyContract4.View2>(iView), EmptyContract4.Presenter {
    override fun initialize() {

    }

    override fun releaseResources() {

    }

}
