/*
 * Presenter that turns course-screen actions into requests through three repositories and passes
 * each result back to the view. The repositories are created in initialize and set to null in
 * releaseResources, and every call reaches them through a safe call, so a request made before
 * initialize or after release does nothing. Each request is bound to the view's lifecycle, and
 * most also register their Disposable through addDisposable. Some results go back by casting the
 * view to CoursePresenter or CourseListView, so the view must implement those interfaces too or
 * the cast throws. Lists shown to the view get their play status from the shared AudioPlayControl
 * player.
 */
package app.presenter2

import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.mvp.ui.adapter.AudioAdapter
import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.UserBean
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean
import contract.CourseContract as AudioContract
import course.CourseApi
import course.CourseApiClient
import course.PaymentApi
import course.PaymentApiClient
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.util.LogUtils2

class AudioPresenter(iv: AudioContract.CourseView) : BasePresenter<AudioContract.CourseView>(
    iv
), AudioContract.CourseActions {
    private var audioRepository: CourseApi? = null
    private var interactionRepository: UserApi? = null
    private var paymentRepository: PaymentApi? = null
    /**
     * Set only after changeCourseState succeeds; from then on onCourseStart returns at once for
     * this presenter instance.
     */
    private var completed = false

    override fun onCourseStart(courseId: String?) {
        if (completed) {
            return
        }
        courseId?.let {
            audioRepository?.changeCourseState(it, 1)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Any?>(false) {
                    override fun onSuccess(data: Any?) {
                        completed = true
                    }

                    // A failure leaves completed false, so the next onCourseStart sends the
                    // request again.
                    override fun onError(e: ApiException) {}
                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

    override fun initialize() {
        audioRepository = CourseApiClient()
        interactionRepository = UserRemoteSource()
        paymentRepository = PaymentApiClient()
    }

    override fun releaseResources() {
        audioRepository = null
        interactionRepository = null
        paymentRepository = null
    }

    override fun onCourseStop() {
        // The user info that comes back is not used; success and failure both call loadCourses, so
        // the list reloads either way.
        interactionRepository?.getUserInfo()
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<UserBean?>() {
                override fun onSuccess(data: UserBean?) {
                    (getView() as AudioContract.CoursePresenter).loadCourses()
                }

                override fun onError(e: ApiException) {
                    e.getMessageText()?.let { LogUtils2.logger.logError(it) }
                    (getView() as AudioContract.CoursePresenter).loadCourses()
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    override fun onCourseFinish(courseId: String?) {
        courseId?.let {
            audioRepository?.followCourse(it)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Any?>(false) {
                    override fun onSuccess(data: Any?) {}
                    override fun onError(e: ApiException) {}
                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

    /**
     * tab 2 finishes with a refresh and no payment. Any other tab passes the returned string on to
     * requestPayment as the course id.
     */
    override fun onCourseTab(tab: Int, courseId: String) {
        audioRepository?.purchaseCourse(tab, courseId)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<String?>() {
                override fun onSuccess(data: String?) {
                    if (tab == 2) {
                        getView()?.onCourseRefresh(true)
                    } else {
                        // The !! throws if purchaseCourse succeeds with a null body on a tab other
                        // than 2.
                        requestPayment(data!!)
                    }
                }

                override fun onError(e: ApiException) {
                    // Any purchase failure reports false, whichever tab was asked for.
                    getView()?.onCourseRefresh(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Calls unfollowCourse and, only on success, reports onCourseJoined(true, id); a failure sends
     * nothing back to the view.
     */
    override fun onCourseShare(courseId: String?) {
        courseId?.let {
            audioRepository?.unfollowCourse(it)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Any?>(false) {
                    override fun onSuccess(data: Any?) {
                        getView()?.onCourseJoined(true, it)
                    }

                    override fun onError(e: ApiException) {}
                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

    /**
     * onStart does not call addDisposable, so only the lifecycle binding ends this request.
     * Success or failure is reported with the same bizId.
     */
    override fun onCourseLike(bizId: String) {
        interactionRepository?.checkBizStatus(bizId, 5)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<EmptyDataRes?>(true) {
                override fun onSuccess(data: EmptyDataRes?) {
                    getView()?.onCourseCancelled(true, bizId)
                }

                override fun onError(e: ApiException) {
                    getView()?.onCourseCancelled(false, bizId)
                }

                override fun onStart(d: Disposable) {}
            })
    }

    /**
     * Reached only from onCourseTab after a successful purchase with a tab other than 2; the
     * result goes to onPaymentResult, with null data on failure.
     */
    private fun requestPayment(courseId: String) {
        paymentRepository?.createPayment(3, courseId, 1)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<PaymentBean?>() {
                override fun onSuccess(data: PaymentBean?) {
                    getView()?.onPaymentResult(true, data)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPaymentResult(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    // Marks the course matching the current audio source as playing (1) or paused (2)
    private fun markPlayingCourses(data: List<Course>?): List<Course>? {
        // A course gets a status only if its id equals the source's id and its filePath equals the
        // source's audioUrl; all other courses keep their status unchanged. For example, a source
        // with id "a" and url "u", and a course with id "a" and path "u", gives 1 while playing
        // and 2 otherwise.
        val playData = AudioPlayControl.INSTANCE.dataSource
        data?.forEach {
            if (!it.id.equals(playData?.id)) {
                return@forEach
            }
            if (!it.filePath.equals(playData?.audioUrl)) {
                return@forEach
            }
            // The !! throws if playing() returns null while a course matches.
            it.playStatus = if (AudioPlayControl.INSTANCE.playing()!!) {
                1
            } else {
                2
            }
        }
        // The same list is changed in place and returned, not a copy.
        return data
    }

    /**
     * Unlike markPlayingCourses, this clears every other course to 0. For example, with id "b",
     * status 2 and courses a, b, c, the statuses become 0, 2, 0.
     */
    fun refreshPlayStatus(adapter: AudioAdapter?, originData: List<Course>?, id: String?, status: Int) {
        // The loop runs on a background thread; notifyDataSetChanged runs on the UI thread only
        // after the whole list is updated.
        doAsync {
            originData?.forEach {
                if (id.equals(it.id)) {
                    it.playStatus = status
                } else {
                    it.playStatus = 0
                }
            }

            uiThread {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Uses the same type code 5 as onCourseLike, but calls reportBizEvent and reports through
     * onCourseCollected with the same bizId.
     */
    override fun onCourseMark(bizId: String) {
        interactionRepository?.reportBizEvent(bizId, 5)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(true) {
                override fun onSuccess(data: Any?) {
                    getView()?.onCourseCollected(true, bizId)
                }

                override fun onError(e: ApiException) {
                    getView()?.onCourseCollected(false, bizId)
                }

                // As in onCourseLike, no Disposable is registered with the presenter.
                override fun onStart(d: Disposable) {}
            })
    }

    /**
     * A null response and an error both show an empty list with total 0. Rows that do arrive are
     * marked with their play status before they are shown.
     */
    override fun onCoursePage(page: Int, section: Int) {
        audioRepository?.getFeaturedCourses(page, section)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResponse<Course>?>(true) {
                override fun onSuccess(data: ListResponse<Course>?) {
                    data?.let {
                        (getView() as AudioContract.CourseListView).showCourseList(
                            markPlayingCourses(data.rows),
                            data.total
                        )
                    }?: kotlin.run {
                        (getView() as AudioContract.CourseListView).showCourseList(null, 0)
                    }
                }

                override fun onError(e: ApiException) {
                    (getView() as AudioContract.CourseListView).showCourseList(null, 0)
                }

                override fun onStart(d: Disposable) {}
            })
    }

    /**
     * A null courseId sends no request and gets no callback. A failure selects null, so the view
     * gets a callback on both paths.
     */
    override fun onCourseNote(courseId: String?) {
        courseId?.let {
            audioRepository?.getCourseDetail(it)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Course?>(true) {
                    override fun onSuccess(data: Course?) {
                        (getView() as AudioContract.CoursePresenter).onCourseSelected(data)
                    }

                    override fun onError(e: ApiException) {
                        (getView() as AudioContract.CoursePresenter).onCourseSelected(null)
                    }

                    override fun onStart(d: Disposable) {}
                })
        }
    }

}
