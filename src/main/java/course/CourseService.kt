package course

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * 学院课程接口：每个请求都提交调用方构建的 JSON 请求体（见 CourseApiClient）。
 */
interface CourseService {

    /** 按父频道查子频道 */
    @POST("course/channel/findChannelsByPid.do")
    fun findChannelsByPid(@Body body: RequestBody): Observable<HttpResult<List<Channel>>>

    /** 频道下的课程（分页） */
    @POST("course/findCoursesByChannelId.do")
    fun findCoursesByChannelId(@Body body: RequestBody): Observable<HttpResult<ListResponse<Course>>>

    /** 频道下的专题课程（分页） */
    @POST("course/findSubjectCoursesByChannelId.do")
    fun findSubjectCoursesByChannelId(@Body body: RequestBody): Observable<HttpResult<ListResponse<Course>>>

    /** 专题下的课程（分页） */
    @POST("course/findCoursesBySubjectId.do")
    fun findCoursesBySubjectId(@Body body: RequestBody): Observable<HttpResult<ListResponse<Course>>>

    /** 每日一课（分页） */
    @POST("course/findDailyCoursesByChannelId.do")
    fun findDailyCoursesByChannelId(@Body body: RequestBody): Observable<HttpResult<ListResponse<Course>>>

    /** 推荐位及其课程 */
    @POST("course/recommend/findChannelRecommendList.do")
    fun findChannelRecommendList(@Body body: RequestBody): Observable<HttpResult<ChannelRecommendBean>>

    /** 推荐位课程列表 */
    @POST("course/recommend/findRecommendList.do")
    fun findRecommendList(@Body body: RequestBody): Observable<HttpResult<List<Course>>>

    /** 课程详情 */
    @POST("course/findCourseById.do")
    fun findCourseById(@Body body: RequestBody): Observable<HttpResult<Course>>

    /** 学习记录 */
    @POST("course/learnCourse.do")
    fun learnCourse(@Body body: RequestBody): Observable<HttpResult<Any>>

    /** 阅读数 +1 */
    @POST("course/updateReadCount.do")
    fun updateReadCount(@Body body: RequestBody): Observable<HttpResult<Any>>

    /** 分享数 +1 */
    @POST("course/updateShareCount.do")
    fun updateShareCount(@Body body: RequestBody): Observable<HttpResult<Any>>

    /** 提交课程订单，返回订单号 */
    @POST("course/order/submitCourseOrder.do")
    fun submitCourseOrder(@Body body: RequestBody): Observable<HttpResult<String>>
}
