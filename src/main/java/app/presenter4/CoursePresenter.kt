/*
 * Drives the course order screen: it loads the user's coin balance and a course's details, and
 * buys a course, going on to payment creation when the join type calls for it. Each request goes
 * through a nullable client set in initialize and cleared in releaseResources, so calls made
 * outside that window do nothing. Every subscription is tied to the view lifecycle and registered
 * with addDisposable. Outcomes come back to the view as success flags with optional data.
 */
package app.presenter4

import app.api2.CoinApi
import app.api2.CoinApiImpl
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean
import contract.CourseOrderContract
import course.CourseApi
import course.CourseApiClient
import course.PaymentApi
import course.PaymentApiClient
import io.reactivex.disposables.Disposable
import net.ApiException

class CoursePresenter(iView: CourseOrderContract.CourseOrderView
                    ) : BasePresenter<CourseOrderContract.CourseOrderView>(iView),
        CourseOrderContract.Presenter {

    private var coinModel: CoinApi? = null
    private var courseModel: CourseApi? = null
    private var paymentModel: PaymentApi? = null

    override fun initialize() {
        coinModel = CoinApiImpl()
        courseModel = CourseApiClient()
        paymentModel = PaymentApiClient()
    }

    override fun releaseResources() {
        coinModel = null
        courseModel = null
        paymentModel = null
    }

    override fun loadCoins() {
        coinModel?.getMyCoin()?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<MyCoinBean>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    // 加载失败
                    getView()?.showCoinInfo(false, null)
                }

                override fun onSuccess(bean: MyCoinBean?) {
                    // 加载成功
                    getView()?.showCoinInfo(true, bean)
                }
            })
    }

    /**
     * Purchases a course; the join type decides whether the flow ends here or continues into
     * payment.
     */
    override fun joinCourse(joinType: Int, courseId: String) {
        courseModel?.purchaseCourse(joinType, courseId)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<String>() {

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPurchaseResult(false)
                }

                override fun onSuccess(s: String?) {
                    // Join type 2 finishes on the purchase result alone. Any other type passes the
                    // returned string to requestPayment, which reports through onPaymentResult
                    // instead of onPurchaseResult.
                    if (joinType == 2) {
                        getView()?.onPurchaseResult(true)
                    } else {
                        // Requires a non-null returned string; a null one throws at the !!
                        // assertion.
                        requestPayment(s!!)
                    }
                }
            })
    }

    /**
     * Creates a payment for the given string with the fixed arguments 3 and 1, and hands the
     * payment result, or null on failure, to the view.
     */
    fun requestPayment(s: String) {
        paymentModel?.createPayment(3, s, 1)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<PaymentBean>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPaymentResult(false, null)
                }

                override fun onSuccess(bean: PaymentBean?) {
                    getView()?.onPaymentResult(true, bean)
                }
            })
    }

    override fun loadCourse(id: String) {
        courseModel?.getCourseDetail(id)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Course?>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.showCoinInfo(false, null)
                }

                override fun onSuccess(course: Course?) {
                    // A null course reaches the view as nothing at all, with neither a success nor
                    // a failure callback.
                    course?.let {
                        getView()?.onCourseLoaded(course)
                    }
                }

            })
    }


}
