/*
 * Shows a single daily audio lesson by title. bindCourse stores the course and hides the view when
 * it is null. Both click handlers read the stored course, so neither navigates until a non-null
 * bind. The "more" link opens the audio list, and the image area opens the course as COURSE_AUDIO
 * with the oneday flag.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.router.AppRoutes
import app.course.CourseNavigator
import app.util.DebounceState

import cn.welvivex.cjyl.R

import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType

import kotlinx.android.synthetic.main.view_main_home_study_daily_lesson.view.*

class MainHomeStudyDailyLessonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Reset to null whenever bindCourse is called with null.
    private var course: Course? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_daily_lesson, this)

        view_main_home_study_daily_lesson_more.setOnClickListener {
            if (DebounceState.debouncer.isFastClick()) return@setOnClickListener
            if (course == null) return@setOnClickListener
            AppRoutes.openAudioList()
        }

        view_main_home_study_daily_lesson_img_layout.setOnClickListener {
            if (DebounceState.debouncer.isFastClick()) return@setOnClickListener
            // A local copy lets the null check smart-cast, since the property itself is mutable.
            val course = course
            if (course != null) {
                CourseNavigator.navigateTo(context, CourseType.COURSE_AUDIO, course.id, course.courseChannelId, oneday = true)
            }
        }
    }

    fun bindCourse(course: Course?) {
        this.course = course
        // Hiding the view leaves the title from any earlier bind in place.
        if (course == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        view_main_home_study_daily_lesson_title.text = this.course?.name ?: ""
    }

}
