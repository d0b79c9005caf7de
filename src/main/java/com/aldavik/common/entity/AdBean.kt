/*
 * Holds the data of one banner entry and turns a tap on it into navigation. jumpAction first
 * checks jumpType: 1 opens jumpLink in the old web container, and any other value dispatches on
 * jumpAddressType. Branches that need details read them from jumpAddress, a JSON string, either
 * field by field with JSONObject or through parseJumpAddress, which picks its Gson target type
 * from jumpAddressType. Many branches first call a StoreGuard check and stop the jump when it
 * returns true. The live-detail branch fetches live info asynchronously and opens the page only if
 * the activity is still alive.
 */
package com.aldavik.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.api2.ContentApiImpl
import app.api2.LiveRemoteSource
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.net.observer.RxHttpObserver
import app.router.AppRoutes
import app.router.ClinicRoutes
import app.router.CourseRoutes
import app.router.OldWebRoutes
import app.router.WebRoutes
import app.util.ToastUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import net.ApiException
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import ui.dialog.StoreGuard

/**
 * 描述：banner点击跳转对象
 */
@Parcelize
class AdBean : Parcelable{
    val code: String? = null
    val id: String? = null
    val picPath: String? = null
    val title: String? = null
    /**
     * JSON text, not a URL: branches 3, 24, 25 and 26 read single keys from it with JSONObject,
     * and branches 4, 6 and 7 map it to a bean through parseJumpAddress.
     */
    val jumpAddress: String? = null//跳转数据
    val subTitle: String? = null
    val type = 0
    /**
     * jumpAction also handles 8 to 14 and 23 to 30, and any code without its own branch falls back
     * to opening jumpLink when it starts with "http".
     */
    var jumpAddressType = 0//跳转类型 1资讯  2手册  3手册个人主页  4资讯详情  5云诊后工作台  6项目  7课程详情
    /**
     * Only the value 1 is tested, so any other value, including the default 0, goes to the
     * jumpAddressType dispatch.
     */
    var jumpType = 0//跳转分类 1跳转H5页面  2不跳转H5页面
    /**
     * jumpAction's course branch reads isSubject, isOnline and courseType from the AdCourse parsed
     * out of jumpAddress, not from these fields.
     */
    var isSubject = 0// 是否为专题栏目 0不是专题栏目 1是专题栏目
    var isOnline = 0// 是否为专题栏目 1为线上专题栏目 0为线下专题栏目
    var courseType = 0// 0视频或者音频 1视频 2音频
    val itemApplyStatus = 0//项目申报状态 0已申报 1申报中 2未申报
    val jumpLink: String? = null//h5链接

    /**
     * Opens a live detail page from the "id" key of the JSON in s. A blank s or a blank id returns
     * without doing anything, and malformed JSON makes the JSONObject constructor throw.
     */
    private fun openLiveVideoDes(s: String?, activity: FragmentActivity) {
        if (s.isNullOrBlank()) {
            return
        }
        val obj = JSONObject(s)
        val id = obj.optString("id")
        if (id.isNullOrBlank()) {
            return
        }
        // onStart and onError are empty, so a failed request shows nothing and no Disposable is
        // kept for cancelling it.
        LiveRemoteSource().getLiveInfo(id).subscribe(object : RxHttpObserver<LiveBean>() {
            override fun onSuccess(bean: LiveBean?) {
                // The response can arrive after the user has left the screen, so navigation is
                // skipped once the activity is destroyed.
                if (activity.isDestroyed)
                    return

                if (bean == null)
                    return

                H5Router.openLiveDetail(bean.id.toString(),
                    bean.liveStatus,
                    bean.terminalType,
                    bean.miniProgramAppId,
                    bean.jumpLink)
            }
            override fun onStart(d: Disposable) {}
            override fun onError(e: ApiException) {}
        })
    }

