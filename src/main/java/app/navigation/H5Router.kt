/*
 * Maps app actions to destinations. Most methods build a route under the index.html# pages at
 * baseUrl and pass it, with a title, to WebRoutes.openWeb. A few open absolute external pages,
 * native screens through ClinicRoutes or CourseRoutes, the WeChat app or a WeChat mini program.
 * The only shared state is baseUrl, which each route string reads at call time, so reassigning it
 * redirects all later calls. openLiveDetail also reports each call to the live service, whatever
 * it opens.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core.UserSession
import app.core.AppManager as AppContextHolder
import app.net.observer.RxHttpObserver
import app.router.ClinicRoutes
import app.router.CourseRoutes
import app.router.OldWebRoutes
import app.router.WebRoutes
import app.util.ToastUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.common.mvp.ui.activity.WebViewActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.schedulers.Schedulers
import net.ApiException
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import services.ServiceLocator

object H5Router {

    // H5 页面的基础地址
    var baseUrl: String = UserSession.getH5BaseUrl()

    /**
     * Opens a native screen through ClinicRoutes rather than a web page.
     */
    fun openPlatformPage(pid: String) {
        ClinicRoutes.openPatientInfo(pid)
    }

    fun openHealthCheck() {
        WebRoutes.openWeb(
            "http://apps.daishutijian.com/wechat/h5?bt=10#/common-activity/137/?channel=004_01_0007_0001_01",
            "健康体检",
            true,
            false
        )
    }

    fun openSmallRoutineGuide() {
        WebRoutes.openWeb("${baseUrl}index.html#/introduceSmallRoutine", "玩转小程序")
    }

    /**
     * Only a null or empty s drops the pid parameter; a whitespace-only s still produces pid=
     * followed by that text.
     */
    fun openPopularScience(s: String? = null) {
        if (s.isNullOrEmpty()) {
            WebRoutes.openWeb("${baseUrl}index.html#/popularScience", "科普文章")
        } else {
            WebRoutes.openWeb("${baseUrl}index.html#/popularScience?pid=$s", "科普文章")
        }
    }

    fun openPosterTemplate(id: String, name: String, categoryId: String, parentId: String) {
        WebRoutes.openWeb(
            "${baseUrl}index.html#/posterTemplate?id=$id&name=$name&categoryId=$categoryId&parentId=$parentId",
            "海报"
        )
    }

    fun openPracticeTraining() {
        WebRoutes.openWeb("${baseUrl}index.html#/practiceTrain", "执业培训")
    }

    fun openPrivacyPolicy() {
        WebRoutes.openWeb("${baseUrl}index.html#/ydbPrivacyServicePolicy", "示例科技隐私服务政策")
    }

    fun openSendList() {
        WebRoutes.openWeb("${baseUrl}index.html#/sendList", "发送记录")
    }

    fun openProjectCenter(productId: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/projectCenter?id=$productId", "项目")
    }

    /**
     * When z is false the call goes through openProject, which opens the project center for
     * projectId. courseId is used only when z is true.
     */
    fun openCourseDetail(z: Boolean, projectId: String, courseId: String, i: Int) {
        if (z) {
            WebRoutes.openWeb("${baseUrl}index.html#/Audio?id=$courseId", "课程详情")
        } else {
            openProject(z, projectId)
        }
    }

    fun openCourseList(itemId: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/ProjectCourse?itemId=$itemId", "课程列表")
    }

    /**
     * Opens the project center whatever z is, so every caller lands on the same page for
     * projectId.
     */
    fun openProject(z: Boolean, projectId: String) {
        openProjectCenter(projectId)
    }

    fun openMarketingSupport(itemId: String, i: Int) {
        WebRoutes.openWeb("${baseUrl}index.html#/MarketSupport?type=$i&itemId=$itemId", "营销支持")
    }

    /**
     * z picks the post detail for articleId; otherwise the project center for projectId opens.
     */
    fun openArticleOrProject(z: Boolean, projectId: String, articleId: String) {
        if (z) {
            openPostDetail(articleId)
        } else {
            openProject(z, projectId)
        }
    }

    /**
     * Returns without navigating when the course id s is null or blank. i == 1 selects the Video
     * route and any other value selects the Audiodel route. A null s1 is rendered by the string
     * template as the text null in title.
     */
    fun openCourse(s: String?, s1: String?, i: Int) {
        if (s == null || s.isBlank()) return
        if (i == 1) {
            WebRoutes.openWeb("${baseUrl}index.html#/Video?courseId=$s&title=$s1", "课程")
        } else {
            WebRoutes.openWeb("${baseUrl}index.html#/Audiodel?courseId=$s&title=$s1", "课程")
        }
    }

    fun openPostDetail(s: String?) {
        if (s == null || s.isBlank()) return
        WebRoutes.openWeb("${baseUrl}index.html#/TiePost?id=$s", "帖子详情")
    }

    /**
     * Both arguments must be non-blank or nothing opens. Note the order: s1 becomes id and s
     * becomes itemId, so ("7", "42") opens ProductEach?id=42&itemId=7.
     */
    fun openProductEach(s: String?, s1: String?) {
        if (s == null || s.isBlank()) return
        if (s1 == null || s1.isBlank()) return
        WebRoutes.openWeb("${baseUrl}index.html#/ProductEach?id=$s1&itemId=$s", "产品")
    }

    fun openPublishInvitation(itemId: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/PublishInvitation?itemId=$itemId", "发帖")
    }

    /**
     * i fills the edit parameter, which is 0 by default.
     */
    fun openInvitationDetail(postId: String, i: Int = 0) {
        WebRoutes.openWeb("${baseUrl}index.html#/InvitationDetail?id=$postId&edit=$i", "帖子列表")
    }

    fun openInvitationShare(itemId: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/InvitationShare?itemId=$itemId", "帖子列表")
    }

    fun openProductList(itemId: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/Product?itemId=$itemId", "产品列表")
    }

    fun openMedicalRecruit() {
        WebRoutes.openWeb("https://dxy.me/IQCdMv", "医护招聘", true, false)
    }

    fun openPatientRecruit() {
        WebRoutes.openWeb("${baseUrl}index.html#/patientRecruit", "客户招募")
    }

    fun openRegisterAgreement() {
        WebRoutes.openWeb("${baseUrl}index.html#/Agreement", "注册协议")
    }

    /**
     * A null type omits the parameter; type 2 yields sendRecord?type=2.
     */
    fun openSendRecord(type: Int? = null) {
        if (type == null) {
            WebRoutes.openWeb("${baseUrl}index.html#/sendRecord", "发送记录")
        } else {
            WebRoutes.openWeb("${baseUrl}index.html#/sendRecord?type=$type", "发送记录")
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored applet type is not a decimal
     * integer, before any WeChat call is made.
     */
    fun launchMiniProgram() {
        val originId = AppPrefs.wxMiniId
        val path = AppPrefs.buildHomePath()
        val type = Integer.parseInt(AppPrefs.wxMiniAppletId)

        launchWxMiniProgram(originId, path, type)
    }

    /**
     * Builds a WeChat SDK client from the application context, with AppPrefs.getAccessTokenValue()
     * as its app id argument, and fills a launch request with the three arguments as given.
     */
    fun launchWxMiniProgram(userName: String, path: String?, miniprogramType: Int) {
        val api = WXAPIFactory.createWXAPI(
            AppContextHolder.getInstance().context,
            AppPrefs.getAccessTokenValue(),
        )

        // If WeChat is absent the method returns without sending anything, and the caller gets no
        // signal either way.
        if (!api.isWXAppInstalled) {
            return
        }

        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = miniprogramType

        api.sendReq(req)
    }

    fun openSignIn() {
        WebRoutes.openWeb("${baseUrl}index.html#/signIn", "签到领金币")
    }

    /**
     * i fills the isUrl parameter, which is 0 by default.
     */
    fun openArticleDetail(id: String, i: Int = 0) {
        WebRoutes.openWeb("${baseUrl}index.html#/articleDetail?id=$id&isUrl=$i", "科普文章详情")
    }

    /**
     * isAppletOpen chooses between editing an existing shop mini program and the creation flow,
     * each with its own title.
     */
    fun openClinicShopEditor() {
        if (AppPrefs.isAppletOpen()) {
            WebRoutes.openWeb("${baseUrl}index.html#/clinicInfo", "店铺小程序编辑")
        } else {
            WebRoutes.openWeb("${baseUrl}index.html#/smallRoutine", "店铺小程序创建")
        }
    }

    fun openMemberIntro() {
        WebRoutes.openWeb("${baseUrl}index.html#/memberIntro", "开通客户")
    }

    fun openManageHandbook() {
        WebRoutes.openWeb("${baseUrl}index.html#/manageHandBook", "经营手册")
    }

    /**
     * Unlike the baseUrl routes, this target is absolute and gets a null title. The script indexes
     * [0] on both class queries, so if the first class is missing it throws and the padding step
     * never runs.
     */
    fun openJianzbAgreement() {
        // 注入脚本：隐藏页头并调整正文边距
        WebRoutes.openWeb(
            "https://my.orangebank.com.cn/orgLogin/hd/act/jianzb/jzbxy.html",
            null,
            true,
            false,
            loadFinishTodoJs = "(function(){" +
                    "document.getElementsByClassName('header-bar bd_line')[0].style.display='none';" +
                    "document.getElementsByClassName('WordSection1')[0].style.padding='0rem .533rem';" +
                    "})()"
        )
    }

    fun openHandbookDetail(id: String, title: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/handBookDetail?id=$id&title=$title", title)
    }

    /**
     * Carries its own copy of the same script literal as openJianzbAgreement, so editing one
     * leaves the other unchanged.
     */
    fun openCDealPage() {
        // 注入脚本：隐藏页头并调整正文边距
        WebRoutes.openWeb(
            "https://auth.orangebank.com.cn/#/m/cDealOne",
            null,
            true,
            false,
            loadFinishTodoJs = "(function(){" +
                    "document.getElementsByClassName('header-bar bd_line')[0].style.display='none';" +
                    "document.getElementsByClassName('WordSection1')[0].style.padding='0rem .533rem';" +
                    "})()"
        )
    }

    fun openButlerService() {
        WebRoutes.openWeb("${baseUrl}index.html#/butlerService", "管家服务")
    }

    /**
     * Targets WeChat's launcher activity by explicit component. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it. Only ActivityNotFoundException is caught and turned into a
     * toast; any other exception from startActivity propagates to the caller.
     */
    fun openWeChatLauncher(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils2.showToast("检查到您手机没有安装微信")
        }
    }

    /**
     * Starts WebViewActivity directly with the caller's context instead of going through
     * WebRoutes.
     */
    fun openCashier(context: Context, payUrl: String) {
        WebViewActivity.start(context, payUrl, "收银台", false)
    }

    /**
     * A true z opens the renewal route with type=1. The default false opens the same openClinic
     * route as openShopOpening, under a different title.
     */
    fun openMiniClinicOrClinic(z: Boolean = false) {
        if (z) {
            WebRoutes.openWeb("${baseUrl}index.html#/openMiniClinic?type=1", "云药房续费")
        } else {
            WebRoutes.openWeb("${baseUrl}index.html#/openClinic", "开通云诊所")
        }
    }

    fun openShopAuth() {
        WebRoutes.openWeb("${baseUrl}index.html#/OpenClinic", "店铺认证")
    }

    fun openShopOpening() {
        WebRoutes.openWeb("${baseUrl}index.html#/openClinic", "开通店铺")
    }

    /**
     * Passes an empty title, as openTabPage also does.
     */
    fun openOpenResult(i: Int) {
        WebRoutes.openWeb("${baseUrl}index.html#/OpenResult?type=$i", "")
    }

    fun openClinicHeadline(id: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/clinicheadlinedetail?id=$id", "头条详情")
    }

    fun openShopProfile() {
        WebRoutes.openWeb("${baseUrl}index.html#/inforPerfect", "店铺资料完善")
    }

    fun openCertificationReview() {
        WebRoutes.openWeb("${baseUrl}index.html#/Certification", "店铺认证审核中")
    }

    fun openImageTextPromotion() {
        WebRoutes.openWeb("${baseUrl}index.html#/imgTxtResource", "图文推广")
    }

    fun openMessageList() {
        WebRoutes.openWeb("${baseUrl}index.html#/messageList", "消息列表")
    }

    fun openNoticePage() {
        WebRoutes.openWeb("${baseUrl}index.html#/notice", "通知")
    }

    fun openTabPage(index: Int) {
        WebRoutes.openWeb("${baseUrl}index.html#/tabPage?index=$index", "")
    }

    fun openMoreServices() {
        WebRoutes.openWeb("${baseUrl}index.html#/moreServices", "更多服务")
    }

    fun openTopicList() {
        WebRoutes.openWeb("${baseUrl}index.html#/topicList", "话题列表")
    }

    fun openCustomPage() {
        WebRoutes.openWeb("${baseUrl}index.html#/customResource", "自定义")
    }

    /**
     * Both s and s1 must be non-blank to open the channel view with active and channelId. If
     * either is missing, the plain list opens under a different title.
     */
    fun openPopularScienceChannel(s: String? = null, s1: String? = null) {
        if (!s.isNullOrBlank() && !s1.isNullOrBlank()) {
            WebRoutes.openWeb(
                "${baseUrl}index.html#/popularScience?active=$s&channelId=$s1",
                "科普文章"
            )
        } else {
            WebRoutes.openWeb("${baseUrl}index.html#/popularScience", "科普推广")
        }
    }

    fun openGreenPass() {
        WebRoutes.openWeb("${baseUrl}index.html#/docGreenPass", "就医绿通")
    }

    /**
     * Goes through OldWebRoutes and ignores baseUrl, joining the platform base address and the
     * session's link path directly.
     */
    fun openLink() {
        OldWebRoutes.openOldWeb(
            "${AppPrefs.platformBaseUrl}${UserSession.getLinkPath()}"
        )
    }

    fun openInviteTraffic() {
        WebRoutes.openWeb("${baseUrl}index.html#/inviteTraffic", "邀请同行")
    }

    /**
     * liveStatus 1 opens the web live page and 3 opens the native course live screen. For 2,
     * terminalType 1 launches a mini program with miniProgramAppId as its name, jumpLink as its
     * path and type 0. terminalType 2 opens jumpLink in whatever app handles ACTION_VIEW. Any
     * other status or terminal, or a blank app id or link, navigates nowhere, but the open is
     * still reported below.
     */
    fun openLiveDetail(id: String, liveStatus: Int, terminalType: Int?, miniProgramAppId: String?, jumpLink: String?) {
        when (liveStatus) {
            1 -> {
                WebRoutes.openWeb("${baseUrl}index.html#/livingDetail?id=${id}", "直播详情")
            }

            2 -> {
                if (terminalType != null) {
                    if (terminalType == 1) {
                        if (miniProgramAppId != null && !miniProgramAppId.isBlank()) {
                            launchWxMiniProgram(miniProgramAppId, jumpLink, 0)
                        }
                    } else if (terminalType == 2) {
                        if (jumpLink != null && !jumpLink.isBlank()) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(jumpLink)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The intent is started from the application context, hence NEW_TASK.
                            // If that context is null, the safe call skips the launch.
                            AppContextHolder.getInstance().context?.startActivity(intent)
                        }
                    }
                }
            }

            3 -> {
                CourseRoutes.openLiveDetail(id)
            }
        }

        // Runs after the when for every status, including those that opened nothing, and sends
        // {"id": id} to record the open.
        val jsonObject = JSONObject()
        jsonObject.put("id", id)

        val apiService = ServiceLocator.liveService()

        // The !! throws NullPointerException if the locator returns null, after navigation has
        // already happened. The request runs on the io scheduler and is observed on a new thread.
        // Every callback is empty, so success and failure are both discarded and the Disposable is
        // not kept.
        apiService!!.saveLiveStreamingOpen(
            JsonRequestBuilder().getRequestBody(jsonObject)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : RxHttpObserver<Any?>(false) {

                override fun onStart(d: Disposable) {}

                override fun onError(e: ApiException) {}
                override fun onSuccess(o: Any?) {}
            })
    }

    fun openMyCourses() {
        WebRoutes.openWeb("${baseUrl}index.html#/myClass", "我的课程")
    }

    fun openMyFavorites() {
        WebRoutes.openWeb("${baseUrl}index.html#/myFavorites", "我的收藏")
    }

    fun openMyOrders() {
        WebRoutes.openWeb("${baseUrl}index.html#/myOrder", "我的订单")
    }

    fun openMyProjects() {
        WebRoutes.openWeb("${baseUrl}index.html#/myFavorites", "我的项目")
    }

    fun openNewsDetail(contentId: String) {
        WebRoutes.openWeb("${baseUrl}index.html#/news?id=$contentId", "资讯详情")
    }
}
