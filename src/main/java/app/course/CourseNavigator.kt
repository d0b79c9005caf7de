/*
 * Opens the detail screen that fits a course. openCourse derives a CourseType from the entity's
 * isSubject, isOnline and courseType fields and passes it, with the id and channel id, to
 * navigateTo, which chooses the destination. Subject courses and ordinary videos start an activity
 * through Anko with a "courseId" extra. Channel-7 videos and audio courses go through route
 * helpers instead. A null context silently skips the activity launches but not the route-helper
 * calls.
 */
package app.course

import android.content.Context
import app.router.AppRoutes
import app.router.CourseRoutes
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import com.aldavik.course.mvp.ui.activity.SpecialOnLineActivity
import com.aldavik.course.mvp.ui.activity.SpecialUnderLineActivity
import com.aldavik.course.mvp.ui.activity.VideoDetailActivity
import org.jetbrains.anko.internals.AnkoInternals

object CourseNavigator {

/**
 * 根据课程实体自动推断类型并跳转到课程详情。
 *
 * isSubject=1 表示专项课（isOnline=1 为线上，否则为线下），courseType=1 表示视频，courseType=2 表示音频。
 */
fun openCourse(context: Context?, course: Course?) {
    if (course == null) return

    // isSubject is checked first, so a subject course opens its subject page whatever its
    // courseType; e.g. isSubject=1, isOnline=0 gives SUBJECT_COLLEGE_UNLINE. Any other combination
    // yields null, which navigateTo ignores.
    val type = when {
        course.isSubject == 1 -> {
            if (course.isOnline == 1) CourseType.SUBJECT_COLLEGE_ONLINE
            else CourseType.SUBJECT_COLLEGE_UNLINE
        }
        course.courseType == 1 -> CourseType.COURSE_VIDEO
        course.courseType == 2 -> CourseType.COURSE_AUDIO
        else -> null
    }

    // fromSubject and oneday keep their false defaults on this path.
    navigateTo(
        context = context,
        type = type,
        courseId = course.id,
        channelId = course.courseChannelId
    )
}

/**
 * 根据课程类型、ID 和频道 ID 跳转到对应的课程详情页面。
 *
 * 课程类型映射：
 * - 线上专项课 -> SpecialOnLineActivity
 * - 线下专项课 -> SpecialUnderLineActivity
 * - 视频课 -> VideoDetailActivity（频道 7 走小视频详情）
 * - 音频课 -> 音频详情
 */
fun navigateTo(
    context: Context?,
    type: CourseType?,
    courseId: String?,
    channelId: Int?,
    fromSubject: Boolean = false,
    oneday: Boolean = false
) {
    when (type) {
        CourseType.SUBJECT_COLLEGE_ONLINE -> {
            context?.let {
                AnkoInternals.internalStartActivity(
                    it,
                    SpecialOnLineActivity::class.java,
                    arrayOf("courseId" to courseId)
                )
            }
        }
        CourseType.SUBJECT_COLLEGE_UNLINE -> {
            context?.let {
                AnkoInternals.internalStartActivity(
                    it,
                    SpecialUnderLineActivity::class.java,
                    arrayOf("courseId" to courseId)
                )
            }
        }
        CourseType.COURSE_VIDEO -> {
            // channelId is nullable; null is not equal to 7, so it falls through to
            // VideoDetailActivity.
            if (channelId == 7) {
                CourseRoutes.openSmallVideoDetail(courseId)
            } else {
                context?.let {
                    // Only this activity launch carries fromSubject as an extra; oneday reaches
                    // only the audio route.
                    AnkoInternals.internalStartActivity(
                        it,
                        VideoDetailActivity::class.java,
                        arrayOf(
                            "courseId" to courseId,
                            "fromSubject" to fromSubject
                        )
                    )
                }
            }
        }
        CourseType.COURSE_AUDIO -> {
            AppRoutes.openAudioDetail(courseId, fromSubject, oneday)
        }
        else -> Unit
    }
}

}
