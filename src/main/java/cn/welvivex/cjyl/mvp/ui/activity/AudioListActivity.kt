/*
 * Shows a paged list of audio courses with pull-to-refresh and load-more, and keeps the row play
 * icons in step with a shared audio player shown in a popup view. Refresh and load-more gestures
 * set the paging state and ask AudioPresenter for a page; the presenter answers through
 * showCourseList and the other CourseContract callbacks. Rows and popup buttons feed the same
 * courseList and adapter into presenter.refreshPlayStatus with a status code (1, 0 or 2). Courses
 * count changes arriving through the event bus, or from presenter results, are patched into the
 * visible rows rather than reloaded.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.Audio
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.audio.isNetworkAvailable
import cn.welvivex.cjyl.mvp.ui.adapter.AudioAdapter
import cn.welvivex.cjyl.mvp.ui.view.AudioPalyerPopupView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.event.CourseEvent
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import com.aldavik.course.entity.PaymentBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.socialize.bean.SHARE_MEDIA
import contract.CourseContract
import app.download.ShareController
import app.download.showActivityToast
import app.course.CourseNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.StoreGuard
import app.presenter2.AudioPresenter
import app.util.DebounceState
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent

@Route(path = "/app/audioList")
class AudioListActivity : CommonActivity<AudioPresenter>(), CourseContract.CourseListView, OnRefreshListener, OnLoadMoreListener {

    // Callbacks of the player popup; each one passes the current course id
    interface PlayerActionListener {

        fun onPlayClick(courseId: String?)

        fun onPauseClick(courseId: String?)

        fun onPlayAll(courseId: String?)

        fun onStopClick(courseId: String?)
    }

    /**
     * Chooses between finishing the refresh or the load-more animation in showCourseList, and
     * whether that response replaces or extends the list.
     */
    private var isFirstPage = true
    private var currentPage = 1
    private val pageSize = 20
    /**
     * The same list instance is given to the adapter and to refreshPlayStatus, so changes made
     * here only show after notifyDataSetChanged.
     */
    private val courseList: MutableList<Course> by lazy { ArrayList<Course>() }
    private var adapter: AudioAdapter? = null

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        // Rx streams bound through this transformer run until the activity is destroyed, not only
        // until it is paused or stopped.
        return bindUntilEvent(ActivityEvent.DESTROY)
    }

    override fun initData() {
        // autoRefresh fires onRefresh, so the first page load starts here rather than in
        // initViews.
        findViewById<SmartRefreshLayout>(R.id.activity_audio_list_refresh_layout).autoRefresh()
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.activity_audio_list_title).setTitle("每日一课")
        findViewById<TitleTextBarView>(R.id.activity_audio_list_title).setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }

            override fun onMenuClick() {
            }

        })
        findViewById<SmartRefreshLayout>(R.id.activity_audio_list_refresh_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.activity_audio_list_refresh_layout).setOnLoadMoreListener(this)

        // Popup play and play-all both pass 1, pause passes 0 and stop passes 2, so the row icons
        // follow the popup's buttons.
        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).setListener(object : PlayerActionListener {

            override fun onPlayClick(courseId: String?) {
                presenter?.refreshPlayStatus(adapter, courseList, courseId, 1)
            }

            override fun onPauseClick(courseId: String?) {
                presenter?.refreshPlayStatus(adapter, courseList, courseId, 0)
            }

            override fun onPlayAll(courseId: String?) {
                presenter?.refreshPlayStatus(adapter, courseList, courseId, 1)
            }

            override fun onStopClick(courseId: String?) {
                presenter?.refreshPlayStatus(adapter, courseList, courseId, 2)
            }
        })
        findViewById<RecyclerView>(R.id.activity_audio_list_recycler_view).setLayoutManager(LinearLayoutManager(this))
        adapter = AudioAdapter(courseList, object : AudioAdapter.OnAudioActionListener {

            override fun onCourseClick(courseId: String?) {
                // This row action sends a like request; unlike the handlers below it has no
                // fast-click guard, so rapid taps can send repeated requests.
                courseId?.let { presenter?.onCourseLike(it) }
            }

            override fun onChannelClick(courseId: String?) {
                if (DebounceState.isFastClick()) return
                courseId?.let { presenter?.onCourseMark(it) }
            }

            override fun onCourseSelected(courseName: String?, courseId: String?, courseChannelId: Int?) {
                if (DebounceState.isFastClick()) return
                CourseNavigator.navigateTo(
                    this@AudioListActivity,
                    CourseType.COURSE_AUDIO,
                    courseId,
                    courseChannelId,
                    oneday = true
                )
            }

            // This handler controls playback: a course whose playStatus is 0 gets a new one-item
            // playlist, and any other status toggles the playing one.
            override fun onShareClick(course: Course?) {
                if (DebounceState.isFastClick()) return
                course?.let {_course ->
                    if (_course.needPay() && StoreGuard.checkPayment(supportFragmentManager)) return
                    if (_course.id.isNullOrEmpty() || _course.filePath.isNullOrEmpty()) return showActivityToast("课程文件不存在")
                    if (_course.playStatus == 0) {
                        if (!isNetworkAvailable())  return showActivityToast("当前网络不可用，请检查网络连接")

                        val audio = Audio(_course.id, _course.expertVo?.avatarPath, _course.name, _course.filePath)
                        val audios = ArrayList<Audio>().apply { add(audio) }
                        // Resets the row of whatever the player held before, using the player's
                        // current data source id, before the new playlist is shown.
                        presenter?.refreshPlayStatus(adapter, courseList, AudioPlayControl.INSTANCE.dataSource?.id, 0)
                        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).showPlaylist(audios)
                        // Reports the start to the presenter only after the popup has been given
                        // the playlist.
                        presenter?.onCourseStart(_course.id)
                    } else {
                        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).togglePlay()
                    }
                }
            }

            // This handler opens the share menu; onCourseShare is sent when the share actually
            // starts, not when the dialog opens.
            override fun onFavoriteClick(course: Course?) {
                if (DebounceState.isFastClick()) return
                course?.let { _course ->
                    val dialog: BaseBottomDialog = ShareMenusDialog.newInstance(0).setCallback(object : ShareMenusDialog.ShareCallback {
                        override fun onShareSelected(shareMedia: SHARE_MEDIA) {
                            ShareController(_course.shareBean).withListener(object : ShareController.ShareStartListener {
                                override fun onStartShare() {
                                    _course.id?.let { presenter?.onCourseShare(it) }
                                }
                            }).share2(this@AudioListActivity, shareMedia)
                        }
                    })
                    dialog.show(supportFragmentManager, "share")
                }
            }
        })
        findViewById<RecyclerView>(R.id.activity_audio_list_recycler_view).setAdapter(adapter)
    }

    override fun createPresenter(): AudioPresenter? = AudioPresenter(this)

    /**
     * Called once per page request; isFirstPage still holds the value set by the gesture that
     * asked for this page.
     */
    override fun showCourseList(result: List<Course>?, total: Int?) {
        if (isFirstPage)
            findViewById<SmartRefreshLayout>(R.id.activity_audio_list_refresh_layout).finishRefresh()
        else
            findViewById<SmartRefreshLayout>(R.id.activity_audio_list_refresh_layout).finishLoadMore()

        result?.let {
            // A refresh replaces the list, so a first-page response with fewer items also drops
            // rows no longer returned.
            if (isFirstPage) courseList.clear()
            if (it.size > 0) courseList.addAll(it)
            // With pageSize 20 and a total of 45, after the third page the list holds 45 items,
            // which is not less than 45, so load-more is switched off.
            if (courseList.size >= total!!) findViewById<SmartRefreshLayout>(R.id.activity_audio_list_refresh_layout).finishLoadMoreWithNoMoreData()
            adapter?.notifyDataSetChanged()
        }

        // Runs even when result is null, so the empty view reflects whatever the list already
        // holds.
        findViewById<CustomEmptyView>(R.id.activity_audio_list_empty_view).setData(courseList)
    }

    override fun onCourseCollected(success: Boolean?, courseId: String?) {
        // Passes true to updateFavorite, while the event-bus handler below passes false for both
        // collect events.
        if (success == true) adapter?.updateFavorite(findViewById(R.id.activity_audio_list_recycler_view), courseId, true)
    }

    override fun onCourseCancelled(success: Boolean?, courseId: String?) {
        if (success == true) {
            // A successful result here is shown as a praise toast and updates the praise count of
            // the matching row.
            ToastUtils2.showToast("点赞成功")
            adapter?.updatePraise(findViewById(R.id.activity_audio_list_recycler_view), courseId)
        }
    }

    override fun onCourseJoined(success: Boolean?, courseId: String?) {
        if (success == true) adapter?.updateShareCount(findViewById(R.id.activity_audio_list_recycler_view), courseId)
    }

    override fun onPaymentResult(success: Boolean, bean: PaymentBean?) {
    }

    override fun onCourseRefresh(success: Boolean) {
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_list

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isFirstPage = true
        // A refresh restarts at page 1 whatever page was loaded last.
        currentPage = 1
        presenter?.onCoursePage(currentPage, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isFirstPage = false
        // The page number is raised before the request, so page 2 is asked for after the first
        // load-more.
        currentPage = currentPage.inc()
        presenter?.onCoursePage(currentPage, pageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared first so the popup no longer calls back into this activity while
        // the player is unbound.
        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).setListener(null)
        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).unbindPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCourse(event: CourseEvent) {
        if (event == CourseEvent.COURSE_PRAISE) adapter?.updatePraise(findViewById(R.id.activity_audio_list_recycler_view), "${event.data}")
        if (event == CourseEvent.COURSE_COLLECT || event == CourseEvent.COURSE_COLLECT_DISMISS) adapter?.updateFavorite(findViewById(R.id.activity_audio_list_recycler_view), "${event.data}", false)
        if (event == CourseEvent.COURSE_SHARE) adapter?.updateShareCount(findViewById(R.id.activity_audio_list_recycler_view), "${event.data}")
    }

    override fun onResume() {
        super.onResume()
        // Restores the popup first, then recolours the rows: the current source is marked with 1
        // when the player is playing and with 2 otherwise.
        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).restoreState()
        if (AudioPlayControl.INSTANCE.playing()!!) {
            presenter?.refreshPlayStatus(adapter, courseList, AudioPlayControl.INSTANCE.dataSource?.id, 1)
        } else {
            presenter?.refreshPlayStatus(adapter, courseList, AudioPlayControl.INSTANCE.dataSource?.id, 2)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaches the popup from the player while the activity is in the background; onResume
        // restores it.
        findViewById<AudioPalyerPopupView>(R.id.activity_audio_list_play_popupview).detachPlayer()
    }
}
