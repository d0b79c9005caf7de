/*
 * Shows the learning-college screen as a single list that pull-to-refresh reloads, with no paging,
 * fetched through the presenter into a list that backs the adapter. A refresh marks the request,
 * shows the placeholder image while the list is empty and asks the presenter to reload. The result
 * callback clears the old entries, appends the new ones and updates the empty view and
 * placeholder. Adapter callbacks turn taps on courses, the more button and channels into detail or
 * list screens, ignoring taps the debouncer reports as too fast.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.LearnCollegeBean
import cn.welvivex.cjyl.mvp.ui.activity.AudioListActivity
import cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity
import cn.welvivex.cjyl.mvp.ui.adapter.LearnCollegeAdapter
import com.aldavik.common.CommonFragment
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.Course
import com.aldavik.course.mvp.ui.activity.SmallVideoListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.presenter2.CollegePresenter
import app.util.DebounceState
import app.util.ScreenUtils
import contract.CollegeContract
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.LifecycleTransformer

class LearnCollegeFragment : CommonFragment<CollegePresenter>(), CollegeContract.LearnCollegeView,
    OnRefreshListener {
    private var adapter: LearnCollegeAdapter? = null
    /**
     * Handed to the adapter in initViews and afterwards only cleared and appended in place, never
     * reassigned.
     */
    private val beans: ArrayList<LearnCollegeBean> by lazy { ArrayList() }
    /**
     * Read by showLearnColleges to decide whether to end the refresh animation and drop the old
     * entries before appending.
     */
    private var isRefresh: Boolean = true

    companion object {
        /**
         * One shared fragment instance, created on first access; the synchronized lazy gives every
         * concurrent first caller the same object.
         */
        val instance: LearnCollegeFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LearnCollegeFragment()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The flag is set before the presenter call so that the result that comes back is handled
        // as a refresh.
        isRefresh = true
        updateLoadingBackground()
        presenter3?.onCollegeRefresh()
    }

    /**
     * Shows and resizes the placeholder only while beans is empty. For example, a screen width of
     * 1080 gives a height of 1080 * 1716 / 750 = 2471 after integer truncation.
     */
    private fun updateLoadingBackground() {
        if (beans.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.fragment_college_learn_loading_bg).visibility =
                View.VISIBLE
            // full screen width, height in the placeholder's 750:1716 ratio
            val layoutParams = FrameLayout.LayoutParams(
                ScreenUtils.screenWidth1,
                ScreenUtils.screenWidth1 * 1716 / 750
            )
            requireView().findViewById<ImageView>(R.id.fragment_college_learn_loading_bg).layoutParams =
                layoutParams
        } else {
            requireView().findViewById<ImageView>(R.id.fragment_college_learn_loading_bg).visibility =
                View.GONE
        }
    }

    override fun initViews(view: View) {
        view.findViewById<SmartRefreshLayout>(R.id.fragment_college_learn_refresh_layout)
            .setOnRefreshListener(this)
        // Load-more is switched off because this screen only refreshes and never pages.
        view.findViewById<SmartRefreshLayout>(R.id.fragment_college_learn_refresh_layout)
            .setEnableLoadMore(false)

        view.findViewById<RecyclerView>(R.id.fragment_college_learn_recycler_view)
            .setLayoutManager(LinearLayoutManager(context))
        adapter = LearnCollegeAdapter(beans, object : LearnCollegeAdapter.CollegeClickListener {
            override fun onCourseClick(course: Course?) {
                if (DebounceState.debouncer.isFastClick()) {
                    return
                }
                // Null courses are ignored before the presenter is asked to open the detail
                // screen.
                course?.let {
                    presenter3?.openCourseDetail(context, course)
                }
            }

            override fun onBannerClick() {
                // Banner taps only show a short toast and are not debounced.
                Toast.makeText(context, "banner点击", Toast.LENGTH_SHORT).show()
            }

            override fun onMoreClick() {
                if (DebounceState.debouncer.isFastClick()) {
                    return
                }
                // The more button opens the audio list with no extras.
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    AudioListActivity::class.java, emptyArray()
                )
            }

            // The flags are checked in order, so a channel marked as both small-video and
            // daily-lesson opens the small-video list. Any other channel opens the subject list,
            // passing its name and id as the title and subjectId extras.
            override fun onChannelClick(channel: Channel) {
                if (DebounceState.debouncer.isFastClick()) {
                    return
                }
                // smallVideo
                if (channel.isSmallVideo) {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SmallVideoListActivity::class.java, emptyArray()
                    )
                } else if(channel.isDailyLesson){
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        AudioListActivity::class.java, emptyArray()
                    )
                }else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SubjectListActivity::class.java, arrayOf(
                        "title" to channel.name,
                        "subjectId" to channel.id,
                    ))
                }
            }
        })
        view.findViewById<RecyclerView>(R.id.fragment_college_learn_recycler_view)
            .setAdapter(adapter)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The placeholder appears before the first load; autoRefresh then starts the refresh,
        // which reaches onRefresh and makes the first request.
        updateLoadingBackground()
        requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_learn_refresh_layout)
            .autoRefresh()
    }

    override fun getLayoutId() = R.layout.fragment_college_learn

    override fun createPresenter(): CollegePresenter? {
        return CollegePresenter(this)
    }

    /**
     * Returns the fragment's lifecycle transformer, so streams composed with it are tied to this
     * fragment's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * On a refresh, this ends the animation and clears beans even when the list is null, so a null
     * refresh result leaves the list empty. The adapter is notified, and the empty view and
     * placeholder are updated, on every call.
     */
    override fun showLearnColleges(list: List<LearnCollegeBean>?) {
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.fragment_college_learn_refresh_layout)
                .finishRefresh()
            beans.clear()
        }
        list?.let {
            if (it.size > 0) {
                beans.addAll(it)
            }
        }
        adapter?.notifyDataSetChanged()
        requireView().findViewById<CustomEmptyView>(R.id.fragment_college_learn_empty_view)
            .setData(beans)
        updateLoadingBackground()
    }
}
