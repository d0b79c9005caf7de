/*
 * Takes a link that opens the app, keeps its Uri in the shared companion field pendingUri and
 * routes it by path to a page before closing itself. initData routes an already stored pendingUri
 * at once. Otherwise it stores the intent's data, and when isAppInForeground finds no other task
 * of this package or no user id is stored, it starts SplashActivity instead, so a later start()
 * call can relaunch this activity to route the link. routeByPath matches the path against fixed
 * lowercase literals. Most branches open a page and finish, while /itemdetail asks the presenter
 * to load the project and waits for showProjectStatus.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.view.View

import cn.welvivex.cjyl.R

import com.aldavik.common.CommonActivity

import contract.ProjectContract

import app.presenter2.ItemLikePresenter

import app.util.LogUtils2

import app.navigation.AppPrefs
import app.navigation.H5Router

import app.router.AppRoutes
import app.router.CourseRoutes

import app.core.UserSession

import java.util.Locale

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 外部链接打开 App 页面的路由
 */
class SchemeActivity : CommonActivity<ItemLikePresenter>(),
    ProjectContract.ProjectView {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {

        // Portrait is forced only below API 26; on newer versions the orientation is left to the
        // manifest and theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 设置activity强制竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Tapping anywhere on the root view closes the page without routing the link.
        findViewById<View>(R.id.act_scheme_root).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 项目状态查询结束
     *
     * @param isSuccess 是否查询成功
     */
    override fun showProjectStatus(
        isSuccess: Boolean,
        itemId: String,
        status: Int?
    ) {
        // The project page opens only when the query succeeded; status 1 is passed as true, and
        // any other value, including null, as false. The page closes and pendingUri is cleared in
        // both cases, so start() will not replay the link.
        if (isSuccess) {
            H5Router.openProject(status == 1, itemId)
        }
        pendingUri = null

        finish()
    }

    override fun createPresenter(): ItemLikePresenter? {
        return ItemLikePresenter(this)
    }


    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * 打开APP页面逻辑
     */
    fun handleSchemeUri(uri: Uri?) {
        // A null Uri closes the page with nothing opened.
        if (uri == null) {
            finish()
            return
        }
        val url = uri.toString()
        LogUtils2.log("SchemeActivity - url: $url")
        // Holds the Uri's path, e.g. "/articleDetail" for a link ending in /articleDetail?id=5; a
        // missing or empty path ends routing here.
        val segmentsLength = uri.path
        if (segmentsLength.isNullOrEmpty()) {
            pendingUri = null
            finish()
            return
        }
        // 根据操作跳转到目标路由
        routeByPath(segmentsLength, uri)
    }

    /**
     * 根据操作跳转到目标路由
     */
    fun routeByPath(path: String, uri: Uri) {

        // The path checks are separate ifs rather than else-ifs, so every check runs. Only one can
        // match, because the lowered path equals at most one literal. Any exception thrown inside,
        // such as a NumberFormatException from courseType, lands in the catch below.
        try {
            /*
             * 打开文章详情
             */
            if ("/articledetail" == path.lowercase(Locale.getDefault())) {
                val articleId = uri.getQueryParameter("id")
                // A blank or absent id still clears pendingUri and closes the page, just without
                // opening anything; the next branches follow the same pattern.
                if (!articleId.isNullOrBlank()) {
                    H5Router.openArticleDetail(articleId!!)
                }
                pendingUri = null
                finish()
            }

            if ("/newsdetail" == path.lowercase(Locale.getDefault())) {
                val newsId = uri.getQueryParameter("id")
                if (!newsId.isNullOrBlank()) {
                    H5Router.openNewsDetail(newsId!!)
                }
                pendingUri = null
                finish()
            }

            /**
             * 打开帖子详情
             */
            if ("/postdetail" == path.lowercase(Locale.getDefault())) {
                val postId = uri.getQueryParameter("id")
                if (!postId.isNullOrBlank()) {
                    H5Router.openPostDetail(postId!!)
                }
                pendingUri = null
                finish()
            }

            /*
             * 打开专题详情：
             * 专题类型：1 :线上专题；0：线下专题
             */
            if ("/subjectdetail" == path.lowercase(Locale.getDefault())) {
                val subjectId = uri.getQueryParameter("id")
                // An absent isOnline counts as "0". Any value other than "0" or "1" opens nothing
                // but still finishes.
                val subjectType = uri.getQueryParameter("isOnline") ?: "0"
                if (!subjectId.isNullOrBlank()) {
                    if ("0" == subjectType) {
                        CourseRoutes.openSpecialUnderLine(subjectId!!)
                    } else if ("1" == subjectType) {
                        CourseRoutes.openSpecialOnLine(subjectId!!)
                    }
                }
                pendingUri = null
                finish()
            }

            /**
             * 打开课程详情
             */
            if ("/coursedetail" == path.lowercase(Locale.getDefault())) {
                val courseId = uri.getQueryParameter("id")
                val courseType = uri.getQueryParameter("courseType")
                if (!courseId.isNullOrBlank()) {
                    // courseType "1" opens the video page and "2" the audio page. An absent or
                    // other number opens nothing. A non-numeric value such as "abc" throws and is
                    // handled by the catch.
                    if (courseType != null && Integer.parseInt(courseType) == 1) {
                        CourseRoutes.openVideoDetail(courseId!!)
                    } else if (courseType != null && Integer.parseInt(courseType) == 2) {
                        AppRoutes.openAudioDetail(courseId!!)
                    }
                }
                pendingUri = null
                finish()
            }

            // 项目详情
            if ("/itemdetail" == path.lowercase(Locale.getDefault())) {
                val itemId = uri.getQueryParameter("id")
                if (!itemId.isNullOrBlank()) {
                    // The page is not finished here: it stays open with pendingUri set until
                    // showProjectStatus reports the result.
                    presenter?.loadProject(
                        itemId
                    )
                } else {
                    pendingUri = null
                    finish()
                }
            }

            // 邀请详情
            if ("/invitationdetail" == path.lowercase(Locale.getDefault())) {
                val invitationId = uri.getQueryParameter("id")
                if (!invitationId.isNullOrBlank()) {
                    // Without a stored token, the shop-opening page opens instead of the
                    // invitation; the project-center branch below does the same.
                    if (UserSession.getToken().isNullOrEmpty()) {
                        H5Router.openShopOpening()
                    } else {
                        H5Router.openInvitationDetail(invitationId!!)
                    }
                }
                pendingUri = null
                finish()
            }

            // 项目中心
            if ("/projectcenter" == path.lowercase(Locale.getDefault())) {
                val activityId = uri.getQueryParameter("id")
                if (!activityId.isNullOrBlank()) {
                    if (UserSession.getToken().isNullOrEmpty()) {
                        H5Router.openShopOpening()
                    } else {
                        H5Router.openProjectCenter(activityId!!)
                    }
                }
                pendingUri = null
                finish()
            } else if ("/itemdetail" != path.lowercase(Locale.getDefault())) {
                pendingUri = null
                finish()
            }
        } catch (e: Exception) {
            // Any failure logs the path, clears the pending link and closes the page.
            LogUtils2.logInfo("Web open app page error：$path")
            pendingUri = null
            finish()
        }
    }

    /**
     * App是否已在运行
     */
    fun isAppInForeground(context: Context): Boolean {
        // Scans up to 10 tasks from getRunningTasks and skips those whose base activity is
        // SchemeActivity. It returns true as soon as a remaining task's base activity belongs to
        // this package, and false when the list is empty, nothing matches or the lookup throws.
        var isApp = false
        try {
            val androidActivity = SchemeActivity::class.java.name
            val packageName = getPackageName()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskList = am.getRunningTasks(10)
            val size = taskList.size
            isApp = false
            for (it in taskList) {
                if (it.baseActivity?.className == androidActivity) {
                    continue
                }
                isApp = it.baseActivity?.packageName == packageName
                if (isApp)
                    break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isApp
    }

    override fun initData() {
        // 已有待处理的链接时直接处理
        pendingUri?.let {
            handleSchemeUri(it)
            return
        }

        intent?.data?.let {

            pendingUri = it

            // App是否处于后台，判断用户是否登陆；如果App没有运行在前台或用户未登陆则打开SplashActivity
            val isAlive = isAppInForeground(applicationContext)

            // When the app has no other running task or no user id is stored, splash opens and
            // this page closes with pendingUri still set.
            if (!isAlive || UserSession.getUserId().isNullOrEmpty()) {
                // 打开SplashActivity
                SplashActivity.start()
                finish()
                return
            }

            handleSchemeUri(pendingUri)
        } ?: run {
            // With no intent data and no pending link, the page just closes.
            finish()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scheme
    }

    companion object {

        /**
         * A process-wide link waiting to be routed. It is set in initData, and most routing exits
         * clear it; start() only acts while it is set.
         */
        var pendingUri: Uri? = null

        fun start(context: Context?) {

            // Without a pending link there is nothing to route, so nothing is launched.
            if (pendingUri == null) {
                return
            }

            if (context == null) {
                LogUtils2.logInfo("H5 Open App 跳转：context null...")
                return
            }

            val intent = Intent(context, SchemeActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this launch from a non-activity context such as the
            // application context, where Android rejects the start without it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
