/*
 * Builds the study home header: it inflates its layout, sizes the promotion image from the screen
 * width, and wires eight shortcut buttons plus the promotion image to navigation handlers. Each
 * handler first checks DebounceState and returns early when it reports a debounced tap. bindData
 * passes the ad list to the carousel view and stores the single promotion ad that a tap on the
 * image later uses. startAutoPlay and stopAutoPlay pass straight through to that carousel.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity
import com.aldavik.common.entity.AdBean
import com.aldavik.course.mvp.ui.activity.MYLiveListActivity
import com.aldavik.course.mvp.ui.activity.SmallVideoListActivity
import app.image.loadResourceAnimated
import app.image.loadUrl
import kotlinx.android.synthetic.main.view_main_home_study_top_layout.view.*
import org.jetbrains.anko.internals.AnkoInternals
import app.navigation.H5Router
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils

/**
 * 学习首页  -- 头部广告相关操作
 */
class MainHomeStudyTopView : FrameLayout {

    // 推广广告
    private var advanceAd: AdBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_top_layout, this)

        // 推广图高度按 690:180 的比例计算
        (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)).let {
            // Keeps a 690:180 ratio against the screen width minus 30dp; the arithmetic is
            // integer, so a width of 990px gives 990 * 180 / 690 = 258 after truncation.
            val height = it * 180 / 690
            view_main_home_study_top_advance_img.layoutParams.height = height
        }

        // Shows a placeholder until bindData supplies a picture URL.
        view_main_home_study_top_advance_img.loadResourceAnimated(R.drawable.common_shape_placeholder_radius_bg)

        view_main_home_study_top_fun_live.setOnClickListener { openLiveList() }
        view_main_home_study_top_fun_task.setOnClickListener { openStoreMarketing() }
        view_main_home_study_top_fun_free.setOnClickListener { openFreeCourses() }
        view_main_home_study_top_fun_series.setOnClickListener { openSeriesCourses() }
        view_main_home_study_top_fun_practical.setOnClickListener { openPracticalCourses() }
        view_main_home_study_top_fun_offline.setOnClickListener { openOfflineTraining() }
        view_main_home_study_top_fun_short.setOnClickListener { openShortVideos() }
        view_main_home_study_top_fun_manual.setOnClickListener { openManualGuide() }

        view_main_home_study_top_advance_img.setOnClickListener { onAdClick() }
    }

    /** 跳转直播列表 */
    private fun openLiveList() {
        // Returns without navigating when DebounceState reports the tap as debounced; every
        // handler below starts with this same guard.
        if (DebounceState.isDebounced()) return
        AnkoInternals.internalStartActivity(context, MYLiveListActivity::class.java, emptyArray())
    }

    /** 跳转店铺营销 */
    private fun openStoreMarketing() {
        if (DebounceState.isDebounced()) return
        // The title string and the number are passed as given to SubjectListActivity.start; the
        // other list shortcuts differ only in these two values.
        SubjectListActivity.start(context, "店铺营销", 15)
    }

    /** 跳转免费课程 */
    private fun openFreeCourses() {
        if (DebounceState.isDebounced()) return
        SubjectListActivity.start(context, "免费课程", 9)
    }

    /** 跳转系列课程 */
    private fun openSeriesCourses() {
        if (DebounceState.isDebounced()) return
        SubjectListActivity.start(context, "系列课程", 10)
    }

    /** 跳转实操课程 */
    private fun openPracticalCourses() {
        if (DebounceState.isDebounced()) return
        SubjectListActivity.start(context, "实操课程", 6)
    }

    /** 跳转线下培训 */
    private fun openOfflineTraining() {
        if (DebounceState.isDebounced()) return
        SubjectListActivity.start(context, "线下培训", 8)
    }

    /** 跳转短视频 */
    private fun openShortVideos() {
        if (DebounceState.isDebounced()) return
        AnkoInternals.internalStartActivity(context, SmallVideoListActivity::class.java, emptyArray())
    }

    /** 跳转任务手册 */
    private fun openManualGuide() {
        if (DebounceState.isDebounced()) return
        H5Router.openManageHandbook()
    }

    private fun onAdClick() {
        if (DebounceState.isDebounced()) return
        // advanceAd stays null until bindData receives a non-null ad, so a tap before then does
        // nothing; the cast requires the hosting context to be a FragmentActivity.
        advanceAd?.jumpAction(context as FragmentActivity)
    }

    /**
     * A null ad hides the promotion image but leaves any earlier advanceAd in place; a GONE image
     * receives no taps.
     */
    fun bindData(ads: List<AdBean>?, ad: AdBean?) {
        view_main_home_study_top_ad.setAdData(ads)

        if (ad == null) {
            view_main_home_study_top_advance_img.visibility = View.GONE
        } else {
            advanceAd = ad
            view_main_home_study_top_advance_img.visibility = View.VISIBLE
            view_main_home_study_top_advance_img.loadUrl(ad.picPath, anim = true)
        }
    }

    /** 开始定时滚动 */
    fun startAutoPlay() {
        // Forwards to the carousel; the safe call makes this do nothing if the view lookup yields
        // null.
        view_main_home_study_top_ad?.startAutoPlay()
    }

    /** 停止定时滚动 */
    fun stopAutoPlay() {
        view_main_home_study_top_ad?.stopAutoPlay()
    }

}
