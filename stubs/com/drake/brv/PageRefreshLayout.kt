// Stand-in for BRV (com.drake.brv) PageRefreshLayout: a SmartRefreshLayout that pages data into the BindingAdapter of its RecyclerView.
// As in the library, its list sits in a StateLayout, which shows the empty layout in the list's place.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /** Page index: 1 after a refresh, raised by each load-more. */
    var index = 1

    /** The state the page shows: content, empty, error or loading. */
    var status = Status.CONTENT
        private set

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadingMore = false
    private var stateLayout: StateLayout? = null

    init {
        setOnRefreshListener {
            index = 1
            loadingMore = false
            refreshBlock?.invoke(this)
        }
        setOnLoadMoreListener {
            index++
            loadingMore = true
            (loadMoreBlock ?: refreshBlock)?.invoke(this)
        }
    }

    override fun onFinishInflate() {
        val content = getChildAt(0)
        if (content != null) {
            val params = content.layoutParams
            removeView(content)
            stateLayout = StateLayout(context).also { it.addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
            addView(stateLayout, 0, params)
        }
        super.onFinishInflate()
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    /** Reloads the first page. */
    fun refresh() {
        index = 1
        loadingMore = false
        showLoading()
    }

    /** The loading state; as in the library, showing it runs the refresh block. */
    fun showLoading() {
        status = Status.LOADING
        refreshBlock?.invoke(this)
    }

    fun showContent() {
        status = Status.CONTENT
        stateLayout?.showContent()
        finishRefresh()
        finishLoadMore()
    }

    fun showEmpty() {
        status = Status.EMPTY
        stateLayout?.showEmpty()
        finishRefresh()
        finishLoadMore()
    }

    fun showError() {
        status = Status.ERROR
        finishRefresh()
        finishLoadMore(false)
    }

    /**
     * Puts a page of data into the adapter: a refresh replaces the rows, a load-more appends them.
     * Shows empty when nothing is loaded and stops load-more when hasMore answers false.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: findRecyclerView(this)?.adapter as? BindingAdapter
            ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView with a BindingAdapter")
        val append = loadingMore
        if (append) {
            target.addModels(data)
        } else {
            target.models = data
        }
        val more = target.hasMore()
        if (append) {
            if (more) finishLoadMore() else finishLoadMoreWithNoMoreData()
        } else {
            finishRefresh()
            setNoMoreData(!more)
        }
        loadingMore = false
        if (!append && isEmpty()) {
            showEmpty()
        } else {
            status = Status.CONTENT
            stateLayout?.showContent()
        }
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
