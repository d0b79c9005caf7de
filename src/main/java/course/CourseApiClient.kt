package course

import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course
import course.api.ApiManager
import md.i0
import org.json.JSONException
import org.json.JSONObject

/**
 * Each method puts its parameters in a JSONObject, wraps it through getRequestBody and calls the
 * matching ApiManager course endpoint.
 */
class CourseApiClient : JsonRequestBuilder(), CourseApi {

    /**
     * 获取频道
     * @param channelId Int
     * @return i0<HttpResult<List<Channel>>>
     */
    override fun getChannelCourses(channelId: Int): i0<HttpResult<List<Channel>>> {
        // These parameters become the "data" field. The object is never empty here, so "data" is
        // always sent.
        val obj = JSONObject()
        try {
            obj.put("channelId", channelId)
        } catch (e: JSONException) {
            // e.message!! throws NullPointerException if the exception carries no message.
            LogUtils2.logger.logInfo(e.message!!)
        }
        // courseApi()!! throws NullPointerException when ApiManager returns null, before any
        // request is built.
        return ApiManager.instance.courseApi()!!.findChannelsByPid(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    override fun getChannelCoursePage(
        channelId: Int,
        pageNo: Int,
        pageSize: Int
    ): i0<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        // There is no try here. Kotlin does not force handling JSONException, so a failure
        // propagates to the caller.
        obj.put("channelId", channelId)
        obj.put("pageNo", pageNo)
        obj.put("pageSize", pageSize)
        return ApiManager.instance.courseApi()!!.findCoursesByChannelId(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }


    override fun getSubjectCourses(
        subjectId: Int,
        pageNo: Int,
        pageSize: Int
    ): i0<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        try {
            obj.put("subjectId", subjectId)
            obj.put("pageNo", pageNo)
            obj.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return ApiManager.instance.courseApi()!!.findSubjectCoursesByChannelId(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    override fun searchSubjectCourses(
        subjectId: String,
        pageNo: Int,
        pageSize: Int
    ): i0<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        try {
            obj.put("subjectId", subjectId)
            obj.put("pageNo", pageNo)
            obj.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return ApiManager.instance.courseApi()!!.findCoursesBySubjectId(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    override fun getFeaturedCourses(
        pageNo: Int,
        pageSize: Int
    ): i0<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        try {
            // 频道固定为 4
            obj.put("channelId", 4)
            obj.put("pageNo", pageNo)
            obj.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // The endpoint is findDailyCoursesByChannelId, not the findCoursesByChannelId used by
        // getChannelCoursePage.
        return ApiManager.instance.courseApi()!!
            .findDailyCoursesByChannelId(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    override fun getRecommendPosition(positionId: Int): i0<HttpResult<ChannelRecommendBean>> {
        val obj = JSONObject()
        // This sends the same recommendPositionId key as getRecommendCourses. Only the endpoint
        // differs.
        obj.put("recommendPositionId", positionId)
        return ApiManager.instance.courseApi()!!.findChannelRecommendList(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    override fun getRecommendCourses(recommendPositionId: Int): i0<HttpResult<List<Course>>> {
        val obj = JSONObject()
        obj.put("recommendPositionId", recommendPositionId)
        return ApiManager.instance.courseApi()!!.findRecommendList(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    /**
     * 根据课程id 获取课程详情
     * @param courseId String
     * @return i0<HttpResult<Course>>
     */
    override fun getCourseDetail(courseId: String): i0<HttpResult<Course>> {
        val obj = JSONObject()
        obj.put("courseId", courseId)
        return ApiManager.instance.courseApi()!!.findCourseById(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    override fun changeCourseState(courseId: String, type: Int): i0<HttpResult<Any>> {
        val obj = JSONObject()
        obj.put("type", type)
        obj.put("courseId", courseId)
        return ApiManager.instance.courseApi()!!.learnCourse(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

    /**
     * 关注课程
     * @return i0<HttpResult<Any>>
     */
    override fun followCourse(courseId: String): i0<HttpResult<Any>> {
        val obj = JSONObject()
        obj.put("courseId", courseId)
        // Unlike every other method here, this chains f6 and q4 with ke.b.e() instead of the
        // shared p0 transformer.
        return ApiManager.instance.courseApi()!!.updateReadCount(getRequestBody(obj))
            .f6(ke.b.e())
            .q4(ke.b.e())
    }

    /**
     * 取消关注课程
     * @return i0<HttpResult<Any>>
     */
    override fun unfollowCourse(courseId: String): i0<HttpResult<Any>> {
        val obj = JSONObject()
        try {
            obj.put("courseId", courseId)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // Declared as unfollowing, yet this posts to updateShareCount.
        return ApiManager.instance.courseApi()!!.updateShareCount(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }


    /**
     * 购买课程
     * @param buyType Int
     * @param courseId String
     * @return i0<HttpResult<String>>
     */
    override fun purchaseCourse(buyType: Int,courseId: String) : i0<HttpResult<String>>{
        val obj = JSONObject()
        obj.put("courseId", courseId)
        obj.put("buyType", buyType)
        // The body carries courseId and buyType, and the result is a HttpResult of String.
        return ApiManager.instance.courseApi()!!.submitCourseOrder(getRequestBody(obj))
            .p0(RxSchedulers.transformer.ioMain())
    }

}
