/*
 * Presenter for EmptyContract that holds no repositories, so both lifecycle methods are empty.
 */
package app.presenter3

import app.clinic.mvp.EmptyContract
import base.mvp.BasePresenter

class PlaceholderPresenter(iView: EmptyContract.View2) : BasePresenter<EmptyContract.View2>(iView), EmptyContract.Presenter {

    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
