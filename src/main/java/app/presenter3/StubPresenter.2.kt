package app.presenter3

import contract.EmptyContract
import base.mvp.BasePresenter

/**
 * Holds no resources, so both lifecycle hooks do nothing.
 */
class StubPresenter(iView: EmptyContract.EmptyView) : BasePresenter<EmptyContract.EmptyView>(iView), EmptyContract.EmptyPresenter{
    override fun initialize() {

    }

    override fun releaseResources() {

    }

}
