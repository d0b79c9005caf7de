/*
 * Loads paged course lists and single courses for a course-list view, and sends per-course actions
 * through two remote clients. initialize must run before any request, because every call goes
 * through the nullable clients with ?. and does nothing while they are null, as it also does after
 * releaseResources. Each request is bound to the view's lifecycle and its Disposable is handed to
 * addDisposable. Results reach the view only through callbacks that carry a success flag. The page
 * counter is the only state shared between calls, and only loadCourses changes it.
 */
package app.presenter4

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Course
import contract.CourseListContract
import course.CourseApi
import course.CourseApiClient
import java.util.ArrayList
import io.reactivex.disposables.Disposable
import net.ApiException

class CourseListPresenter(iView: CourseListContract.CourseListView
) : BasePresenter<CourseListContract.CourseListView>(iView),
    CourseListContract.Presenter {

    /**
     * Page last requested; it starts at 1, moves forward on load-more and is rolled back when that
     * load fails.
     */
    private var page = 1

    private var courseModel: CourseApi? = null
    private var orderModel: UserApi? = null

    override fun initialize() {
        courseModel = CourseApiClient()
        orderModel = UserRemoteSource()
    }

    override fun releaseResources() {
        courseModel = null
        orderModel = null
    }

    override fun loadCourses(loadMore: Boolean) {

        // A refresh restarts at page 1, while load-more advances first so the request asks for the
        // next page.
        if (loadMore) {
            page ++
        } else {
            page = 1
        }
        val typeMine = 7
        courseModel?.getSubjectCourses(typeMine, page, pageSize)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResponse<Course>>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    if (loadMore) {
                        // Undo the advance so that a retry asks for the same page again.
                        page --
                    }
                    getView()?.onVideoListLoaded(false, loadMore, null, true)
                }

                override fun onSuccess(courses: ListResponse<Course>?) {
                    courses?.let {
                        // The last flag says whether more pages remain: with pageSize 20 and total
                        // 45, page 2 gives 40 < 45, which is true, and page 3 gives 60, which is
                        // false. A null body sends nothing to the view.
                        getView()?.onVideoListLoaded(true, loadMore, courses, page * pageSize < courses.total)
                    }
                }

            })
    }

    override fun removeCourse(id: String) {
        orderModel?.checkBizStatus(id, 5)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<EmptyDataRes>() {

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPraiseResult(false, id)
                }

                override fun onSuccess(res: EmptyDataRes?) {
                    getView()?.onPraiseResult(true, id)
                }

            })

    }

    override fun unsubscribeCourse(id: String) {

        orderModel?.reportBizEvent(id, 5)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onFavoriteResult(false, id)
                }

                override fun onSuccess(res: Any?) {
                    getView()?.onFavoriteResult(true, id)
                }

            })

    }

    override fun reportCourse(id: String) {
        courseModel?.changeCourseState(id, 3)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>(false) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                // The outcome is ignored, since both callbacks are empty.
                override fun onError(e: ApiException) {}

                override fun onSuccess(res: Any?) {}

            })
    }

    override fun showSingleCourse(courseId: String) {
        courseModel?.getCourseDetail(courseId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Course>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onVideoListLoaded(false, false, null, true)

                }

                override fun onSuccess(course: Course?) {
                    course?.let {
                        val list: ArrayList<Course> = arrayListOf<Course>()
                        list.add(course)
                        // The single course is wrapped in a one-item ListResponse so the view can
                        // show it through the same list callback, with no further pages; page is
                        // left unchanged.
                        getView()?.onVideoListLoaded(true, false,
                            ListResponse(1, pageSize, 1, list), false)
                    }
                }

            })
    }

}
