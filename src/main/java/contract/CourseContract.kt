/*
 * Describes the course screens. CoursePresenter extends CourseView, so an implementer both loads
 * and selects courses and receives the cancel, collect, join, refresh and payment callbacks.
 * CourseListView adds the list result with an optional total, while CourseActions gathers
 * per-course user input and paging.
 */
package contract

import base.mvp.BaseView
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean

/**
 * 课程列表
 */
object CourseContract {
    interface CoursePresenter : CourseView {
        fun loadCourses()

        fun onCourseSelected(course: Course?)
    }

    interface CourseView : BaseView {
        /**
         * success is a nullable Boolean in these four callbacks, so implementers must handle null
         * as well as true and false.
         */
        fun onCourseCancelled(success: Boolean?, courseId: String?)
        fun onCourseCollected(success: Boolean?, courseId: String?)
        fun onCourseJoined(success: Boolean?, courseId: String?)
        fun onCourseRefresh(refresh: Boolean)
        fun onPaymentResult(success: Boolean, payment: PaymentBean?)
    }

    interface CourseListView : CourseView {
        fun showCourseList(result: List<Course>?, total: Int?)
    }

    interface CourseActions {
        /**
         * Tab, like and mark take a non-null course id, while share, note, start and finish accept
         * null.
         */
        fun onCourseTab(tab: Int, courseId: String)
        fun onCourseLike(courseId: String)
        fun onCourseMark(courseId: String)
        fun onCourseShare(courseId: String?)
        fun onCourseNote(courseId: String?)
        fun onCourseStop()
        fun onCoursePage(page: Int, size: Int)
        fun onCourseStart(courseId: String?)
        fun onCourseFinish(courseId: String?)
    }
}
