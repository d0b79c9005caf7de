/*
 * Shows one audio course. The activity asks its AudioPresenter for the course whose id arrives in
 * the "courseId" intent extra, and the presenter answers through the CourseContract callbacks,
 * chiefly onCourseSelected, which stores the Course and binds it into the poster, title, HTML
 * introduction, subject, like/collect/share, pay, VIP and player views. Every click handler reads
 * that stored course and does nothing while it is still null. Like, collect and share results
 * change the course's counters in place, post a CourseEvent on EventBus and rebind the
 * LikeCollectShareView rather than reloading.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.image.loadImage
import app.course.CourseNavigator.navigateTo
import app.download.ShareController
import app.download.showActivityToast
import app.navigation.H5Router
import app.router.CourseRoutes
import app.presenter2.AudioPresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.Audio
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.audio.PlayStatus
import cn.welvivex.cjyl.mvp.ui.view.AudioPalyerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.event.CourseEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import com.aldavik.course.entity.PaymentBean
import com.aldavik.course.entity.getHtmlHead
import com.aldavik.course.mvp.ui.view.CollegeSubjectView
import com.aldavik.course.mvp.ui.view.LikeCollectShareView
import com.aldavik.course.mvp.ui.view.MingSpecialPayView
import com.aldavik.course.mvp.ui.view.VipView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import contract.CourseContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent

@Route(path = "/app/AudioDetailActivity")
class AudioDetailActivity : CommonActivity<AudioPresenter>(), OnRefreshListener,
    CourseContract.CoursePresenter, LikeCollectShareView.LikeCollectShareListener,
    MingSpecialPayView.PayActionListener {
    /**
     * Last course delivered to onCourseSelected; it stays null until the first non-null result,
     * and the handlers below return early or skip while it is null.
     */
    private var course: Course? = null
    /**
     * Stays true until a course with an id and file path has been bound to the player, so
     * auto-play is attempted once per activity instance, not on every pull-to-refresh.
     */
    private var firstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_detail
    }

    override fun createPresenter(): AudioPresenter {
        return AudioPresenter(this)
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.activity_audio_detail_title)
                .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                    override fun onBackClick() {
                        finish()
                    }

                    override fun onMenuClick() {

                    }
                })
        // Sizes the poster to a 750:350 ratio of the screen width. For example, on a
        // 1080-pixel-wide screen the height becomes 1080 * 350 / 750 = 504 pixels. Multiplying
        // before dividing keeps integer precision.
        findViewById<AppCompatImageView>(R.id.activity_audio_detail_image).layoutParams.height = ScreenUtils.screenWidth1 * 350 / 750
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.activity_audio_detail_refresh_layout)
        refreshLayout.setOnRefreshListener(this)
        // Loading more is switched off, so the layout only fires onRefresh.
        refreshLayout.setEnableLoadMore(false)
        findViewById<LikeCollectShareView>(R.id.act_audio_detail_kcs).setOnLCSViewListener(this)
        findViewById<MingSpecialPayView>(R.id.activity_audio_detail_buy).apply {
            hideShareButton()
            setOnPayViewListener(this@AudioDetailActivity)
        }
        findViewById<VipView>(R.id.activity_audio_detail_vip_layout).setViewOnClickListener(View.OnClickListener {
            H5Router.openMemberIntro()
        })
        findViewById<CollegeSubjectView>(R.id.activity_audio_detail_subject_layout).setViewOnClickListener(View.OnClickListener {
            // Repeated taps within the debounce window are dropped, so only one subject screen
            // opens.
            if (DebounceState.isFastClick()) {
                return@OnClickListener
            }
            // An isOnline of 1 picks the online subject type. Any other value, including a null
            // course, picks the offline one. A null course also passes null subject and channel
            // ids to navigateTo.
            val type: CourseType = if (course?.isOnline == 1)
                CourseType.SUBJECT_COLLEGE_ONLINE
            else CourseType.SUBJECT_COLLEGE_UNLINE
            navigateTo(
                this,
                type,
                course?.subjectId,
                course?.courseChannelId
            )
        })
    }

    override fun initData() {
        // Shows the refresh indicator, then asks the presenter for the course named by the
        // courseId extra. onCourseSelected stops the indicator when the answer comes back.
        findViewById<SmartRefreshLayout>(R.id.activity_audio_detail_refresh_layout).autoRefresh()
        presenter?.onCourseFinish(intent.getStringExtra("courseId"))
    }


    override fun onCourseSelected(result: Course?) {
        // Stops the refresh indicator whether or not a course came back. A null result leaves the
        // page and the stored course unchanged.
        findViewById<SmartRefreshLayout>(R.id.activity_audio_detail_refresh_layout).finishRefresh()
        if (result != null) {
            course = result
            val poster = findViewById<AppCompatImageView>(R.id.activity_audio_detail_image)
            poster.loadImage(result.picPropaganda, R.mipmap.common_icon_hor_default)
            findViewById<TextView>(R.id.activity_audio_detail_name).text = result.name
            // The web view is made visible only when there is an introduction. The getHtmlHead
            // prefix is joined to the HTML fragment, which is loaded with no base URL.
            if (!result.subjectIntroduction.isNullOrEmpty()) {
                findViewById<NoScrollWebView>(R.id.activity_audio_detail_content).visibility = View.VISIBLE
                findViewById<NoScrollWebView>(R.id.activity_audio_detail_content).loadDataWithBaseURL(
                    null,
                    getHtmlHead() + result.subjectIntroduction,
                    "text/html",
                    "UTF-8",
                    ""
                )
            }
            val fromSubject = intent.getBooleanExtra("fromSubject", false)
            findViewById<CollegeSubjectView>(R.id.activity_audio_detail_subject_layout).bindCourse(result, fromSubject)
            findViewById<LikeCollectShareView>(R.id.act_audio_detail_kcs).setData(result)
            findViewById<MingSpecialPayView>(R.id.activity_audio_detail_buy).bindCourse(result, false, false)
            findViewById<VipView>(R.id.activity_audio_detail_vip_layout).updateVip(result)
            // The player is bound only when the course has both an id and an audio file path.
            // Otherwise the player view keeps whatever state it had.
            if (!result.id.isNullOrEmpty() && !result.filePath.isNullOrEmpty()) {
                val audio = Audio(result.id, result.expertVo?.avatarPath, result.name, result.filePath)
                val isOneDay = intent.getBooleanExtra("oneday", false)
                val audioPlayerView = findViewById<AudioPalyerView>(R.id.activity_audio_detail_player)
                audioPlayerView.bindAudio(audio, isOneDay)
                audioPlayerView.setPayStatus(result.needPay())
                if (firstLoad) {
                    val dataSource: Audio? = AudioPlayControl.INSTANCE.dataSource
                    // Auto-plays only if the shared AudioPlayControl is not already holding this
                    // course, so coming back to a playing track does not restart it. A null data
                    // source counts as a different course.
                    if (dataSource?.id != result.id) {
                        audioPlayerView.autoPlay()//自动播放
                    }
                    firstLoad = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown; the player view decides whether playback may
        // continue in the background.
        findViewById<AudioPalyerView>(R.id.activity_audio_detail_player).stopIfNotBackground()
    }

    override fun onShare() {
        onShareClick()
    }

    override fun onCollectionClick() {
        // Needs a loaded course id; without one the click is ignored.
        val cacheId = course?.id ?: return
        presenter?.onCourseMark(cacheId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh asks the presenter again with the same courseId extra.
        presenter?.onCourseNote(intent.getStringExtra("courseId"))
    }

    override fun onCoinExchange() {
        course?.run {
            // Orders the subject when subjectId is set and not "0"; otherwise orders the course
            // itself. Pay type 2 is coins; onBuy below orders with money (1).
            if (!subjectId.isNullOrEmpty() && "0" != subjectId) {
                CourseRoutes.openConfirmOrder(2, subjectId)
            } else {
                CourseRoutes.openConfirmOrder(2, id)
            }
        }
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        // Rx streams bound through this transformer end when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThreadPayBack(event: PayEvent?) {
        // Any payment event, including a null one, triggers the presenter's onCourseStop call.
        presenter?.onCourseStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThreadPlay(status: PlayStatus?) {
        // Only a PLAY status is forwarded, with the current course id, which is null before the
        // first load.
        if (status == PlayStatus.PLAY) {
            presenter?.onCourseStart(course?.id)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the player when the activity leaves the foreground and stops any refresh still
        // running, so the indicator is not left spinning.
        findViewById<AudioPalyerView>(R.id.activity_audio_detail_player).release()
        findViewById<SmartRefreshLayout>(R.id.activity_audio_detail_refresh_layout).finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the player and refreshes the VIP block on every return to the foreground; the
        // course may still be null before the first load.
        findViewById<AudioPalyerView>(R.id.activity_audio_detail_player).resume()
        findViewById<VipView>(R.id.activity_audio_detail_vip_layout).updateVip(course)
    }

    override fun onShareClick() {
        if (DebounceState.isFastClick()) {
            return
        }
        course?.run {
            // The dialog callback captures the current course, so a later platform tap shares that
            // course's shareBean.
            val dialog = ShareMenusDialog.newInstance(0).setCallback(ShareMenuListener(this, this@AudioDetailActivity))
            dialog.show(supportFragmentManager, "share")
        }
    }

    override fun onLikeClick() {
        // A course already praised (isPraise == 1) is not liked again.
        if (course?.isPraise == 1) {
            return
        }
        val cacheId = course?.id ?: return
        presenter?.onCourseLike(cacheId)
    }

    override fun onCourseCollected(success: Boolean?, courseId: String?) {
        if (course == null) return
        // On success the favourite flag toggles. A course with isFavorite == 1 becomes 0 and
        // favoriteCount drops by one. Otherwise the flag becomes 1 and the count rises by one,
        // e.g. 5 becomes 6. A false or null success changes nothing.
        if (success == true) {
            if (course != null && course?.isFavorite == 1) {
                this.showActivityToast("取消收藏成功")
                EventBus.getDefault().post(CourseEvent.COURSE_COLLECT.also { it.data = courseId })
                course?.isFavorite = 0
                if (course != null) course!!.favoriteCount = course!!.favoriteCount!! - 1
            } else {
                this.showActivityToast("收藏成功")
                EventBus.getDefault().post(CourseEvent.COURSE_COLLECT_DISMISS.also { it.data = courseId })
                course?.isFavorite = 1
                if (course != null) course!!.favoriteCount = course!!.favoriteCount!! + 1
            }
            findViewById<LikeCollectShareView>(R.id.act_audio_detail_kcs).setData(course)
        }
    }

    override fun onCourseCancelled(success: Boolean?, courseId: String?) {
        if (course == null) return
        // Handles the like result. On success praiseCount rises by one and isPraise becomes 1,
        // which makes later onLikeClick calls return early.
        if (success!!) {
            ToastUtils2.showIn(this, "点赞成功")
            EventBus.getDefault().post(CourseEvent.COURSE_PRAISE.also { it.data = courseId })
            if (course != null) course!!.praiseCount = course!!.praiseCount!! + 1
            course?.isPraise = 1
            findViewById<LikeCollectShareView>(R.id.act_audio_detail_kcs).setData(course)
        }
    }

    override fun onCourseJoined(success: Boolean?, courseId: String?) {
        if (course == null) return
        // Any non-null result, true or false, is counted: shareCount rises by one and COURSE_SHARE
        // is posted with the course id.
        if (success != null) {
            EventBus.getDefault().post(CourseEvent.COURSE_SHARE.also { it.data = courseId })
            if (course != null) course!!.shareCount = course!!.shareCount!! + 1
            findViewById<LikeCollectShareView>(R.id.act_audio_detail_kcs).setData(course)
        }
    }

    override fun onBuy() {
        course?.run {
            // Uses the same subject-or-course choice as onCoinExchange, but with pay type 1.
            if (!subjectId.isNullOrEmpty() && "0" != subjectId) {
                CourseRoutes.openConfirmOrder(1, subjectId)
            } else {
                CourseRoutes.openConfirmOrder(1, id)
            }
        }
    }

    override fun onLearn() {

    }

    override fun onPaymentResult(success: Boolean, bean: PaymentBean?) {
        showLoading(false)
        // Opens the cashier page with the returned redirect URL whenever a bean is present. The
        // success flag itself is not checked.
        if (bean != null) {
            H5Router.openCashier(this, bean.redirectUrl)
        }
    }

    override fun onCourseRefresh(success: Boolean) {
        showLoading(false)
        if (success) {
            ToastUtils2.show("购买成功")
            // Marks the stored course as bought and hides the pay bar; the rest of the page is not
            // rebound.
            course?.isBuyed = 1
            findViewById<MingSpecialPayView>(R.id.activity_audio_detail_buy).visibility = View.GONE
        }
    }

    override fun loadCourses() {
        // Lets other code start a reload by showing the refresh indicator.
        findViewById<SmartRefreshLayout>(R.id.activity_audio_detail_refresh_layout).autoRefresh()
    }

    /**
     * Connects the share-menu dialog to ShareController: the chosen platform shares the course's
     * shareBean, and the start of sharing is reported back to the activity through the presenter.
     */
    private class ShareMenuListener internal constructor(
        private val course: Course, private val activity: AudioDetailActivity
    ) : ShareMenusDialog.ShareCallback {
        override fun onShareSelected(formType: SHARE_MEDIA) {
            ShareController(course.shareBean)
                .withListener(ShareCallback(activity, course))
                .share2(activity, formType)
        }

        private class ShareCallback
        internal constructor(
            private val context: AudioDetailActivity,
            private val course: Course
        ) : ShareController.ShareStartListener {

            override fun onStartShare() {
                // Reports the share only while the activity still has a loaded course with an id,
                // but it sends the id of the course captured when the dialog opened.
                context.course?.id?.also {
                    context.presenter?.onCourseShare(course.id)
                }
            }
        }
    }
}
