package com.aldavik.working.mvp.ui.activity

import api.RefreshLayout
import listener.OnRefreshListener

/**
 * Each callback ends its indicator at once, so no spinner is left running.
 */
class RefreshListener : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore()
    }
}
