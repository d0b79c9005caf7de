/*
 * Shows courses as a vertical video feed, one item per snapped page, and drives playback, paging
 * and praise/favorite state from the recycler's attach events. initData asks for either a paged
 * list or one course, depending on the courseId extra. Results arrive in onVideoListLoaded and go
 * to the adapter. When an item view is detached, its holder is released shortly after and the
 * first visible item is played, which may also request the next page. lastPosition is the state
 * these paths share: it marks the playing item, and praise and favorite results refresh only that
 * holder.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.event.CourseEvent
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.mvp.ui.adapter.SmallVideoListActAdapter
import contract.CourseListContract
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.course_activity_small_video_list.*
import app.presenter4.CourseListPresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import app.util.LogUtils2

@Route(path = "/course/SmallVideoDetailActivity")
class SmallVideoListActivity : CommonActivity<CourseListPresenter>(), CourseListContract.View,
    RecyclerView.OnChildAttachStateChangeListener, SmallVideoListActAdapter.ItemActionCallback {

    /**
     * Read from the intent in initData; null or empty selects the paged list, otherwise only this
     * course is requested.
     */
    private var courseId: String? = null

    /**
     * Adapter position of the item last started by playVisibleItem; result callbacks and the
     * near-end check read it.
     */
    private var lastPosition: Int = 0

    /**
     * Last course passed to onVideoClick and reported; another click on the same id is not
     * reported again.
     */
    private var currentCourse: Course? = null
    /**
     * Set by each onVideoListLoaded; once false, loadMoreIfAtEnd requests nothing more.
     */
    private var hasMore: Boolean = true

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * The cast assumes every child holder is a SmallVideoItemView; after the release, playback
     * moves to whatever is now first visible.
     */
    private fun releaseItemView(view: View) {
        val viewHolder = act_course_small_video_list_recycler.getChildViewHolder(view) as SmallVideoListActAdapter.SmallVideoItemView
        viewHolder.release()
        playVisibleItem()
    }

    override fun initViews() {
        course_act_small_video_list_back.setOnClickListener { onBackClick(it) }
        act_course_small_video_list_recycler.layoutManager = LinearLayoutManager(applicationContext)
        act_course_small_video_list_recycler.isNestedScrollingEnabled = false
        // With PagerSnapHelper each scroll settles on one item, so the first visible position is
        // the item on screen.
        PagerSnapHelper().attachToRecyclerView(act_course_small_video_list_recycler)
        act_course_small_video_list_recycler.adapter = SmallVideoListActAdapter(this)
        act_course_small_video_list_recycler.addOnChildAttachStateChangeListener(this)
    }

    /**
     * The loading indicator stays up until a result callback calls showLoading(false).
     */
    override fun onPraise(course: Course) {
        showLoading(true)
        presenter?.removeCourse(course.id!!)
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    /**
     * On success the adapter's data is marked by id and the holder at lastPosition is updated in
     * place; if that holder is not laid out, only the data changes.
     */
    override fun onPraiseResult(success: Boolean, id: String) {
        showLoading(false)
        if (!success) return
        val adapter = act_course_small_video_list_recycler.adapter as SmallVideoListActAdapter
        adapter.markPraised(id)
        val holder = act_course_small_video_list_recycler.findViewHolderForAdapterPosition(lastPosition) as? SmallVideoListActAdapter.SmallVideoItemView
        holder?.updatePraise(id)
    }

    override fun onFavoriteResult(success: Boolean, id: String) {
        showLoading(false)
        if (!success) return
        val adapter = act_course_small_video_list_recycler.adapter as SmallVideoListActAdapter
        adapter.toggleFavorite(id)
        val holder = act_course_small_video_list_recycler.findViewHolderForAdapterPosition(lastPosition) as? SmallVideoListActAdapter.SmallVideoItemView
        holder?.updateFavorite(id)
    }

    override fun createPresenter(): CourseListPresenter? {
        return CourseListPresenter(this)
    }

    /**
     * Called after each new item starts playing; loadCourses(true) asks for the next page, while
     * initData passes false for the first.
     */
    fun loadMoreIfAtEnd() {
        if (!hasMore) return
        val adapter = act_course_small_video_list_recycler.adapter as SmallVideoListActAdapter
        if (adapter.isNearEnd(lastPosition)) {
            presenter?.loadCourses(true)
        }
    }

    /**
     * Example: after a swipe from item 3 to 4, firstPosition is 4 and lastPosition is 3, so item 4
     * plays and lastPosition becomes 4; a second call without scrolling does nothing.
     */
    fun playVisibleItem() {
        val manager = act_course_small_video_list_recycler.layoutManager as LinearLayoutManager
        val firstPosition = manager.findFirstVisibleItemPosition()
        LogUtils2.debug("获取当前 position：$firstPosition  -  oldPosition：$lastPosition")
        if (lastPosition != firstPosition) {
            // findViewHolderForAdapterPosition returns null when no holder is laid out at
            // firstPosition; nothing is played then.
            val holder = act_course_small_video_list_recycler.findViewHolderForAdapterPosition(firstPosition) as? SmallVideoListActAdapter.SmallVideoItemView
                ?: return
            lastPosition = firstPosition
            holder.play(true)
            loadMoreIfAtEnd()
        }
    }

    override fun onVideoClick(course: Course) {
        // The course is reported only when its id differs from the last reported one.
        when {
            currentCourse == null -> {
                currentCourse = course
                presenter?.reportCourse(course.id!!)
            }
            currentCourse!!.id != course.id -> {
                currentCourse = course
                presenter?.reportCourse(course.id!!)
            }
        }
    }

    override fun initData() {
        EventBus.getDefault().post(CourseEvent.COURSE_STOP)
        courseId = intent.getStringExtra("courseId")
        if (courseId == null || courseId!!.isEmpty()) {
            presenter?.loadCourses(false)
        } else {
            presenter?.showSingleCourse(courseId!!)
        }
    }

    override fun onBackPressed() {
        try {
            // When Jzvd.backPress() returns true the back press is consumed; an Error from it is swallowed
            // and back proceeds.
            if (Jzvd.backPress()) return
        } catch (e: Error) {
        }
        super.onBackPressed()
    }

    override fun onChildViewAttachedToWindow(view: View) {

    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // The release and replay run 100 ms later on the recycler's queue, not inside the detach
        // callback; the posted action keeps the view until then.
        act_course_small_video_list_recycler.postDelayed({
            releaseItemView(view)
        }, 100)
    }

    override fun onDestroy() {
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    override fun onPause() {
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onCollect(course: Course) {
        showLoading(true)
        presenter?.unsubscribeCourse(course.id!!)
    }

    override fun onVideoListLoaded(success: Boolean, isLoadMore: Boolean, response: ListResponse<Course>?, hasMoreData: Boolean) {
        showLoading(false)
        if (!success) {
            //信息读取失败
            return
        }
        // The empty view is set only for a first page; a load-more never shows or hides it.
        // Example: total 0 on the first page shows it.
        if (!isLoadMore) {

            if (response == null || response.total == 0) {
                course_act_small_video_list_null.visibility = View.VISIBLE
            } else {
                course_act_small_video_list_null.visibility = View.GONE
            }
        }
        hasMore = hasMoreData
        val adapter = act_course_small_video_list_recycler.adapter as SmallVideoListActAdapter
        adapter.loadPage(isLoadMore, response)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_small_video_list
    }
}
