/*
 * Presenter for a plain base view whose initialize and releaseResources hooks both do nothing.
 */
package app.presenter2

import base.mvp.BasePresenter
import contract.BaseContract

class PlaceholderPresenter(iView: BaseContract.BaseView):BasePresenter<BaseContract.BaseView>(iView),BaseContract.BasePresenter{
    override fun initialize() {

    }

    override fun releaseResources() {
    }

}
