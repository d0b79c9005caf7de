/*
 * Backs a subject course list screen. It pages through a subject's courses, loads one course's
 * detail, changes a course's collection state, and runs the same purchase-then-payment chain as
 * the course detail presenter. Course, payment and user clients are created in initialize and
 * cleared in releaseResources, and every call uses a safe call, so nothing is sent while a client
 * is null. Each request is bound to the view lifecycle through compose. Results reach the view
 * through callbacks, with null or zero passed when a request fails.
 */
package app.presenter4

import app.api2.UserApi
import app.api2.UserRemoteSource
import contract.SubjectCourseContract.Presenter
import contract.SubjectCourseContract.View2
import app.net.observer.RxHttpObserver
import app.util.LogUtils2
import base.mvp.BasePresenter
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.UserBean
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean
import course.CourseApi
import course.CourseApiClient
import course.PaymentApi
import course.PaymentApiClient
import io.reactivex.disposables.Disposable
import net.ApiException

class SubjectCoursePresenter(iv: View2) : BasePresenter<View2>(iv),
    Presenter {
    private var courseApi: CourseApi? = null
    private var paymentApi: PaymentApi? = null
    private var remoteApi: UserApi? = null

    override fun initialize() {
        courseApi = CourseApiClient()
        paymentApi = PaymentApiClient()
        remoteApi = UserRemoteSource()
    }

    override fun releaseResources() {
        courseApi = null
        paymentApi = null
        remoteApi = null
    }

    /**
     * Success and error both call onUserInfoLoaded with no data, so the view only learns that
     * loading finished. An error message is logged when one exists.
     */
    override fun loadUserInfo() {

        remoteApi?.let {
            it.getUserInfo()?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<UserBean>() {
                    override fun onSuccess(bean: UserBean?) {
                        getView()?.onUserInfoLoaded()
                    }

                    override fun onError(e: ApiException) {
                        e.getMessageText()?.let { msg -> LogUtils2.log(msg) }
                        getView()?.onUserInfoLoaded()
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

    /**
     * A null id returns before any request. Both callbacks are empty, so the view gets no result
     * either way.
     */
    override fun cancelCollect(
        id: String?
    ) {
        if (id == null) {
            return
        }
        courseApi?.followCourse(id)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>(
                false
            ) {
                override fun onError(e: ApiException) {

                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(result: Any?) {

                }
            })
    }

    /**
     * Type 2 finishes with onPurchaseChecked(true). Any other type, for example 1, passes the
     * returned order id to requestPayment, and the view then hears from onPaymentResult. A failure
     * here reports onPurchaseChecked(false).
     */
    override fun checkPurchase(type: Int, courseId: String) {
        courseApi?.purchaseCourse(type, courseId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<String>() {
                override fun onError(e: ApiException) {
                    getView()?.onPurchaseChecked(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(orderId: String?) {
                    if (type == 2)
                        getView()?.onPurchaseChecked(true)
                    else {
                        // The non-null assertion throws if the response carried no order id.
                        requestPayment(orderId!!)
                    }
                }
            })
    }

    /**
     * Returns early on a null id. Both callbacks are empty, so the view is never told how this
     * request ended.
     */
    override fun collectCourse(id: String?) {
        if (id == null) {
            return
        }
        courseApi?.unfollowCourse(id)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>(
                false
            ) {
                override fun onError(e: ApiException) {

                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(result: Any?) {

                }
            })
    }

    /**
     * Only checkPurchase calls this. The order id goes out with the fixed arguments 3 and 1,
     * success passes the possibly null PaymentBean with true, and error passes false and null.
     */
    private fun requestPayment(orderId: String) {
        paymentApi?.createPayment(3, orderId, 1)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<PaymentBean>() {
                override fun onSuccess(bean: PaymentBean?) {
                    getView()?.onPaymentResult(true, bean)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPaymentResult(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * page and limit are forwarded unchanged. A null response and a failed request both become
     * showCourseList(null, 0), so the view sees the same call for both. Otherwise it gets the
     * response's rows and pageSize.
     */
    override fun loadCourseList(subjectId: String, page: Int, limit: Int) {
        courseApi?.searchSubjectCourses(subjectId, page, limit)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResponse<Course>>(true) {
                override fun onSuccess(response: ListResponse<Course>?) {
                    response?.let {
                        getView()?.showCourseList(it.rows, it.pageSize)
                    } ?: run {
                        getView()?.showCourseList(null, 0)
                    }
                }

                override fun onError(e: ApiException) {
                    getView()?.showCourseList(null, 0)
                }

                override fun onStart(d: Disposable) {

                }
            })
    }

    /**
     * A successful response with a null Course and a failed request both reach the view as
     * showCourseDetail(null).
     */
    override fun loadCourseDetail(courseId: String) {
        courseApi?.getCourseDetail(courseId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Course>() {
                override fun onSuccess(detail: Course?) {
                    getView()?.showCourseDetail(detail)
                }

                override fun onError(e: ApiException) {
                    getView()?.showCourseDetail(null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
