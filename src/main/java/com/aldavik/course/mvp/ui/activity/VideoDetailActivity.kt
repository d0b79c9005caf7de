/*
 * Plays one course video and shows its name, a like/collect/share bar, a purchase bar, a subject
 * link, a VIP hint and an HTML introduction. initData reads courseId from the intent and asks
 * CourseDetailPresenter for the course. onCourseInfoLoaded stores the course in a field and binds
 * every view to it. Click handlers send requests through the presenter, and the result callbacks
 * change that shared course in place and redraw the bar. A PayEvent reloads user info, and
 * onUserInfoLoaded then reloads the course, while Jzvd is paused, resumed and released along with
 * the activity lifecycle.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.jzvd.Jzvd
import cn.jzvd.JZDataSource
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.event.CourseEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import com.aldavik.course.entity.PaymentBean
import com.aldavik.course.entity.htmlHead
import com.aldavik.course.mvp.ui.view.CollegeSubjectView
import com.aldavik.course.mvp.ui.view.LikeCollectShareView
import com.aldavik.course.mvp.ui.view.MingSpecialPayView
import com.aldavik.course.mvp.ui.view.VipView
import com.aldavik.course.mvp.ui.view.video.CustomVideoView
import com.umeng.socialize.bean.SHARE_MEDIA
import contract.CourseDetailContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.dialog.StoreGuard
import app.image.loadUrl
import app.navigation.H5Router
import app.navigation.PrivacyInitializer
import app.course.CourseNavigator.navigateTo
import org.greenrobot.eventbus.ThreadMode
import app.presenter4.CourseDetailPresenter
import app.router.CourseRoutes
import app.download.ShareController
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent

@Route(path = "/course/VideoDetailActivity")
class VideoDetailActivity : CommonActivity<CourseDetailPresenter>(), CourseDetailContract.View,
    LikeCollectShareView.LikeCollectShareListener, MingSpecialPayView.PayActionListener, CustomVideoView.VideoListener {

    override fun initViews() {

        //计算视频宽高
        val videoLp = findViewById<LinearLayout>(R.id.course_act_detail_jz_video_layout).layoutParams
        // The height is the screen width times 9/16, for a 16:9 frame. For example, a width of
        // 1080 gives 1080*9 = 9720, and 9720/16 = 607 after integer division.
        videoLp.height = ScreenUtils.screenWidth1 * 9 / 16

        findViewById<CustomVideoView>(R.id.course_act_detail_jz_video).let {
            it.setOnCustomVideoViewListener(this)
            // The player itself gets the same 16:9 height as its container.
            it.layoutParams.height = ScreenUtils.screenWidth1 * 9 / 16
        }

        // The pay view is looked up twice: here to hide its share button, and below to register
        // this activity as its listener.
        findViewById<MingSpecialPayView>(R.id.course_act_video_detail_buy).run {
            hideShareButton()
        }
        findViewById<LikeCollectShareView>(R.id.course_act_video_detail_lcs).setOnLCSViewListener(this)
        findViewById<MingSpecialPayView>(R.id.course_act_video_detail_buy).run {
            setOnPayViewListener(this@VideoDetailActivity)
        }
        findViewById<VipView>(R.id.course_activity_video_detail_vip_layout).setViewOnClickListener {
            onVipClick()
        }

        findViewById<CollegeSubjectView>(R.id.course_activity_video_detail_subject_layout).setViewOnClickListener {
            onSubjectClick()
        }
    }

    @Suppress("canBeVal", "CanBeVal")
    private var courseId: String? = null
    /**
     * The loaded course, shared by every callback. It stays null until onCourseInfoLoaded
     * succeeds, so the click handlers return early while it is null.
     */
    private var course: Course? = null

    override fun getLayoutId() = R.layout.course_activity_video_detail

    override fun initData() {
        //首先结束播放页面
        EventBus.getDefault().post(CourseEvent.COURSE_STOP)
        //获取课程信息
        courseId = intent.getStringExtra("courseId")
        // A missing or empty id finishes the activity and skips both presenter calls below.
        if (courseId.isNullOrEmpty()){
            finish()
            return
        }

        // Both requests use the non-empty id checked above.
        presenter?.loadCourseInfo(courseId!!)
        presenter?.cancelCollect(courseId!!)
    }

    override fun createPresenter(): CourseDetailPresenter? {
        return CourseDetailPresenter(this)
    }

    /**
     * Result of the favorite toggle started in onCollectionClick. On success, isFavorite flips
     * between 1 and 0 and favoriteCount moves by one in the same direction, e.g. isFavorite 1 with
     * count 5 becomes 0 with count 4.
     */
    override fun onCourseAccessChecked(isSuccess: Boolean) {
        showLoading(false)
        if (!isSuccess){
            return
        }

        course?.let {
            val actionFlg = (it.isFavorite == 1)
            if (actionFlg){
                course?.isFavorite = 0
                course?.favoriteCount = course?.favoriteCount!! - 1
                ToastUtils2.showMessage("已取消收藏")
            }else{
                course?.isFavorite = 1
                course?.favoriteCount = course?.favoriteCount!! + 1
                ToastUtils2.showMessage("收藏成功")
            }

            findViewById<LikeCollectShareView>(R.id.course_act_video_detail_lcs).setData(course)
        }
    }

    /**
     * Whatever isSucces is, a non-null paymentBean opens the cashier page at its redirectUrl.
     */
    override fun onPaymentResult(isSucces: Boolean, paymentBean: PaymentBean?) {
        showLoading(false)

        paymentBean?.let {
            H5Router.openCashier(this,it.redirectUrl)

        }
    }

    /**
     * A failure leaves the screen as it is, and a success with a null course closes it. Otherwise
     * the new course replaces the stored one and every view is rebound. This runs again when
     * onUserInfoLoaded reloads the course.
     */
    override fun onCourseInfoLoaded(isSuccess: Boolean, course: Course?) {
        if (!isSuccess){
            return
        }
        if (course == null){
            finish()
            return
        }

       this.course = course

        findViewById<TextView>(R.id.course_activity_video_detail_name).text = this.course?.name
        findViewById<LikeCollectShareView>(R.id.course_act_video_detail_lcs).setData(this.course)

        //1.初始化购买
        findViewById<MingSpecialPayView>(R.id.course_act_video_detail_buy).bindCourse(this.course, false, false)

        //2.加载专题信息
        val fromSubject = intent.getBooleanExtra("fromSubject",false)
        // fromSubject comes from the intent and defaults to false.
        findViewById<CollegeSubjectView>(R.id.course_activity_video_detail_subject_layout).bindCourse(course,fromSubject)

        //3.加载视频
        loadVideo(course)
        //4.加载vip信息
        findViewById<VipView>(R.id.course_activity_video_detail_vip_layout).updateVip(this.course)
        //5.加载完成后加载html文本
        findViewById<NoScrollWebView>(R.id.course_act_video_detail_web).run {
            loadDataWithBaseURL(null,htmlHead+course.subjectIntroduction,"text/html", "UTF-8","")
        }

    }

    /**
     * When the video finishes, a view is recorded for the id taken from the intent.
     */
    override fun onPlayFinished() {
        courseId?.let {
            presenter?.recordCourseView(it)
        }
    }

    /**
     * On success, praiseCount rises by one and isPraise becomes 1, so onLikeClick ignores any
     * later clicks.
     */
    override fun onSubmitApplyResult(isSuccess: Boolean) {
        showLoading(false)
        if (!isSuccess){
            return
        }
        ToastUtils2.showMessage("点赞成功")
        course?.let {
            it.praiseCount = it.praiseCount + 1
            it.isPraise = 1
            findViewById<LikeCollectShareView>(R.id.course_act_video_detail_lcs).setData(it)
        }
    }

    /**
     * On success, the course is marked as bought and the purchase bar is hidden.
     */
    override fun onPurchaseChecked(isSuccess: Boolean) {
        showLoading(false)
        if (!isSuccess){
            return
        }
        ToastUtils2.showMessage("购买成功")
        course?.isBuyed = 1
        findViewById<MingSpecialPayView>(R.id.course_act_video_detail_buy).visibility = View.GONE
    }

    /**
     * Any non-null isSuccess adds one to shareCount, e.g. 3 becomes 4, and the bar is redrawn. A
     * course that is not loaded yet is left untouched.
     */
    override fun onCollectResult(isSuccess: Boolean?, courseId: String?) {
        if (course == null){
            return
        }

        isSuccess?.let {
            course?.shareCount = course?.shareCount!! + 1
            findViewById<LikeCollectShareView>(R.id.course_act_video_detail_lcs).setData(course)
        }
    }

    /**
     * Reloads the course for the stored id, so onCourseInfoLoaded rebinds all views with fresh
     * data.
     */
    override fun onUserInfoLoaded() {
        courseId?.let {
            presenter?.loadCourseInfo(it)
        }
    }

    /**
     * 加载视频
     */
    private var autoPlay = true
    /**
     * autoPlay starts as true and is cleared only after the first automatic start. Later reloads
     * set up the player again without starting it, and a course that needs payment is never
     * started here.
     */
    private fun loadVideo(course: Course){
        // The Jzvd Wi-Fi tip is marked as already shown before setup.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        //加载视频数据
        val proxyServer = PrivacyInitializer.instance.getProxyServer()
        // getProxyUrl is called only when a proxy server exists. Otherwise the course file path is passed to JZDataSource.
        val jzDataSource = JZDataSource(proxyServer?.getProxyUrl(course.filePath) ?: course.filePath)
        jzDataSource.title = course.name
        findViewById<CustomVideoView>(R.id.course_act_detail_jz_video).setUp(jzDataSource, 0)
        //封面
        val coverView = findViewById<CustomVideoView>(R.id.course_act_detail_jz_video).posterImageView
        // The poster image shows the course's picPropaganda until playback starts.
        coverView.loadUrl(course.picPropaganda, true)

        if (autoPlay){
            if (!course.needPay()){
                findViewById<CustomVideoView>(R.id.course_act_detail_jz_video).startVideo()
                autoPlay = false
            }
        }
    }

    /**
     * 分享点击时回调
     */
    override fun onShareClick() {
        // The share dialog opens only once the course is loaded; the chosen medium goes to
        // ShareMediaListener.
        this.course?.let {
            ShareMenusDialog.newInstance(0)
                .setCallback(ShareMediaListener(it, this))
                .show(this@VideoDetailActivity.supportFragmentManager, "share")
        }

    }

    /**
     * 分享媒介的回调
     */
    class ShareMediaListener(private val course: Course,private val activity: VideoDetailActivity) : ShareMenusDialog.ShareCallback {
        /**
         * Shares the course's shareBean on the chosen medium and registers ShareSuccessCallback
         * for when sharing starts.
         */
        override fun onShareSelected(shareMedia: SHARE_MEDIA) {
            //分享链式调用
            ShareController(course.shareBean)
                .withListener(ShareSuccessCallback(course,activity))
                .share2(activity, shareMedia)
        }

        private class ShareSuccessCallback(private val course: Course,private val activity: VideoDetailActivity) : ShareController.ShareStartListener {

            /**
             * Calls collectCourse as soon as sharing starts, not when it ends, and does nothing if
             * the course has no id.
             */
            override fun onStartShare() {
                course.id?.let { id ->
                    activity.presenter?.collectCourse(id)
                }
            }
        }
    }

    /**
     * 点赞
     */
    override fun onLikeClick() {
        // Returns early for a debounced click, a course that is not loaded, or one already liked.
        // Otherwise loading shows until onSubmitApplyResult hides it.
        if (DebounceState.isDebounced()){
            return
        }
        if (course == null){
            return
        }
        if (course?.isPraise == 1){
            return
        }

        showLoading(true)

        presenter?.submitApply(course!!.id!!)
    }

    /**
     * 收藏
     */
    override fun onCollectionClick() {
        // Returns early for a debounced click or a course that is not loaded.
        if (DebounceState.isDebounced()){
            return
        }
        if (course == null){
            return
        }

        showLoading(true)
        // The current isFavorite is sent along. onCourseAccessChecked flips it and the count only on
        // success.
        presenter?.checkCourseAccess(course!!.id!!, course!!.isFavorite)
    }

    /**
     * 立即兑换
     */
    override fun onCoinExchange() {
        // The confirm order opens with type 2 here and type 1 in onBuy. The target is the subject
        // when subjectId is set and not "0"; otherwise it is the course id itself.
        course?.let {
            if (it.subjectId.isNullOrEmpty() || "0" == it.subjectId){
                CourseRoutes.openConfirmOrder(2, it.id)
            }else{
                CourseRoutes.openConfirmOrder(2, it.subjectId)
            }
        }
    }

    /**
     * 立即学习
     */
    override fun onLearn() {
    }

    /**
     * 立即购买
     */
    override fun onBuy() {
        course?.let {
            if (it.subjectId.isNullOrEmpty() || "0" == it.subjectId){
                CourseRoutes.openConfirmOrder(1, it.id)
            }else{
                CourseRoutes.openConfirmOrder(1, it.subjectId)
            }
        }
    }

    override fun onShare() {
        // The pay view's share action uses the same dialog as the bar's share button.
        onShareClick()
    }

    /**
     * The player asks this before playing. It returns false while no course is loaded and for any
     * course that needs payment.
     */
    override fun isPlayAllowed(): Boolean {
        if (course == null){
            return false
        }
        course?.let {
            if (it.needPay()) {
                // Playback is refused either way. The toast appears only when checkClinic
                // returns false.
                val alreadyShowStoreAlert = StoreGuard.checkClinic(supportFragmentManager)
                if (!alreadyShowStoreAlert) {
                    ToastUtils2.showMessage("需要支付才能播放")
                }
                return false
            }
        }

        return true
    }

    //跳转专题
    private fun onSubjectClick(){

        // Debounced clicks are ignored, but an unloaded course still navigates, with a null
        // subjectId.
        if (DebounceState.isDebounced()){
            return
        }

        // isOnline 1 picks the online subject type. Anything else, including a null course, picks
        // the offline type.
        val type = if (course?.isOnline == 1) CourseType.SUBJECT_COLLEGE_ONLINE
            else CourseType.SUBJECT_COLLEGE_UNLINE

        navigateTo(this, type, course?.subjectId, course?.courseChannelId)
    }

    private fun onVipClick() {
        H5Router.openMemberIntro()
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        // Rx streams bound through this transformer end when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY)
    }

    override fun onBackPressed() {
        // The video player gets the first chance at the back press.
        try {
            // When Jzvd.backPress() returns true, the back press is consumed. Any exception from it is
            // swallowed so back still reaches super.
            if (Jzvd.backPress()) {
                return
            }
        } catch (ignored: Exception) {
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Jzvd.releaseAllVideos() runs before super.onDestroy().
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * Runs on the main thread for each PayEvent. The event's content is not read, and user info is
     * reloaded after any payment event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThreadPayBack(event: PayEvent?) {
        presenter?.loadUserInfo()
    }

    override fun onPause() {
        // Jzvd.goOnPlayOnPause() and Jzvd.goOnPlayOnResume() pair with onPause and onResume.
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The VIP hint is refreshed on every resume with whatever course is stored, which is null
        // before the first load.
        Jzvd.goOnPlayOnResume()

        //更新vip提示显示状态
        findViewById<VipView>(R.id.course_activity_video_detail_vip_layout).updateVip(this.course)
    }
}
