/*
 * Holds the ARouter paths of the course and live screens and a launcher for each. Each launcher
 * builds a postcard on the path, puts the identifier and any flags in as extras, and starts the
 * screen with navigation(). The launchers keep no state and do not check their arguments, so a
 * null id is delivered to the target as a null extra.
 */
package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 课程/直播相关路由
 */
object CourseRoutes {

    const val VIDEO_DETAIL_PATH = "/course/VideoDetailActivity"
    const val SMALL_VIDEO_DETAIL_PATH = "/course/SmallVideoDetailActivity"
    const val SPECIAL_ONLINE_PATH = "/course/SpecialOnLineActivity"
    const val SPECIAL_UNDERLINE_PATH = "/course/SpecialUnderLineActivity"
    const val CONFIRM_ORDER_PATH = "/course/ConfirmOrderActivity"
    const val LIVE_DETAIL_PATH = "/course/MYLiveDetailActivity"

    /**
     * fromSubject defaults to false. The small-video and special launchers below send courseId
     * alone.
     */
    fun openVideoDetail(courseId: String?, fromSubject: Boolean = false) {
        ARouter.getInstance()
            .build(VIDEO_DETAIL_PATH)
            .withString("courseId", courseId)
            .withBoolean("fromSubject", fromSubject)
            .navigation()
    }

    fun openSmallVideoDetail(courseId: String?) {
        ARouter.getInstance()
            .build(SMALL_VIDEO_DETAIL_PATH)
            .withString("courseId", courseId)
            .navigation()
    }

    fun openSpecialOnLine(courseId: String?) {
        ARouter.getInstance()
            .build(SPECIAL_ONLINE_PATH)
            .withString("courseId", courseId)
            .navigation()
    }

    fun openSpecialUnderLine(courseId: String?) {
        ARouter.getInstance()
            .build(SPECIAL_UNDERLINE_PATH)
            .withString("courseId", courseId)
            .navigation()
    }

    /**
     * payType travels as an Int extra, and id as a String that may be null.
     */
    fun openConfirmOrder(payType: Int, id: String?) {
        ARouter.getInstance()
            .build(CONFIRM_ORDER_PATH)
            .withInt("payType", payType)
            .withString("id", id)
            .navigation()
    }

    fun openLiveDetail(liveId: String?) {
        ARouter.getInstance()
            .build(LIVE_DETAIL_PATH)
            .withString("liveId", liveId)
            .navigation()
    }
}