    /**
     * T comes from the call site, but the TypeToken is chosen by jumpAddressType, so callers must
     * ask for the matching type: 6 gives AdProject, 7 gives AdCourse, and any other code gives
     * JumpAddress. For example, branch 4 asks for JumpAddress and gets the else token.
     */
    private fun <T> parseJumpAddress(): T =
        if (jumpAddressType == 6) {
            Gson().fromJson<T>(jumpAddress, object : TypeToken<AdProject>() {}.type)
        } else if (jumpAddressType == 7) {
            Gson().fromJson<T>(jumpAddress, object : TypeToken<AdCourse>() {}.type)
        } else {
            Gson().fromJson<T>(jumpAddress, object : TypeToken<JumpAddress>() {}.type)
        }

    /**
     * Each branch either navigates or returns early. Guard checks, blank required keys (which show
     * a "参数错误" toast) and null jumpLink values all end the call without navigating.
     */
    fun jumpAction(activity: FragmentActivity): Unit {
        when {
            jumpType == 1 -> {
                // With jumpType 1 and a null jumpLink, nothing happens.
                jumpLink?.let { OldWebRoutes.openOldWeb(it) }
            }
            else -> {
                when (jumpAddressType) {
                    1 -> {//"资讯列表"
                        AppRoutes.openNewsList()
                    }
                    2 -> {//"手册列表"
                        H5Router.openManageHandbook()
                    }
                    3 -> {//3手册个人主页
                        // optString returns an empty string for a missing key, so the
                        // isNullOrBlank checks below also catch keys that are absent.
                        val obj = JSONObject(jumpAddress)
                        val id = obj.optString("id")
                        val title = obj.optString("title")
                        val authFlag = obj.optString("authFlag")
                        if (id.isNullOrBlank()) {
                            ToastUtils2.showMessage("参数错误")
                            return
                        }
                        // Only an authFlag equal to 1 shows the review dialog. Any other value, or
                        // a missing one, goes straight to the handbook.
                        if (!authFlag.isNullOrBlank()) {
                            if (authFlag.toInt() == 1) {
                                if (StoreGuard.showReviewDialog(activity.supportFragmentManager)) {
                                    return
                                }
                            }
                        }
                        H5Router.openHandbookDetail(id.toString(), title.toString())
                    }
                    4 -> {//"资讯详情"
                        // The id is passed to likeArticle and then the article opens immediately.
                        // The page does not wait for that call, and its result is ignored.
                        val id = parseJumpAddress<JumpAddress>().id
                        id?.let {
                            ContentApiImpl().likeArticle(id).subscribe(object : RxHttpObserver<Any>(false) {
                                override fun onStart(d: Disposable) {}
                                override fun onSuccess(bean: Any?) { }
                                override fun onError(e: ApiException) {}
                            })
                            H5Router.openNewsDetail(id)
                        }
                    }
                    5 -> {// 5云诊后工作台
                        if(StoreGuard.showReviewDialog(activity.supportFragmentManager)){
                            return
                        }
                        AppRoutes.openMain()
                    }
                    6 -> {//项目
                        if(StoreGuard.showReviewDialog(activity.supportFragmentManager)){
                            return
                        }
                        val bean = parseJumpAddress<AdProject>()
                        // The status value 1 is turned into the boolean argument, so any other
                        // status, including a missing one, passes false.
                        H5Router.openProject(bean?.status == 1, bean.id!!)
                    }
                    7 -> {// 7课程详情
                        // Routing example: isSubject 1 with isOnline 1 opens the online special,
                        // and isOnline 0 opens the offline one. With isSubject 0, courseType 1
                        // picks the small-video or regular video page by isSmallVideo, 2 picks
                        // audio, and any other value, such as 0, falls back to the regular video
                        // page.
                        val bean = parseJumpAddress<AdCourse>()
                        if (bean.isSubject == 1) {//是专题栏目
                            if (bean.isOnline == 1) {//是线上专题栏目
                                CourseRoutes.openSpecialOnLine(bean.id)
                            } else {//是线下专题栏目
                                CourseRoutes.openSpecialUnderLine(bean.id)
                            }
                        } else {
                            when (bean.courseType) {
                                1 -> {//是视频
                                    if(bean.isSmallVideo){//是小视频
                                        CourseRoutes.openSmallVideoDetail(bean.id)
                                    }else{
                                        CourseRoutes.openVideoDetail(bean.id)
                                    }
                                }
                                2 -> {//是音频
                                    AppRoutes.openAudioDetail(bean.id)
                                }
                                else -> {
                                    CourseRoutes.openVideoDetail(bean.id)
                                }
                            }
                        }
                    }
                    8 -> {//"临床宣教"
                        // checkAccess returning true means the user is blocked, so the jump is
                        // abandoned. The same pattern is used in branches 11, 12, 13, 24, 25 and
                        // 27 to 30.
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        ClinicRoutes.openClinicPublicity()
                    }
                    9 -> {//"活动"
                        jumpLink?.let {
                            WebRoutes.openWeb(it,"活动")
                        }
                    }

                    10 -> {//"会员介绍"
                        H5Router.openMemberIntro()
                    }
                    11 -> {//"会员海报"
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        ClinicRoutes.openClinicPoster()
                    }
                    12 -> {//"宣教页图文推广"
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        H5Router.openImageTextPromotion()
                    }
                    13 ->{
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        H5Router.openShopAuth()
                    }
                    14 -> {//"直接打开H5"
                        jumpLink?.let {
                            // The banner's title is passed as the page title and may be null.
                            WebRoutes.openWeb(it,title)
                        }
                    }
                    23 ->{//"药品商城 "
                        if(StoreGuard.showReviewDialog(activity.supportFragmentManager)){
                            return
                        }
                        OldWebRoutes.openOldWeb(AppPrefs.getMallUrl(), "购药商城", 0)
                    }
                    24->{//"会员海报 "
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        // The access check runs before the JSON is parsed. All four keys are
                        // required, and if any one is blank a toast is shown and the jump stops.
                        val obj = JSONObject(jumpAddress)
                        val posterId = obj.optString("posterId")
                        val secondaryCategoryName = obj.optString("secondaryCategoryName")
                        val secondaryCategoryId = obj.optString("secondaryCategoryId")
                        val primaryCategoryId = obj.optString("primaryCategoryId")
                        if (posterId.isNullOrBlank()
                            || secondaryCategoryName.isNullOrBlank()
                            || secondaryCategoryId.isNullOrBlank()
                            || primaryCategoryId.isNullOrBlank()) {
                            ToastUtils2.showMessage("参数错误")
                            return

                        }
                        ClinicRoutes.openClinicPosterTemplate(primaryCategoryId,
                            secondaryCategoryId,
                            posterId)
                    }
                    25->{//"科室宣教"
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        val obj = JSONObject(jumpAddress)
                        val channelId= obj.optString("channelId")
                        // A missing or blank channelId shows the parameter-error toast instead of
                        // opening the channel.
                        if (channelId.isNullOrBlank()) {
                            ToastUtils2.showMessage("参数错误")
                            return
                        }
                        H5Router.openPopularScienceChannel("0",channelId)
                    }
                    26->{//直播详情
                        openLiveVideoDes(jumpAddress,activity)
                    }
                    27->{//病历记录
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        AppRoutes.openHealthCalendar()
                    }
                    28->{//云诊服务商城
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        // The two checks run in order: access first, then the wallet check. Either
                        // returning true stops the jump before the mall opens.
                        if(StoreGuard.checkWalletOpen(activity, null, true)){
                            return
                        }
                        ClinicRoutes.openMallManager()
                    }
                    29->{//云诊服务海报
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        ClinicRoutes.openCustomPoster()
                    }
                    30->{//添加视频
                        if(StoreGuard.checkAccess(activity)){
                            return
                        }
                        ClinicRoutes.openAddVideo()
                    }
                    else -> {
                        jumpLink?.let {
                            // A link opens only when it starts with "http", which also covers
                            // "https". Any other link is ignored, and so is a null one.
                            if (it.startsWith("http") || it.startsWith("https")) {
                                OldWebRoutes.openOldWeb(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
