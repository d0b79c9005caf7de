/*
 * Lists the courses of one subject, with pull-to-refresh and paged load-more. start() passes title
 * and subjectId extras. initViews applies the title and wires up the refresh layout, list and
 * adapter, and initData reads subjectId before autoRefresh leads to onRefresh. onRefresh and
 * onLoadMore set refreshFromStart and pageNum, then call onCollegePaging on the presenter, whose
 * result arrives in showCollegeCourses. That method uses refreshFromStart to pick which animation
 * to stop and whether to replace or append to the courses list, then compares the list size with
 * total to stop further loading.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.SubjectAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.course.entity.Course
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.CollegeContract
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.presenter2.CollegePresenter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.util.DebounceState
import com.trello.rxlifecycle3.LifecycleTransformer
import org.jetbrains.anko.internals.AnkoInternals

@Route(path = "/app/subjectList")
class SubjectListActivity : CommonActivity<CollegePresenter>(), CollegeContract.CollegeCourseView, OnRefreshListener,
    OnLoadMoreListener {

    companion object Launcher {
        fun start(context: Context, title: String, subjectId: Int) {
            AnkoInternals.internalStartActivity(
                context, SubjectListActivity::class.java, arrayOf("title" to title, "subjectId" to subjectId)
            )
        }
    }

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the private
     * getCourses() function, which has the same signature.
     */
    @get:JvmName("courseList")
    private val courses: MutableList<Course> by lazy { ArrayList<Course>() }

    private var adapter: SubjectAdapter? = null
    private var refreshFromStart = true
    private val pageSize = 20
    private var pageNum = 1
    /**
     * Nullable, but initData sets it before any paging call, and onRefresh and onLoadMore
     * dereference it with !!.
     */
    private var subjectId: Int? = 0
    private var title = "栏目"
    override fun getLayoutId(): Int {
        return R.layout.activity_subject_list
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    override fun initViews() {
        if (intent.hasExtra("title")) {
            title = intent?.getStringExtra("title") ?: ""
            if (title.isNotEmpty()) {
                findViewById<TitleTextBarView>(R.id.activity_subject_list_title).setTitle(
                    title
                )
            }
        }
        findViewById<TitleTextBarView>(R.id.activity_subject_list_title).setOnTitleTextBarViewCallBack(
            object : TitleTextBarView.TitleTextBarCallBack {
                override fun onMenuClick() {
                }

                override fun onBackClick() {
                    finish()
                }

            })
        findViewById<SmartRefreshLayout>(R.id.activity_subject_list_refresh_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.activity_subject_list_refresh_layout).setOnLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.activity_subject_list_recycler_view).setLayoutManager(
            LinearLayoutManager(this)
        )
        // The adapter gets the same list object that showCollegeCourses clears and refills before
        // calling notifyDataSetChanged. A tap is dropped when isFastClick returns true.
        adapter = SubjectAdapter(getCourses(), object : SubjectAdapter.OnItemClickListener {
            override fun onItemClick(course: Course?) {
                if (DebounceState.isFastClick()) {
                    return
                }
                presenter?.openCourseDetail(this@SubjectListActivity, course)
            }

        })
        findViewById<RecyclerView>(R.id.activity_subject_list_recycler_view).setAdapter(adapter)
    }

    private fun getCourses(): MutableList<Course> {
        return courses
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //刷新
        refreshFromStart = true
        // Pages count from 1, so a refresh always asks for page 1 with pageSize 20.
        pageNum = 1
        presenter?.onCollegePaging(subjectId!!, pageNum, pageSize)
    }

    override fun initData() {
        subjectId = intent.getIntExtra("subjectId", 0)
        // subjectId has to be read before this call, because autoRefresh leads to onRefresh, which
        // pages with subjectId.
        findViewById<SmartRefreshLayout>(R.id.activity_subject_list_refresh_layout).autoRefresh()
        findViewById<TextView>(R.id.activity_medicaltest_learn_count).text = "本周已学3次"
    }

    public override fun createPresenter(): CollegePresenter? {
        return CollegePresenter(this)
    }

    override fun showCollegeCourses(result: List<Course>?, total: Int?) {
        if (refreshFromStart) {
            findViewById<SmartRefreshLayout>(R.id.activity_subject_list_refresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.activity_subject_list_refresh_layout).finishLoadMore()
        }
        // A null result only stops the animation and updates the empty view; the list stays as it
        // was.
        if (result != null) {
            if (refreshFromStart) {
                getCourses().clear()
            }
            if (result.isNotEmpty()) {
                getCourses().addAll(result)
            }
            // total must be non-null whenever result is. For example, with total 45 and pages of
            // 20 the size goes 20, 40, 45, and only the third page reaches total and disables
            // load-more.
            if (getCourses().size >= total!!) {
                //说明最后一页
                findViewById<SmartRefreshLayout>(R.id.activity_subject_list_refresh_layout).finishLoadMoreWithNoMoreData()
            }
            adapter?.notifyDataSetChanged()
        }
        // Runs for null and non-null results alike, so the empty view follows the current list.
        findViewById<CustomEmptyView>(R.id.activity_subject_list_empty_view).setData(getCourses())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 加载更多
        refreshFromStart = false
        // The page number is advanced before the request, so the first load-more asks for page 2.
        pageNum++
        presenter?.onCollegePaging(subjectId!!, pageNum, pageSize)
    }
}
