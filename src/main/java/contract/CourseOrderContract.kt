/*
 * MVP contract of order confirmation: the presenter loads the coin balance and a course and joins
 * one by join type; the view gets each result, with a nullable entity where loading may fail.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean

/**
 * 确认订单：学币余额、课程信息、报名与支付
 */
object CourseOrderContract {
    interface CourseOrderView : BaseView {
        fun showCoinInfo(success: Boolean, coin: MyCoinBean?)
        fun onPaymentResult(success: Boolean, bean: PaymentBean?)
        fun onPurchaseResult(success: Boolean)
        fun onCourseLoaded(item: Course)
    }

    interface Presenter {
        fun loadCoins()
        fun joinCourse(joinType: Int, courseId: String)
        fun loadCourse(id: String)
    }
}
