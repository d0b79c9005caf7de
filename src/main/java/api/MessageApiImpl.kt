/*
 * Sends the message-list request through the MessageService held by AppApiManager, with the
 * optional type in a JSON body, and composes the result with RxSchedulers.io_main().
 */
package api

import cn.welvivex.cjyl.entity.MessageBean

import com.aldavik.base.entity.HttpResult

import base.mvp.JsonRequestBuilder
import manager.AppApiManager
import io.reactivex.Observable
import app.net.observer.RxSchedulers
import service.MessageService
import app.util.LogUtils2

import org.json.JSONException
import org.json.JSONObject

class MessageApiImpl : JsonRequestBuilder(), MessageApi {


    /**
     * 根据消息类型获取消息列表
     */
    override fun getMessages(type: Int?): Observable<HttpResult<List<MessageBean>>> {
        val jsonObject = JSONObject()
        try {
            // When type is null, org.json's put removes the key instead of storing a null, so the
            // body goes out with no type field.
            jsonObject.put("type", type)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }

        val apiService: MessageService? = AppApiManager.messageService
        return apiService!!
            .getMessages(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }

}
