/*
 * Exposes message-service endpoints as Observables. Each method fills a JSONObject from its
 * arguments, turns it into a request body with the inherited getRequestBody, calls one
 * message-service method obtained from LazyServices, and returns that call with threading applied.
 * Most methods compose RxSchedulers.io_main(). clearPatientMessages and reportImMessage instead
 * subscribe on Schedulers.io() and observe on Schedulers.newThread(). Methods without arguments
 * still send an empty JSON object as the body. A JSONException while filling the object is only
 * logged, and the request is sent with the fields put before it.
 */
package app.api3

import services2.LazyServices
import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.entity.AssistantMsgBean
import com.aldavik.working.entity.MyMsgStatistics
import com.aldavik.working.entity.res.MyMsgListRes
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MessageRepository : JsonRequestBuilder(), MessageApi {

    override fun sendMessage(content: String, pushAppletMsgFlag: Boolean): Observable<HttpResult<Any>> {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("content", content)
            // The flag goes out as an integer: true becomes 1 and false becomes 0.
            jsonObject.put("pushAppletMsgFlag", if (pushAppletMsgFlag) 1 else 0)
        } catch (e: JSONException) {
            // The let skips logging when the exception has no message.
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return LazyServices.getMessageService()!!.publishAnnouncement(getRequestBody(jsonObject)).compose(
            RxSchedulers.io_main()
        )
    }

    override fun recallMessage(msgRecordId: String): Observable<HttpResult<Any>> {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("msgRecordId", msgRecordId)
        } catch (e: JSONException) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return LazyServices.getMessageService()!!.markMessageRead(getRequestBody(jsonObject)).compose(
            RxSchedulers.io_main()
        )

    }

    /**
     * Optional fields are left out of the JSON when null or empty, while the patient id list is
     * sent even when it is empty. Example: content "hi", articleId null, ids [a, b] and
     * articleSourceType null give msgType, content "hi" and sendToPatientIdList ["a","b"] only.
     */
    override fun pushMsg(
        msgType: MsgTypeEnum,
        content: String?,
        articleId: String?,
        sendToPatientIdList: List<String>,
        articleSourceType: Int?
    ): Observable<HttpResult<Any>> {
        val jsonObject = JSONObject()

        try {
            jsonObject.put(
                "msgType", msgType.type
            )
            if (!content.isNullOrEmpty()) {
                jsonObject.put("content", content)
            }
            if (!articleId.isNullOrEmpty()) {
                jsonObject.put("articleId", articleId)
            }
            // Ids are copied one by one into a JSONArray in list order, and duplicates are kept.
            val patientIds = JSONArray()
            sendToPatientIdList.forEach {
                patientIds.put(it)
            }
            jsonObject.put("sendToPatientIdList", patientIds)
            // Only null leaves this out; a value of 0 is still sent.
            if (articleSourceType != null) {
                jsonObject.put("articleSourceType", articleSourceType)
            }
        } catch (e: JSONException) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return LazyServices.getMessageService()!!.pushMessage(getRequestBody(jsonObject)).compose(
            RxSchedulers.io_main()
        )
    }

    /**
     * Paging values pass through unchecked, and no bounds are applied to pageNo or pageSize here.
     */
    override fun getMsgPage(type: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<MyMsgListRes>> {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("type", type)
            jsonObject.put("pageNo", pageNo)
            jsonObject.put("pageSize", pageSize)
        } catch (e: JSONException) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return LazyServices.getMessageService()!!.listMyMessages(getRequestBody(jsonObject)).compose(
            RxSchedulers.io_main()
        )

    }

    override fun clearPatientMessages(patientId: String): Observable<HttpResult<Any>> {

        val jsonObject = JSONObject()

        try {
            jsonObject.put("patientId", patientId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }

        // Results are delivered on a freshly created thread rather than through io_main, so
        // subscribers cannot assume they run on the main thread.
        return LazyServices.getMessageService()!!.reportImDialogRecord(getRequestBody(jsonObject))
            .subscribeOn(
                Schedulers.io()
            ).observeOn(
                Schedulers.newThread()
            )

    }

    override fun getMsgStatistics(): Observable<HttpResult<MyMsgStatistics>> {
        return LazyServices.getMessageService()!!.getMessageStatistics(getRequestBody(JSONObject())).compose(
            RxSchedulers.io_main()
        )
    }

    override fun markAllRead(): Observable<HttpResult<Any>> {
        return LazyServices.getMessageService()!!.deleteAssistantDialog(getRequestBody(JSONObject())).compose(
            RxSchedulers.io_main()
        )
    }

    override fun clearMessages(): Observable<HttpResult<Any>> {
        return LazyServices.getMessageService()!!.markAssistantMessageRead(getRequestBody(JSONObject())).compose(
            RxSchedulers.io_main()
        )
    }

    /**
     * Common fields come straight from the IM message: sender account, uuid, time and type.
     * ossImageUrl is added only when it is non-empty.
     */
    override fun reportImMessage(msg: IMMessage, ossImageUrl: String?): Observable<HttpResult<Any>> {
        val jsonObject = JSONObject()

        try {
            // fromId carries the sender's account id, not the nickname.
            jsonObject.put("fromId", msg.fromAccount)
            jsonObject.put("msgId", msg.uuid)
            jsonObject.put("createTime", msg.time)
            jsonObject.put("msgType", msg.msgType)
            if (!ossImageUrl.isNullOrEmpty()) {
                jsonObject.put("ossImageUrl", ossImageUrl)
            }
            // Text messages report their content, image messages their attachment URL
            when (msg.msgType) {
                // Only text and image messages add a type-specific field. Every other type is
                // reported with the common fields alone.
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.text -> {
                    jsonObject.put("text", msg.content)
                }
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image -> {
                    // Precondition: an image message must carry an ImageAttachment. The cast is
                    // unchecked, and a ClassCastException is not caught by the JSONException
                    // handler. When ossImageUrl is also given, both it and mediaId are sent.
                    val attachment = msg.attachment as ImageAttachment
                    jsonObject.put("mediaId", attachment.url)
                }
                else -> {}
            }
        } catch (e: JSONException) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        // As with clearPatientMessages, the result is observed on a new thread instead of through
        // io_main.
        return LazyServices.getMessageService()!!.reportImMessage(getRequestBody(jsonObject))
            .subscribeOn(
                Schedulers.io()
            ).observeOn(
                Schedulers.newThread()
            )

    }

    override fun markTypeRead(msgType: Int): Observable<HttpResult<Any>> {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("msgType", msgType)
        } catch (e: JSONException) {
            e.message?.let { LogUtils2.logInfo(it) }
        }

        return LazyServices.getMessageService()!!.markAllMessagesRead(getRequestBody(jsonObject))
            .compose(
                RxSchedulers.io_main()
            )
    }

    override fun getAssistantConsultation(): Observable<HttpResult<AssistantConsultationBean>> {
        return LazyServices.getMessageService()!!.getAssistantConsultationInfo(getRequestBody(JSONObject()))
            .compose(
                RxSchedulers.io_main()
            )
    }

    override fun getAssistantMessages(): Observable<HttpResult<ArrayList<AssistantMsgBean>>> {
        return LazyServices.getMessageService()!!.listAssistantMessages(getRequestBody(JSONObject())).compose(
            RxSchedulers.io_main()
        )
    }


}
