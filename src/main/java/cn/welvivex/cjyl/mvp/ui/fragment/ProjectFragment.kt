/*
 * Shows a paged, pull-to-refresh list of ItemBean projects whose request depends on the
 * projectType argument set by newInstance. The refresh and load-more handlers set page and
 * isRefreshing, then loadProjects asks FeedbackPresenter2 for that page. The answer arrives in
 * showItemResult, which closes the matching refresh state, merges rows into the items list that
 * ProjectAdapter shares, and updates the empty view. Tapping an item opens it through H5Router,
 * and the list reloads on first data load and on every resume.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.mvp.ui.adapter.ProjectAdapter
import com.google.android.material.tabs.TabLayout
import com.aldavik.common.CommonFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import contract.ItemListView
import kotlinx.android.synthetic.main.fragment_project.*
import kotlinx.android.synthetic.main.fragment_project.view.*
import app.presenter2.FeedbackPresenter2
import app.navigation.H5Router
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 项目
 */
class ProjectFragment : CommonFragment<FeedbackPresenter2>(),
    ItemListView,
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Overwritten in initViews from arguments; only 1 and 2 lead to a request in loadProjects, and
     * any other value sends nothing.
     */
    private var projectType: Int? = 0
    private val items: MutableList<ItemBean> by lazy { mutableListOf() }
    private var adapter: ProjectAdapter? = null
    /**
     * True for a refresh (page 1), false for load-more; showItemResult uses it to pick which
     * spinner to stop and whether to replace or append rows.
     */
    private var isRefreshing = true
    private val pageSize = 20
    private var page = 1

    companion object {
        /**
         * Stores the type in arguments so it survives fragment recreation and is read back in
         * initViews.
         */
        fun newInstance(projectType: Int) =
            ProjectFragment().apply {
                arguments = Bundle().apply {
                    putInt("projectType", projectType)
                }
            }
    }

    override fun getLayoutId() = R.layout.fragment_project

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = true
        page = 1
        loadProjects()
    }

    override fun createPresenter(): FeedbackPresenter2? {
        return FeedbackPresenter2(this)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun initViews(view: View) {
        projectType = arguments?.getInt("projectType")
        view.fragment_project_refresh_layout.setOnRefreshListener(this)
        view.fragment_project_refresh_layout.setOnLoadMoreListener(this)
        view.fragment_project_recycler_view.layoutManager = LinearLayoutManager(activity)
        val iconDrawable: ProjectAdapter.ItemSelectionListener = object : ProjectAdapter.ItemSelectionListener {
            override fun onItemChosen(item: ItemBean?, alreadyJoined: Boolean) {
                // The item id must be non-null here, or the !! throws.
                item?.let { H5Router.openProject(alreadyJoined, item.id!!) }
            }
        }
        // The adapter keeps the same items list, so showItemResult only has to mutate it and
        // notify.
        adapter = ProjectAdapter(projectType, items, iconDrawable)
        view.fragment_project_recycler_view.adapter = adapter
    }

    override fun initData(bundle: Bundle?) {
        fragment_project_refresh_layout.autoRefresh()
    }

    /**
     * 加载项目列表
     */
    private fun loadProjects() {
        // Type 1 sends "2" and type 2 sends "1" to the presenter, always with the current page and
        // a pageSize of 20.
        when (projectType) {
            1 -> {
                presenter?.onDownloadProgress("2", page, pageSize)
            }
            2 -> {
                presenter?.onDownloadProgress("1", page, pageSize)
            }
        }
    }

    /**
     * 项目列表数据返回
     */
    override fun showItemResult(result: List<ItemBean>?, total: Int?) {
        // 结束刷新
        if (isRefreshing) {
            fragment_project_refresh_layout.finishRefresh()
        } else {
            fragment_project_refresh_layout.finishLoadMore()
        }
        // 显示最新内容
        result?.let {
            if (isRefreshing) {
                // A refresh replaces all rows, while load-more appends to the rows already shown.
                items.clear()
            }
            if (it.size > 0) {
                items.addAll(it)
            }
            // total must be non-null whenever result is. With total 45 and 20 per page, pages give
            // 20, 40, then 45 rows, and at 45 ≥ 45 load-more is disabled.
            if (items.size >= total!!) {
                fragment_project_refresh_layout.finishLoadMoreWithNoMoreData()
            }
            adapter?.notifyDataSetChanged()
        }
        // 设置空态
        if (projectType == 1) {
            fragment_project_empty_view.setData(items)
        } else if (projectType == 2) {
            fragment_project_empty_view.updateEmptyState(items, "您没有合作过项目")
            // The button selects tab index 1 of the host activity's activity_project_tab, if that
            // view exists.
            fragment_project_empty_view.setButton(clickListener = View.OnClickListener {
                activity?.let {
                    it.findViewById<TabLayout?>(R.id.activity_project_tab)?.let { tabLayout ->
                        tabLayout.getTabAt(1)?.select()
                    }
                }
            }, "去找项目")
        }
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request, so the first load-more asks for page 2.
        isRefreshing = false
        page++
        loadProjects()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the fragment becomes visible again, discarding appended
        // pages.
        onRefresh(fragment_project_refresh_layout)
    }
}
