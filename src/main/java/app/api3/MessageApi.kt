package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.entity.AssistantMsgBean
import com.aldavik.working.entity.MyMsgStatistics
import com.aldavik.working.entity.res.MyMsgListRes
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.util.ArrayList

import io.reactivex.Observable

/**
 * 消息中心相关API
 */
interface MessageApi {

    /**
     * 自定义发送消息
     * @param content 自定义内容
     * @param pushAppletMsgFlag 是否推送小程序消息
     */
    fun sendMessage(content: String, pushAppletMsgFlag: Boolean): Observable<HttpResult<Any>>

    /**
     * 消息撤销回调
     */
    fun recallMessage(msgRecordId: String): Observable<HttpResult<Any>>

    /**
     * 推送消息文章给指定用户
     * @param msgType 消息类型 ARTICLE：文章类型 TEXT：文本类型
     * @param content 自动发送的内容
     * @param articleId 文章ID，文章类型需要
     * @param sendToPatientIdList 推送用户ID列表
     * @param articleSourceType 文章类型 1：推荐文章 2：分享文章
     */
    fun pushMsg(msgType: MsgTypeEnum, content: String? = null, articleId: String? = null, sendToPatientIdList: List<String>, articleSourceType: Int? = null): Observable<HttpResult<Any>>


    /**
     * 获取消息中心列表总体统计数据
     */
    fun getMsgStatistics(): Observable<HttpResult<MyMsgStatistics>>

    /**
     * 获取消息中心消息列表
     * @param type 消息类型 1：客户消息(回复) 2：系统通知 3：回访提醒 4：跟进提醒 5：生日提醒 6：约诊提醒 7：订单提醒 8：客户留言
     */
    fun getMsgPage(type: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<MyMsgListRes>>

    /**
     * 全部已读
     */
    fun markAllRead(): Observable<HttpResult<Any>>

    /**
     * 指定类型消息全部已读
     * @param msgType 消息类型 1：客户消息(回复) 2：系统通知 3：回访提醒 4：跟进提醒 5：生日提醒 6：约诊提醒 7：订单提醒 8：客户留言 0：清空所有消息
     */
    fun markTypeRead(msgType: Int): Observable<HttpResult<Any>>

    /**
     * 清除患者会话信息(历史聊天信息)
     */
    fun clearPatientMessages(patientId: String): Observable<HttpResult<Any>>

    /**
     * 清空消息
     */
    fun clearMessages(): Observable<HttpResult<Any>>

    /**
     * im发送消息回调
     */
    fun reportImMessage(msg: IMMessage, ossImageUrl: String? = null): Observable<HttpResult<Any>>

    /**
     * 获取总助固定会话信息
     */
    fun getAssistantConsultation(): Observable<HttpResult<AssistantConsultationBean>>

    /**
     * 获取总助消息列表
     */
    fun getAssistantMessages(): Observable<HttpResult<ArrayList<AssistantMsgBean>>>
}
