/*
 * Drives a course detail screen. Each public method sends one remote request through the course,
 * user or payment client and reports the outcome to the attached view. initialize must run first:
 * every request goes through a nullable client with a safe call, so nothing is sent while a client
 * is null, which is also the state after releaseResources. Each request is composed with the
 * view's lifecycle binding, and its Disposable is handed to addDisposable when it starts. Buying
 * is a two-step chain: checkPurchase gets an order id and, for any type other than 2, passes it to
 * requestPayment, whose result reaches the view through onPaymentResult.
 */
package app.presenter4

import app.api2.UserApi
import app.api2.UserRemoteSource
import contract.CourseDetailContract.Presenter
import contract.CourseDetailContract.View2
import app.net.observer.RxHttpObserver
import app.util.LogUtils2
import base.mvp.BasePresenter
import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.common.entity.UserBean
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean
import course.CourseApi
import course.CourseApiClient
import course.PaymentApi
import course.PaymentApiClient
import io.reactivex.disposables.Disposable
import net.ApiException

class CourseDetailPresenter(iView: View2) : BasePresenter<View2>(iView),
    Presenter {
    private var courseApi: CourseApi? = null
    private var remoteApi: UserApi? = null
    private var paymentApi: PaymentApi? = null
    /**
     * Set only inside the success callback of changeCourseState. After one successful record this
     * presenter instance sends no further view records, while a failed attempt leaves it false so
     * the next call tries again.
     */
    private var recorded: Boolean = false
    /**
     * Builds new client instances on every call, replacing any earlier ones.
     */
    override fun initialize() {
        courseApi = CourseApiClient()
        remoteApi = UserRemoteSource()
        paymentApi = PaymentApiClient()
    }

    /**
     * After this, every request method finds a null client and returns without sending anything or
     * calling the view.
     */
    override fun releaseResources() {
        courseApi = null
        remoteApi = null
        paymentApi = null
    }

    /**
     * Success and error both end in onUserInfoLoaded with no argument, so the view only learns
     * that the request finished. The UserBean is not passed on, and on error the message is logged
     * when it is not null.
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

    override fun cancelCollect(
        courseId: String
    ) {
        // Both callbacks are empty, so the view is not told whether this request succeeded.
        courseApi?.followCourse(courseId)?.compose(getView()?.bindLifecycle())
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
     * The outcome depends on type. For example, type 2 ends at onPurchaseChecked(true), while type
     * 1 takes the returned order id into requestPayment and the view next hears from
     * onPaymentResult. An error in this first step always gives onPurchaseChecked(false).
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
                        // A null order id in the response makes this non-null assertion throw a
                        // NullPointerException inside onSuccess.
                        requestPayment(orderId!!)
                    }
                }
            })
    }

    /**
     * A null id returns before any request. Only success reaches the view, as
     * onCollectResult(true, id) with the same id, and errors are silent.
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
                    getView()?.onCollectResult(true, id)
                }
            })
    }

    /**
     * Reached only from checkPurchase's success path. It sends the order id with the fixed
     * arguments 3 and 1. Success forwards the PaymentBean as received, which may be null, and
     * error sends false with no bean.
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
     * Checks the flag before building the request, so repeated calls after a success cost nothing.
     * Calls made while the first request is still in flight each send their own request.
     */
    override fun recordCourseView(courseId: String) {
        if (recorded) {
            return
        }
        courseApi?.changeCourseState(courseId, 1)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>(
                false
            ) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(result: Any?) {
                    recorded = true
                }

                override fun onError(e: ApiException) {
                    
                }
            })
    }

    /**
     * The view gets true when reportBizEvent succeeds and false when it fails. The response body
     * is ignored.
     */
    override fun checkCourseAccess(courseId: String, type: Int) {
        remoteApi?.reportBizEvent(courseId, 5)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onError(e: ApiException) {
                    getView()?.onCourseAccessChecked(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(result: Any?) {
                    getView()?.onCourseAccessChecked(true)
                }
            })
    }
    
    /**
     * Success reports true even when the detail is null, so the view must handle a true flag with
     * a null Course.
     */
    override fun loadCourseInfo(courseId: String) {
        courseApi?.getCourseDetail(courseId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Course?>() {
                override fun onSuccess(detail: Course?) {
                    getView()?.onCourseInfoLoaded(true, detail)
                }

                override fun onError(e: ApiException) {
                    getView()?.onCourseInfoLoaded(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
    
    /**
     * The result depends only on whether checkBizStatus succeeds. The EmptyDataRes body is not
     * inspected.
     */
    override fun submitApply(courseId: String) {
        remoteApi?.checkBizStatus(courseId, 5)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<EmptyDataRes?>() {
                override fun onSuccess(res: EmptyDataRes?) {
                    getView()?.onSubmitApplyResult(true)
                }

                override fun onError(e: ApiException) {
                    getView()?.onSubmitApplyResult(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
