/*
 * Base screen that lets a subclass supply the content layout and loads a course detail plus a
 * paged course list through the presenter, driven by pull-to-refresh. onRefresh resets to page 1
 * and requests both; onLoadMore requests the next page. refreshMode remembers which of the two is
 * in flight, so showCourseList ends the matching gesture. The loaded course feeds the cover, pay
 * and expert views and the share, buy and cover actions, while lastCourse feeds onLearn. A
 * PayEvent reloads user info, and onUserInfoLoaded refreshes everything again.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.LayoutInflater
import org.jetbrains.anko.internals.AnkoInternals
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.event.PayEvent
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import com.aldavik.course.entity.PaymentBean
import com.aldavik.course.mvp.ui.view.MingSpecialCoverView
import com.aldavik.course.mvp.ui.view.MingSpecialPayView
import com.umeng.socialize.bean.SHARE_MEDIA
import contract.SubjectCourseContract
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.course_activity_base_special.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.navigation.H5Router
import app.course.CourseNavigator
import org.greenrobot.eventbus.ThreadMode
import app.presenter4.SubjectCoursePresenter
import app.router.CourseRoutes
import com.trello.rxlifecycle3.LifecycleTransformer
import app.download.ShareController
import app.util.DebounceState as ClickGuard
import app.util.ToastUtils2

abstract class SpecialBaseActivity : CommonActivity<SubjectCoursePresenter>(),
    OnRefreshLoadMoreListener, SubjectCourseContract.View2, MingSpecialCoverView.CoverViewListener,
    MingSpecialPayView.PayActionListener {

    /**
     * Layout inflated into the content container in initViews; each subclass returns its own.
     */
    abstract fun getContentLayoutId(): Int

    private var courseId: String? = null

    /**
     * Set by showCourseDetail; until the detail arrives, cover, share, buy and coin actions do
     * nothing.
     */
    private var course: Course? = null

    /**
     * First course of the latest first page; the target of onLearn.
     */
    private var lastCourse: Course? = null

    override fun getLayoutId(): Int {
        return R.layout.course_activity_base_special
    }

    /**
     * True while the latest request is a refresh and false for load-more; subclasses read it to
     * replace or append their list.
     */
    var refreshMode = true

    private val pageSize: Int = 20

    /**
     * Starts at 1; onRefresh resets it, and onLoadMore advances it before requesting. Example: a
     * refresh and then two load-mores ask for pages 1, 2 and 3, 20 items each.
     */
    private var pageNo: Int = 1

    override fun initViews() {
        course_activity_base_special_content.addView(LayoutInflater.from(this)
            .inflate(getContentLayoutId(), null))
        course_activity_base_special_title_bar.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onMenuClick() {
            }

            override fun onBackClick() {
                finish()
            }

        })
        course_activity_base_special_refresh_view.setOnRefreshLoadMoreListener(this)
        course_activity_base_special_top_view.setOnCoverViewListener(this)
        course_activity_base_special_pay_view.setOnPayViewListener(this)
    }

    override fun onLearn() {
        if (ClickGuard.isDebounced()) return

        // courseType 1 maps to video and 2 to audio; any other value, or no lastCourse, passes
        // null.
        val courseType = if (lastCourse?.courseType == 1)
            CourseType.COURSE_VIDEO else if (lastCourse?.courseType == 2)
            CourseType.COURSE_AUDIO else null
        CourseNavigator.navigateTo(this@SpecialBaseActivity,
            courseType, lastCourse?.id, lastCourse?.courseChannelId, true)
    }

    override fun onCoverClick() {
        if (ClickGuard.isDebounced()) return

        val mCourse = course ?: return
        AnkoInternals.internalStartActivity(this@SpecialBaseActivity, ExpertIntroductActivity::class.java, arrayOf("subject" to mCourse))
    }

    override fun onShare() {
        if (ClickGuard.isDebounced()) return

        val mCourse = course ?: return
        // When a share target is picked, the course's shareBean is shared, and when sharing starts
        // the course id goes to collectCourse.
        val dialog = ShareMenusDialog.newInstance(0)
            .setCallback(ShareMenuCallback(mCourse, this))
        dialog.show(supportFragmentManager, "share")
    }

    override fun onBuy() {
        if (ClickGuard.isDebounced()) return

        // Both order actions open the same confirm screen, with 1 for buying and 2 for coin
        // exchange.
        course?.also { CourseRoutes.openConfirmOrder(1, it.id) }
    }

    override fun onCoinExchange() {
        if (ClickGuard.isDebounced()) return

        course?.also { CourseRoutes.openConfirmOrder(2, it.id) }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        val id = courseId
        // The run block's value is the result of its last call, which is null whenever presenter
        // is null; then, as with a null courseId, the refresh is ended at once instead of being
        // left open.
        if (id == null || run {
                refreshMode = true
                pageNo = 1
                presenter?.loadCourseDetail(id)
                presenter?.loadCourseList(id, pageNo, pageSize)
            } == null) {
            course_activity_base_special_refresh_view.finishRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val id = courseId
        if (id == null || run {
                refreshMode = false
                // pageNo advances before the request; a null courseId or presenter ends the
                // load-more at once.
                pageNo++
                presenter?.loadCourseList(id, pageNo, pageSize)
            } == null) {
            course_activity_base_special_refresh_view.finishLoadMore()
        }
    }

    override fun showCourseDetail(course: Course?) {
        // The refresh is also ended here, because detail and list come back through separate
        // calls.
        course_activity_base_special_refresh_view.finishRefresh()
        course?.also {
            this.course = it
            course_activity_base_special_pay_view.bindCourse(it, false)
            course_activity_base_special_top_view.setCourse(it)
            course_activity_base_special_expert_view.bindExpert(it)
        }
    }

    override fun showCourseList(result: List<Course>?, size: Int?) {
        // refreshMode records which request produced this list, so the matching end call is made:
        // finishRefresh() after refresh, finishLoadMore() after load-more.
        if (refreshMode)
            course_activity_base_special_refresh_view.finishRefresh()
        else
            course_activity_base_special_refresh_view.finishLoadMore()
        if (result == null || result.isEmpty()) {

            // A null or empty page, after refresh or load-more, turns off further loading in the
            // layout.
            course_activity_base_special_refresh_view.finishLoadMoreWithNoMoreData()
        }
        // lastCourse becomes the first item of the first page, so after a load-more it
        // is still the list's first course. onLearn opens it.
        if (refreshMode && result != null && result.size > 0) {
            lastCourse = result[0]
        }
    }

    override fun onPurchaseChecked(z: Boolean) {
        showLoading(false)
        if (z) {
            ToastUtils2.showMessage("购买成功")
            // isBuyed is set locally so the pay view rebinds as purchased without reloading the
            // detail.
            course?.isBuyed = 1
            course_activity_base_special_pay_view.bindCourse(course, false)
        }
    }

    override fun onPaymentResult(z: Boolean, bean: PaymentBean?) {
        showLoading(false)
        // The cashier opens whenever a bean comes back, whatever z is, using its redirectUrl.
        bean?.also {
            H5Router.openCashier(this, it.redirectUrl)
        }
    }

    override fun onUserInfoLoaded() {
        // Goes through onRefresh, so detail and list reload from page 1.
        course_activity_base_special_refresh_view.autoRefresh()
    }

    override fun initData() {
        courseId = intent.getStringExtra("courseId")
        presenter?.cancelCollect(courseId)
        // The first load comes from this autoRefresh, not from a direct presenter call.
        course_activity_base_special_refresh_view.autoRefresh()
    }

    override fun createPresenter(): SubjectCoursePresenter? {
        return SubjectCoursePresenter(this)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }


    /**
     * Runs on the main thread for each PayEvent and asks the presenter to reload user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThreadPayBack(event: PayEvent?) {
        presenter?.loadUserInfo()
    }

    /**
     * Holds the course and activity for the share dialog; the nested classes reach the activity's
     * presenter only through presenterOf.
     */
    class ShareMenuCallback(
        private var course: Course, private val activity: SpecialBaseActivity) : ShareMenusDialog.ShareCallback {

        class ShareCompleteCallback(
            private var course: Course, private val activity: SpecialBaseActivity) : ShareController.ShareStartListener {

            override fun onStartShare() {
                course.id?.also {
                    presenterOf(activity)?.collectCourse(it)
                }
            }
        }

        override fun onShareSelected(shareMedia: SHARE_MEDIA) {
            ShareController(course.shareBean)
                .withListener(ShareCompleteCallback(course, activity))
                .share2(activity, shareMedia)
        }
    }

    companion object {
        @JvmStatic
        fun presenterOf(activity: SpecialBaseActivity): SubjectCoursePresenter? {
            return activity.presenter
        }
    }
}
