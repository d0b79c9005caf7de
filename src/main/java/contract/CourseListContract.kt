/*
 * MVP contract of the short-video course list: the presenter pages, removes, unsubscribes, reports
 * or shows single courses by string id, and the view gets list pages and praise or favorite
 * outcomes keyed by that id.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Course

/**
 * 小视频课程列表：分页加载、单个课程、点赞、收藏、观看上报
 */
object CourseListContract {
    interface CourseListView : BaseView {
        fun onVideoListLoaded(success: Boolean, isLoadMore: Boolean, response: ListResponse<Course>?, hasMoreData: Boolean)
        fun onPraiseResult(success: Boolean, id: String)
        fun onFavoriteResult(success: Boolean, id: String)
    }

    interface View : CourseListView

    interface Presenter {
        fun loadCourses(loadMore: Boolean)
        fun removeCourse(id: String)
        fun unsubscribeCourse(id: String)
        fun reportCourse(id: String)
        fun showSingleCourse(courseId: String)
    }
}
