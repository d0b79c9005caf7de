/*
 * Routes a tapped push notification to the screen it describes, then closes itself.
 * startFromPushMsg builds a PushBean from the message map and passes it in the "msg" extra, while
 * start relaunches using the bean already held in the companion. initData prefers that stored
 * bean, and otherwise reads the extra and sends the user to the splash screen when no app task or
 * session exists. pushBean() dispatches on jumpType and jumpAddressType, turning the jumpAddress
 * JSON into entities through parseJumpAddress. Most branches open a route and finish at once, but
 * item and live lookups wait for the presenter to call onItemStatus or onLiveStatus.
 */
package com.aldavik.common.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.presenter.ContentPresenter
import app.router.AppRoutes
import app.router.ClinicRoutes
import app.router.CourseRoutes
import app.router.DeviceRoutes as ModuleRoutes
import app.router.OldWebRoutes
import app.router.WebRoutes
import app.core.UserSession
import app.util.LogUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.common.CommonActivity
import com.aldavik.common.R
import com.aldavik.common.entity.AdCourse
import com.aldavik.common.entity.AdProject
import com.aldavik.common.entity.JumpAddress
import com.aldavik.common.entity.LiveBean
import com.aldavik.common.entity.PushBean
import com.aldavik.common.entity.PushNewsBean
import com.aldavik.common.entity.UserBean
import feed.ItemStatusContracts as ItemStatusContract
import org.json.JSONObject
import ui.dialog.StoreGuard
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * Implements ItemStatusView so that presenter lookups started by onItemAction and onMessage report
 * back to this activity.
 */
