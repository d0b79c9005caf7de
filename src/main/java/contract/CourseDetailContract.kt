/*
 * MVP contract of the course detail screen: presenter calls take course ids and int type codes,
 * and the view gets each outcome as a callback with a success flag and, where there is one, the
 * nullable loaded entity.
 */
package contract

import base.mvp.BaseView
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean

/**
 * 课程详情：用户信息、收藏、购买检查与支付、观看权限、课程信息、报名
 */
object CourseDetailContract {
    interface View2 : BaseView {
        fun onUserInfoLoaded()
        fun onCollectResult(success: Boolean?, courseId: String?)
        fun onPurchaseChecked(success: Boolean)
        fun onPaymentResult(success: Boolean, payment: PaymentBean?)
        fun onCourseAccessChecked(success: Boolean)
        fun onCourseInfoLoaded(success: Boolean, course: Course?)
        fun onSubmitApplyResult(success: Boolean)
    }

    /**
     * View adds no members, so any View implementation is accepted wherever View2 is expected.
     */
    interface View : View2

    interface Presenter {
        fun loadUserInfo()
        fun cancelCollect(courseId: String)
        fun checkPurchase(type: Int, courseId: String)
        fun collectCourse(id: String?)
        fun recordCourseView(courseId: String)
        fun checkCourseAccess(courseId: String, type: Int)
        fun loadCourseInfo(courseId: String)
        fun submitApply(courseId: String)
    }
}
