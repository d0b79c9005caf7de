/*
 * Presenter joining a SearchView2 with the SearchCallback contract; its lifecycle hooks do
 * nothing.
 */
package app.presenter

import base.mvp.BasePresenter
import feed.SearchContracts.SearchCallback
import feed.SearchContracts.SearchView2

class ListPresenter(iView: SearchView2) : BasePresenter<SearchView2>(iView), SearchCallback {
    override fun initialize() {
    }

    override fun releaseResources() {
    }
}
