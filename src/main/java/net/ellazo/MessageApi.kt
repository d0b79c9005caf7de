package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.entity.AssistantMsgBean
import com.aldavik.working.entity.MyMsgStatistics
import com.aldavik.working.entity.res.MyMsgListRes

import retrofit2.http.Body
import retrofit2.http.POST

import java.util.ArrayList

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：MessageApi
 */
interface MessageApi {

    /**
     * 查询统一消息分页
     */
    @POST("msg/queryMyMsgPagination.do")
    fun listMyMessages(@Body body: RequestBody): Observable<HttpResult<MyMsgListRes>>

    /**
     * 医生客户端删除对用号助手的会话
     */
    @POST("msg/deleteMyAssistantDialog.do")
    fun deleteAssistantDialog(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 标记全部已读
     */
    @POST("msg/updateMyMsgAllRead.do")
    fun markAllMessagesRead(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 发布公告
     */
    @POST("msg/publishAnnouncement.do")
    fun publishAnnouncement(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 医生客户端举报或点赞
     */
    @POST("msg/reportImMessage.do")
    fun reportImMessage(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 最佳实践 采纳/举报
     */
    @POST("msg/reportImDialogRecord.do")
    fun reportImDialogRecord(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 公告列表改为已读
     */
    @POST("msg/updateMyMsgRead.do")
    fun markMessageRead(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 消息列表改为已读
     */
    @POST("msg/updateMyAssistantMsgReadFlag.do")
    fun markAssistantMessageRead(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查询医生用号助手咨询信息
     */
    @POST("msg/queryMyAssistantConsultationInfo.do")
    fun getAssistantConsultationInfo(@Body body: RequestBody): Observable<HttpResult<AssistantConsultationBean>>

    /**
     * 查询统一消息列表统计
     */
    @POST("msg/getMyMsgStatistics.do")
    fun getMessageStatistics(@Body body: RequestBody): Observable<HttpResult<MyMsgStatistics>>

    /**
     * 推送文本消息
     */
    @POST("msg/pushMsg.do")
    fun pushMessage(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     *  查询医生用号助手消息记录
     */
    @POST("msg/queryMyAssistantMsgList.do")
    fun listAssistantMessages(@Body body: RequestBody): Observable<HttpResult<ArrayList<AssistantMsgBean>>>


}
