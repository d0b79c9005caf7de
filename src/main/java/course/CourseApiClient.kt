/*
 * Implements the course API. Each method turns its arguments into a small JSON payload, wraps it
 * in JsonRequestBuilder's metadata envelope and hands the body to a matching endpoint on the
 * service locator's course service. Endpoint names do not mirror method names, so each method
 * fixes its own mapping. Most methods apply RxSchedulers.io_main() before returning; followCourse
 * sets its schedulers itself.
 */
package course

import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course
import services.ServiceLocator as ApiManager
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers

/**
 * Holds no fields. Every call builds its own JSONObject and request body.
 */
class CourseApiClient : JsonRequestBuilder(), CourseApi {

    /**
     * 获取频道
     * @param channelId Int
     * @return i0<HttpResult<List<Channel>>>
     */
    override fun getChannelCourses(channelId: Int): Observable<HttpResult<List<Channel>>> {
        val obj = JSONObject()
        try {
            // If this put fails, the message is logged and the request still goes out. The payload
            // object is then empty, so the builder leaves "data" out of the body entirely.
            obj.put("channelId", channelId)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // courseApi() is asserted non-null with !!, so a missing service throws a
        // NullPointerException here instead of producing an error Observable.
        return ApiManager.courseApi()!!.findChannelsByPid(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    override fun getChannelCoursePage(
        channelId: Int,
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<ListResponse<Course>>> {
        // These puts have no try/catch, so a JSONException would reach the caller directly rather
        // than flowing through the returned Observable.
        val obj = JSONObject()
        obj.put("channelId", channelId)
        obj.put("pageNo", pageNo)
        obj.put("pageSize", pageSize)
        return ApiManager.courseApi()!!.findCoursesByChannelId(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }


    override fun getSubjectCourses(
        subjectId: Int,
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        try {
            // subjectId is sent as a JSON number here.
            obj.put("subjectId", subjectId)
            obj.put("pageNo", pageNo)
            obj.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // pageNo and pageSize are passed through unchecked, so a zero or negative value reaches
        // the server as is.
        return ApiManager.courseApi()!!.findSubjectCoursesByChannelId(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    override fun searchSubjectCourses(
        subjectId: String,
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        try {
            // subjectId is sent as a JSON string here. getSubjectCourses sends the same key as a
            // number, for example "12" here versus 12 there.
            obj.put("subjectId", subjectId)
            obj.put("pageNo", pageNo)
            obj.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return ApiManager.courseApi()!!.findCoursesBySubjectId(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    override fun getFeaturedCourses(
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<ListResponse<Course>>> {
        val obj = JSONObject()
        try {
            // 频道固定为 4
            obj.put("channelId", 4)
            obj.put("pageNo", pageNo)
            obj.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // The payload keys match getChannelCoursePage, but this calls a different endpoint.
        return ApiManager.courseApi()!!
            .findDailyCoursesByChannelId(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    override fun getRecommendPosition(positionId: Int): Observable<HttpResult<ChannelRecommendBean>> {
        val obj = JSONObject()
        // getRecommendPosition and getRecommendCourses send the same recommendPositionId key, yet
        // they call different endpoints and expect different result shapes.
        obj.put("recommendPositionId", positionId)
        return ApiManager.courseApi()!!.findChannelRecommendList(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    override fun getRecommendCourses(recommendPositionId: Int): Observable<HttpResult<List<Course>>> {
        val obj = JSONObject()
        obj.put("recommendPositionId", recommendPositionId)
        return ApiManager.courseApi()!!.findRecommendList(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 根据课程id 获取课程详情
     * @param courseId String
     * @return i0<HttpResult<Course>>
     */
    override fun getCourseDetail(courseId: String): Observable<HttpResult<Course>> {
        val obj = JSONObject()
        obj.put("courseId", courseId)
        return ApiManager.courseApi()!!.findCourseById(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    override fun changeCourseState(courseId: String, type: Int): Observable<HttpResult<Any>> {
        val obj = JSONObject()
        obj.put("type", type)
        obj.put("courseId", courseId)
        // type is not validated here; its meaning is left to the learnCourse endpoint.
        return ApiManager.courseApi()!!.learnCourse(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 关注课程
     * @return i0<HttpResult<Any>>
     */
    override fun followCourse(courseId: String): Observable<HttpResult<Any>> {
        val obj = JSONObject()
        // Sends only courseId; the result type is HttpResult<Any>.
        obj.put("courseId", courseId)
        // Unlike every other method here, this chains subscribeOn and observeOn with Schedulers.io()
        // instead of the shared ioMain transformer.
        return ApiManager.courseApi()!!.updateReadCount(getRequestBody(obj))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * 取消关注课程
     * @return i0<HttpResult<Any>>
     */
    override fun unfollowCourse(courseId: String): Observable<HttpResult<Any>> {
        val obj = JSONObject()
        try {
            obj.put("courseId", courseId)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // The result is typed HttpResult<Any>, so callers can rely only on HttpResult's own
        // fields.
        return ApiManager.courseApi()!!.updateShareCount(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }


    /**
     * 购买课程
     * @param buyType Int
     * @param courseId String
     * @return i0<HttpResult<String>>
     */
    override fun purchaseCourse(buyType: Int,courseId: String) : Observable<HttpResult<String>>{
        val obj = JSONObject()
        obj.put("courseId", courseId)
        obj.put("buyType", buyType)
        // This is the only method here whose result wraps a String; it comes from
        // submitCourseOrder.
        return ApiManager.courseApi()!!.submitCourseOrder(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

}
