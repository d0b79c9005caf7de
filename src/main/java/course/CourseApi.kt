package course

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course
import io.reactivex.Observable

/**
 * Every call returns i0 wrapping HttpResult. The paged calls take pageNo and pageSize and yield a
 * ListResponse, and BasePresenter offers pageSize 20 for them. getSubjectCourses takes an Int
 * subjectId while searchSubjectCourses takes a String one, and the two reach different endpoints
 * in CourseApiClient. getFeaturedCourses takes no channel because its implementation fixes the
 * channel. followCourse and unfollowCourse take only a course id.
 */
interface CourseApi {
    /**
     * 根据频道 获取频道列表
     * @param channelId Int
     * @return i0<HttpResult<List<Channel>>>
     */
    fun getChannelCourses(channelId: Int): Observable<HttpResult<List<Channel>>>;

    /**
     * 根据频道 分页获取频道下的课程
     * @param channelId Int
     * @param pageNo Int
     * @param pageSize Int
     * @return i0<HttpResult<ListResponse<Course>>>
     */
    fun getChannelCoursePage(channelId: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<Course>>>;

    /**
     * 根据科目 获取科目下的课程
     * @param subjectId Int
     * @param pageNo Int
     * @param pageSize Int
     * @return i0<HttpResult<ListResponse<Course>>>
     */
    fun getSubjectCourses(subjectId: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<Course>>>;

    /**
     * 根据科目id 获取科目下的课程
     * @param subjectId String
     * @param pageNo Int
     * @param pageSize Int
     * @return i0<HttpResult<ListResponse<Course>>>
     */
    fun searchSubjectCourses(subjectId: String, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<Course>>>;

    /**
     * 分页获取固定频道下的课程
     * @param pageNo Int
     * @param pageSize Int
     * @return i0<HttpResult<ListResponse<Course>>>
     */
    fun getFeaturedCourses(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<Course>>>;

    /**
     * 获取推荐位
     * @param positionId Int
     * @return i0<HttpResult<ChannelRecommendBean>>
     */
    fun getRecommendPosition(positionId: Int): Observable<HttpResult<ChannelRecommendBean>>;

    /**
     * 获取推荐课程 list
     * @param recommendPositionId Int
     * @return i0<HttpResult<List<Course>>>
     */
    fun getRecommendCourses(recommendPositionId: Int): Observable<HttpResult<List<Course>>>;

    /**
     * 根据课程id 获取课程详情
     * @param courseId String
     * @return i0<HttpResult<Course>>
     */
    fun getCourseDetail(courseId: String): Observable<HttpResult<Course>>;

    /**
     * 修改课程状态
     * @param courseId String
     * @param type Int
     * @return i0<HttpResult<Any>>
     */
    fun changeCourseState(courseId: String, type: Int): Observable<HttpResult<Any>>;

    /**
     * 关注课程
     * @return i0<HttpResult<Any>>
     */
    fun followCourse(courseId: String): Observable<HttpResult<Any>>;
    /**
     * 购买课程
     * @param buyType Int
     * @param courseId String
     * @return i0<HttpResult<String>>
     */
    fun purchaseCourse(buyType: Int,courseId: String) : Observable<HttpResult<String>>;
    /**
     * 取消关注课程
     * @return i0<HttpResult<Any>>
     */
    fun unfollowCourse(courseId: String): Observable<HttpResult<Any>>;

}