class PushJumpActivity : CommonActivity<ContentPresenter>(), ItemStatusContract.ItemStatusView {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        // On API 26 and above no orientation is requested, so the activity keeps the orientation
        // the system gives it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖屏显示
        }
        // Tapping anywhere on the root closes the screen, which also lets the user leave while a
        // presenter lookup is still pending.
        findViewById<View>(R.id.common_act_push_jump_root).setOnClickListener { v: View? -> finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_acticity_push_jump
    }

    override fun createPresenter(): ContentPresenter? {
        return ContentPresenter(this)
    }

    /**
     * Each subclass captures its generic argument so Gson can read the concrete entity type from
     * it.
     */
    private class PushNewsTypeToken : TypeToken<PushNewsBean>()

    private class AdProjectTypeToken : TypeToken<AdProject>()

    private class AdCourseTypeToken : TypeToken<AdCourse>()

    private class JumpAddressTypeToken : TypeToken<JumpAddress>()

    /**
     * A stored companion bean wins over the intent extra, which is how start() relaunches without
     * an extra.
     */
    override fun initData() {
        if (pushBean != null) {
            pushBean()
            return
        }
        /**
         * The "msg" key must match the one startFromPushMsg uses when it puts the bean in the
         * bundle.
         */
        val serializableExtra = intent.getSerializableExtra("msg")
        if (serializableExtra == null) {
            finish()
            return
        }
        /**
         * The bean is stored before the session check, so on the splash path it stays in the
         * companion for a later start() call.
         */
        pushBean = serializableExtra as PushBean?
        if (!isAppTaskRunning(applicationContext) || UserSession.getSessionUserId().isNullOrEmpty()) {
            AppRoutes.openSplash()
            finish()
            return
        }
        pushBean()
    }

    /**
     * Scans up to 10 running tasks. It skips tasks whose base activity is this class or one of the
     * push entry activities, and returns true only for a remaining task whose base belongs to this
     * package. Any exception is printed and gives false, which sends initData down the splash
     * path.
     */
    fun isAppTaskRunning(context: Context): Boolean {
        try {
            val topActivityName = PushJumpActivity::class.java.name
            val packageName = packageName
            val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val tasks = am.getRunningTasks(10)
            for (task in tasks) {
                val baseActivity = task.baseActivity ?: continue
                val className = baseActivity.className
                // 过滤跳转的activity
                if (className == topActivityName
                    || className == "com.aldavik.push.activity.MiPushActivity"
                    || className == topActivityName || className == "com.aldavik.push.activity.CustomPushActivity"
                ) {
                    continue
                }
                if (baseActivity.packageName == packageName) {
                    return true
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * jumpType "2" opens the old web page, "1" dispatches on jumpAddressType, and any other value
     * leaves the let block without opening anything or finishing, so the screen stays until the
     * root view is tapped.
     */
    fun pushBean() {
        val pushBean = pushBean
        if (pushBean == null) {
            finish()
            return
        }
        pushBean.let {
            if (it.jumpType == "2") {
                val jumpLink = it.jumpLink
                if (null != jumpLink) {
                    OldWebRoutes.openOldWeb(jumpLink)
                }
                // The early return skips the clear at the end of the method, so the field is
                // cleared here.
                PushJumpActivity.pushBean = null
                finish()
                return
            }
            if (!"1".equals(it.jumpType)) {
                return@let
            }
            // A null jumpAddressType becomes 0, which falls to the else branch. Non-numeric text
            // such as "a1" makes toInt throw.
            val addressType = it.jumpAddressType?.toInt() ?: 0
            // 按跳转地址类型分发
            when (addressType) {
                1 -> {
                    H5Router.openMessageList()
                    finish()
                }

                2 -> {
                    H5Router.openManageHandbook()
                    finish()
                }

                // Types 3 and 4 both parse with key 4, so both read jumpAddress as a PushNewsBean.
                3 -> jumpToNews(parseJumpAddress(4, it.jumpAddress))
                4 -> jumpToArticle(parseJumpAddress(4, it.jumpAddress))
                5 -> {
                    AppRoutes.openNewsList()
                    finish()
                }

                6 -> {
                    // A missing id in the parsed project makes the !! below throw before the
                    // presenter is called.
                    val project: AdProject = parseJumpAddress(6, it.jumpAddress)
                    // Types 6, 7 with moduleType 1, 34, and articleType 2 do not finish
                    // here; onItemStatus and onLiveStatus finish whenever they are called, and
                    // tapping the root view always does.
                    presenter?.onItemAction(project.id!!, null, null)
                }

                // Parsed as an AdCourse, and jumpToCourse decides whether it finishes immediately
                // or waits for onItemStatus.
                7 -> jumpToCourse(parseJumpAddress(7, it.jumpAddress))

                8 -> {
                    ClinicRoutes.openMyClinic()
                    finish()
                }

                9 -> {
                    val jumpLink = it.jumpLink
                    if (null != jumpLink) {
                        WebRoutes.openWeb(jumpLink, "活动")
                    }
                    finish()
                }

                10 -> {
                    H5Router.openPopularScienceChannel()
                    finish()
                }

                11 -> {
                    ClinicRoutes.openAllPatients(false)
                    finish()
                }

                12 -> {
                    H5Router.openShopProfile()
                    finish()
                }

                13 -> {
                    H5Router.openMoreServices()
                    finish()
                }

                14 -> {
                    AppRoutes.openMain()
                    finish()
                }

                15 -> {
                    AppRoutes.openProjectList()
                    finish()
                }

                // jumpAfterLogin finishes the activity itself or leaves that to the guard
                // listener, so there is no finish() here.
                16 -> jumpAfterLogin()

                17 -> {
                    H5Router.openButlerService()
                    finish()
                }

                18 -> {
                    H5Router.openSignIn()
                    finish()
                }

                19 -> {
                    AppRoutes.openMain(2, 9)
                    finish()
                }

                20 -> {
                    AppRoutes.openSubjectList("免费课程", 9)
                    finish()
                }

                21 -> {
                    AppRoutes.openSubjectList("系列课程", 10)
                    finish()
                }

                22 -> {
                    AppRoutes.openSubjectList("实操课程", 6)
                    finish()
                }

                23 -> {
                    AppRoutes.openSubjectList("线下培训", 8)
                    finish()
                }

                24 -> {
                    CourseRoutes.openSmallVideoDetail(null)
                    finish()
                }

                25 -> {
                    AppRoutes.openAudioList()
                    finish()
                }

                26 -> {
                    AppRoutes.openMain(3)
                    finish()
                }

                // jumpToAddPatient handles its own finish, as type 16 does.
                27 -> jumpToAddPatient()

                28 -> {
                    // jumpToMembership never finishes, so the caller does it for both of its
                    // outcomes.
                    jumpToMembership()
                    finish()
                }

                29 -> {
                    H5Router.openTopicList()
                    finish()
                }

                30 -> {
                    // jumpAddress must be valid JSON here. optString returns "" for a missing key,
                    // so nothing opens and the screen just closes.
                    val patientId = JSONObject(it.jumpAddress).optString("patientId")
                    if (!patientId.isNullOrEmpty()) {
                        H5Router.openPlatformPage(patientId)
                    }
                    finish()
                }

                31 -> {
                    ClinicRoutes.openAppointmentList()
                    finish()
                }

                32 -> {
                    ClinicRoutes.openConsultation()
                    finish()
                }

                34 -> {
                    // Blank input is checked before parsing, and both bail-outs clear the stored
                    // bean because they return past the final clear.
                    if (it.jumpAddress.isNullOrBlank()) {
                        PushJumpActivity.pushBean = null
                        finish()
                        return
                    }
                    val liveStreamingId = JSONObject(it.jumpAddress).optString("liveStreamingId")
                    if (liveStreamingId.isNullOrBlank()) {
                        PushJumpActivity.pushBean = null
                        finish()
                        return
                    }
                    // The live lookup goes through the presenter, and the screen stays open until
                    // its callback runs.
                    presenter?.onMessage(liveStreamingId)
                }

                36 -> {
                    if (!it.jumpAddress.isNullOrBlank()) {
                        // An absent shopOrderId still reaches openOrderDes as an empty string.
                        val shopOrderId = JSONObject(it.jumpAddress).optString("shopOrderId")
                        ClinicRoutes.openOrderDes(shopOrderId)
                    }
                    finish()
                }

                37 -> {
                    // A true result means the guard took over. The bean is cleared and the method
                    // returns without finishing, leaving that to the listener's onAction.
                    if (StoreGuard.checkWxMiniOpen(this, object : StoreGuard.ActionListener {
                            override fun onAction() {
                                finish()
                            }
                        })) {
                        PushJumpActivity.pushBean = null
                        return
                    }
                    AppRoutes.openHealthCalendar()
                    finish()
                }

                38 -> {
                    // The mini program check runs first, and the wallet check only runs when it
                    // passes.
                    if (StoreGuard.checkWxMiniOpen(this, object : StoreGuard.ActionListener {
                            override fun onAction() {
                                finish()
                            }
                        })) {
                        PushJumpActivity.pushBean = null
                        return
                    }
                    if (StoreGuard.checkWalletOpen(this, object : StoreGuard.ActionListener {
                            override fun onAction() {
                                finish()
                            }
                        }, false)) {
                        PushJumpActivity.pushBean = null
                        return
                    }
                    ClinicRoutes.openMallManager()
                    finish()
                }

                39 -> {
                    if (StoreGuard.checkWxMiniOpen(this, object : StoreGuard.ActionListener {
                            override fun onAction() {
                                finish()
                            }
                        })) {
                        PushJumpActivity.pushBean = null
                        return
                    }
                    ClinicRoutes.openMallManager()
                    finish()
                }

                40 -> {
                    // Opens without reading jumpAddress or jumpLink.
                    ModuleRoutes.EntranceRoutes.open()
                    finish()
                }

                41 -> {
                    // As in type 30, an unparseable jumpAddress throws, and a missing inspectNo
                    // opens nothing before finishing.
                    val inspectNo = JSONObject(it.jumpAddress).optString("inspectNo")
                    if (!inspectNo.isNullOrEmpty()) {
                        ModuleRoutes.BloodReportRoutes.openBloodReport(inspectNo)
                    }
                    finish()
                }

                else -> {
                    var url: String? = null
                    if (!it.jumpLink.isNullOrEmpty()) {
                        url = it.jumpLink
                    }
                    if (!url.isNullOrEmpty() && (url.startsWith("http") || url.startsWith("https"))) {
                        WebRoutes.openWeb(url, "")
                    }
                    finish()
                }
            }
        }
        // Reached by every branch that does not return early, including the ones still waiting on
        // the presenter, so a later start() finds no stale bean.
        PushJumpActivity.pushBean = null
    }

    /**
     * When the guard returns true its listener finishes. Otherwise a stored current user opens the
     * add-patient page, and the screen finishes either way.
     */
    fun jumpToAddPatient() {
        if (StoreGuard.checkWxMiniOpen(this, object : StoreGuard.ActionListener {
                override fun onAction() {
                    finish()
                }
            })) {
            return
        }
        val user: UserBean? = AppPrefs.getCurrentUserValue()
        if (null != user) {
            ClinicRoutes.openAddPatient(user)
        }
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> parseJumpAddress(jumpAddressType: Int, jumpAddress: String?): T {
        return when (jumpAddressType) {
            4 -> Gson().fromJson<PushNewsBean>(
                jumpAddress,
                PushNewsTypeToken().type
            ) as T

            6 -> Gson().fromJson<AdProject>(
                jumpAddress,
                AdProjectTypeToken().type
            ) as T

            7 -> Gson().fromJson<AdCourse>(
                jumpAddress,
                AdCourseTypeToken().type
            ) as T

            else -> Gson().fromJson<JumpAddress>(
                jumpAddress,
                JumpAddressTypeToken().type
            ) as T
        }
    }

    /**
     * When AppPrefs reports the mini program status as opened, the mini program is launched.
     * Otherwise the member introduction page opens.
     */
    fun jumpToMembership() {
        val memberStatus = AppPrefs.wxMiniOpenStatus
        if (memberStatus.isOpened) {
            H5Router.launchMiniProgram()
            return
        }
        H5Router.openMemberIntro()
    }

    /**
     * Types 1, 3 and 4 open a page and finish. Type 2 passes the news to the presenter so
     * onItemStatus chooses openArticleOrProject. Any other articleType does nothing and leaves the
     * screen open.
     */
    fun jumpToArticle(news: PushNewsBean) {
        when (news.articleType) {
            1 -> {
                H5Router.openNewsDetail(news.id)
                finish()
            }

            2 -> {
                presenter?.onItemAction(news.itemId, null, news)
            }

            3 -> {
                H5Router.openManageHandbook()
                finish()
            }

            4 -> {
                H5Router.openArticleDetail(news.id)
                finish()
            }
        }
    }

    /**
     * Same guard pattern: a true checkClinic result leaves finishing to the listener, and
     * otherwise the link page opens and the screen closes.
     */
    fun jumpAfterLogin() {
        if (StoreGuard.checkClinic(supportFragmentManager, object : StoreGuard.ActionListener {
                override fun onAction() {
                    finish()
                }
            })) {
            return
        }
        H5Router.openLink()
        finish()
    }

    /**
     * The checks run in order: moduleType 1, then subject, then courseType 1, then 2, then a
     * default video page. A course with isSubject 1 and courseType 2 therefore opens the special
     * page, not audio.
     */
    fun jumpToCourse(adCourse: AdCourse) {
        // This module path needs an itemId and the clinic guard. It then waits for onItemStatus,
        // which receives this adCourse and opens course detail.
        if (adCourse.moduleType == 1) {
            val itemId: String? = adCourse.itemId
            if (itemId.isNullOrEmpty()) {
                finish()
                return
            }
            if (StoreGuard.checkClinic(supportFragmentManager, object : StoreGuard.ActionListener {
                    override fun onAction() {
                        finish()
                    }
                })) {
                return
            }
            presenter?.onItemAction(itemId, adCourse, null)
            return
        }

        if (adCourse.isSubject == 1) {
            if (adCourse.isOnline == 1) {
                CourseRoutes.openSpecialOnLine(adCourse.id)
            } else {
                CourseRoutes.openSpecialUnderLine(adCourse.id)
            }
            finish()
            return
        }

        if (adCourse.courseType == 1) {
            // isSmallVideo is a nullable Boolean, and null is treated like false.
            if (adCourse.isSmallVideo == true) {
                CourseRoutes.openSmallVideoDetail(adCourse.id)
            } else {
                CourseRoutes.openVideoDetail(adCourse.id)
            }
            finish()
            return
        }

        if (adCourse.courseType == 2) {
            AppRoutes.openAudioDetail(adCourse.id)
            finish()
            return
        }

        CourseRoutes.openVideoDetail(adCourse.id)
        finish()
    }

    fun jumpToNews(news: PushNewsBean) {
        // Only authFlag 1 runs the clinic guard. Every other value opens the handbook detail
        // directly.
        if (news.authFlag == 1) {
            if (StoreGuard.checkClinic(supportFragmentManager, object : StoreGuard.ActionListener {
                    override fun onAction() {
                        finish()
                    }
                })) {
                return
            }
        }
        H5Router.openHandbookDetail(news.id, news.title)
        finish()
    }

    /**
     * The non-null argument chooses the route: adCourse opens course detail, news opens article or
     * project, and neither (the type 6 path) opens the project. A failed lookup opens nothing.
     */
    override fun onItemStatus(
        success: Boolean,
        authed: Boolean,
        itemId: String,
        adCourse: AdCourse?,
        news: PushNewsBean?
    ) {
        if (success) {
            if (adCourse != null) {
                // A missing course id or courseType makes these !! calls throw before finish runs.
                H5Router.openCourseDetail(authed, itemId, adCourse.id!!, adCourse.courseType!!)
            } else if (news != null) {
                H5Router.openArticleOrProject(authed, itemId, news.id)
            } else {
                H5Router.openProject(authed, itemId)
            }
        }
        finish()
    }

    /**
     * The live page only opens on success with data, but the screen closes either way.
     */
    override fun onLiveStatus(success: Boolean, data: LiveBean?) {
        if (success && data != null) {
            H5Router.openLiveDetail(
                data.id.toString(),
                data.liveStatus,
                data.terminalType,
                data.miniProgramAppId,
                data.jumpLink
            )
        }
        finish()
    }

    /**
     * Presenter streams composed with this transformer stop when the activity's lifecycle ends
     * them, so callbacks do not arrive after it is gone.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    /**
     * State held here is shared by every instance in the process and outlives any one activity.
     */
    companion object PushLauncher {

        /**
         * Shared by start, initData and pushBean(). It is non-null between receiving a push and
         * finishing its dispatch, or while it waits behind the splash screen.
         */
        private var pushBean: PushBean? = null
        private var pendingJumpAddress: String? = null

        /**
         * Does nothing without a stored bean. No extra is attached, so initData uses the stored
         * one. NEW_TASK is required when context is not an activity.
         */
        fun start(context: Context) {
            if (null == pushBean) {
                return
            }
            val intent = Intent(context, PushJumpActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun getPendingJumpAddress(): String? = pendingJumpAddress

        /**
         * Opens the new-patient dialog once per stored address and then clears it, so a second
         * call, or a blank address, does nothing.
         */
        fun consumePendingJump() {
            val pendingJumpAddress = getPendingJumpAddress()
            if (pendingJumpAddress.isNullOrBlank()) {
                return
            }
            ClinicRoutes.openNewPatientDialog(pendingJumpAddress)
            setPendingJumpAddress(null)
        }

        fun setPendingJumpAddress(address: String?) {
            pendingJumpAddress = address
        }

        /**
         * The stored bean is cleared first because initData prefers it. Otherwise an older push
         * would be dispatched instead of this message.
         */
        fun startFromPushMsg(context: Context?, msg: Map<String, String>) {
            if (null == context) {
                LogUtils2.warn("友盟推送消息跳转：context null...")
                return
            }
            pushBean = null

            val intent = Intent(context, PushJumpActivity::class.java)
            // 推送消息点击处理
            val pushBean = PushBean()
            // The bean's fields come from the notification's key-value map through formatPushMsg
            // before it is put in the bundle.
            pushBean.formatPushMsg(msg)
            val bundle = Bundle()
            bundle.putSerializable("msg", pushBean)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
