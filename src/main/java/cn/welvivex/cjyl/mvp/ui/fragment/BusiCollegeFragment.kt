/*
 * Shows a paged, pull-to-refresh list of business-college entries and course grid items, fetching
 * pages through the presenter and filling a list that backs the adapter. A pull-to-refresh
 * restarts at page 1 and replaces the entries when results arrive, while load-more advances the
 * page. The isRefresh flag carries which of the two started a request into the result callbacks. A
 * full-width placeholder image stays visible until the list holds data, and rapid repeated course
 * taps are dropped before a detail screen opens.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.BusiCollegeBean
import cn.welvivex.cjyl.mvp.ui.adapter.BusiCollegeAdapter
import com.aldavik.common.CommonFragment
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.course.entity.Course
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.presenter2.CollegePresenter
import app.util.DebounceState
import app.util.ScreenUtils
import contract.CollegeContract
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.LifecycleTransformer

class BusiCollegeFragment : CommonFragment<CollegePresenter>(), CollegeContract.BusiCollegePresenter,
    OnRefreshListener,
    OnLoadMoreListener {
    private var adapter: BusiCollegeAdapter? = null
    /**
     * Handed to the adapter in initViews and afterwards only cleared and appended in place, never
     * reassigned.
     */
    private val beans: MutableList<BusiCollegeBean> by lazy { ArrayList() }

    /**
     * True when the pending request came from pull-to-refresh and false when it came from
     * load-more; showBusiColleges reads it to decide whether to end the refresh and drop the old
     * entries.
     */
    private var isRefresh: Boolean = true
    /**
     * Sent with each request and used to detect the last page: a page with fewer than 20 results
     * ends load-more.
     */
    private val pageSize = 20
    /**
     * Page numbers start at 1. Refresh resets this to 1 and load-more increments it before
     * requesting, so the first load-more asks for page 2.
     */
    private var pageIndex: Int = 1

    companion object {
        /**
         * One shared fragment instance, created on first access; the synchronized lazy gives every
         * concurrent first caller the same object.
         */
        val instance: BusiCollegeFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BusiCollegeFragment()
        }
    }

    override fun createPresenter(): CollegePresenter? {
        return CollegePresenter(this)
    }

    /**
     * The placeholder is shown first if nothing is loaded yet, and paging then restarts from page
     * 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        updateLoadingBackground()
        isRefresh = true
        pageIndex = 1
        presenter3?.onCollegeFilter(pageIndex, pageSize)
    }

    /**
     * Shows and resizes the placeholder only while beans is empty. For example, a screen width of
     * 1080 gives a height of 1080 * 2042 / 750 = 2940 after integer truncation; multiplying first
     * keeps the ratio from being rounded to an integer.
     */
    private fun updateLoadingBackground() {
        if (beans.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.fragment_college_business_loading_bg).visibility =
                View.VISIBLE
            // full screen width, height in the placeholder's 750:2042 ratio
            val layoutParams = FrameLayout.LayoutParams(
                ScreenUtils.screenWidth1,
                ScreenUtils.screenWidth1 * 2042 / 750
            )
            requireView().findViewById<ImageView>(R.id.fragment_college_business_loading_bg).layoutParams =
                layoutParams
        } else {
            requireView().findViewById<ImageView>(R.id.fragment_college_business_loading_bg).visibility =
                View.GONE
        }
    }

    /**
     * Registers this fragment for both refresh and load-more on the refresh layout, then builds
     * the adapter over beans with click handlers that ignore taps the debouncer reports as too
     * fast.
     */
    override fun initViews(view: View) {
        view.findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
            .setOnRefreshListener(this)
        view.findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
            .setOnLoadMoreListener(this)
        view.findViewById<RecyclerView>(R.id.fragment_college_business_recycler_view)
            .setLayoutManager(LinearLayoutManager(context))
        adapter =
            BusiCollegeAdapter(beans, object : BusiCollegeAdapter.OnBusiCollegeActionListener {
                override fun onVerItemClick(course: Course?) {
                    if (DebounceState.debouncer.isFastClick()) {
                        return
                    }
                    presenter3?.openCourseDetail(context, course)
                }

                override fun onBannerClick() {
                }

                override fun onGridItemClick(course: Course?) {
                    if (DebounceState.debouncer.isFastClick()) {
                        return
                    }
                    // Null courses are ignored here before the presenter is asked to open the
                    // detail screen.
                    course?.let {
                        presenter3?.openCourseDetail(context, course)
                    }
                }

            })
        view.findViewById<RecyclerView>(R.id.fragment_college_business_recycler_view)
            .setAdapter(adapter)
    }

    override fun getLayoutId() = R.layout.fragment_college_business

    /**
     * The placeholder is shown before any data exists; autoRefresh then starts the refresh, which
     * reaches onRefresh and requests page 1.
     */
    override fun initData(savedInstanceState: Bundle?) {
        updateLoadingBackground()
        requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
            .autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Marks the request as load-more so that a later showBusiColleges appends instead of
        // clearing.
        isRefresh = false
        pageIndex++
        presenter3?.onCollegeSwitch(pageIndex, pageSize)
    }

    /**
     * Returns the fragment's lifecycle transformer, so streams composed with it are tied to this
     * fragment's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * Always ends the load-more spinner first, then passes the non-null courses to the adapter's
     * grid; a null result only ends the spinner.
     */
    override fun loadCollegeCourses(result: List<Course?>?, totalCount: Int?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
            .finishLoadMore()

        result?.let {
            if (it.size > 0) {
                adapter?.updateGridItems(
                    requireView().findViewById(R.id.fragment_college_business_recycler_view),
                    it.filterNotNull()
                )
            }
            // a short page means there is nothing more to load
            if (it.size < pageSize) {
                // The size check counts null entries too. For example, 20 results that include
                // some nulls still allow another page, while 13 results mark no more data and
                // block further load-more.
                requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
                    .finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * On a refresh, this ends the refresh animation and re-enables load-more for the new first
     * page. A null list leaves beans and the adapter untouched, even on a refresh.
     */
    override fun showBusiColleges(list: List<BusiCollegeBean>?) {
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
                .finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_business_refresh_layout)
                .setEnableLoadMore(true)
        }

        list?.let {
            if (isRefresh) {
                // Old entries are cleared only once a non-null list arrives, so they stay on
                // screen while the refresh is running.
                beans.clear()
            }
            if (it.size > 0) {
                beans.addAll(it)
            }
            adapter?.notifyDataSetChanged()
        }

        // The empty view and placeholder are updated from beans after every result, so an empty
        // refresh shows the empty view together with the placeholder.
        requireView().findViewById<CustomEmptyView>(R.id.fragment_project_empty_view)
            .setData(beans)
        updateLoadingBackground()
    }

}
