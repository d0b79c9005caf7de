/*
 * MVP contract of the subject course screen: the presenter checks purchases, toggles collection
 * and pages a subject's courses by page and limit; the view receives user info, purchase and
 * payment outcomes, the list with a nullable size, and one course's detail.
 */
package contract

import base.mvp.BaseView
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean

/**
 * 专题课程：用户信息、购买检查与支付、收藏、课程列表与详情
 */
object SubjectCourseContract {
    interface View2 : BaseView {
        fun onUserInfoLoaded()
        fun onPurchaseChecked(success: Boolean)
        fun onPaymentResult(success: Boolean, payment: PaymentBean?)
        fun showCourseList(result: List<Course>?, size: Int?)
        fun showCourseDetail(course: Course?)
    }

    interface Presenter {
        fun loadUserInfo()
        fun cancelCollect(id: String?)
        fun checkPurchase(type: Int, courseId: String)
        fun collectCourse(id: String?)
        fun loadCourseList(subjectId: String, page: Int, limit: Int)
        fun loadCourseDetail(courseId: String)
    }
}
