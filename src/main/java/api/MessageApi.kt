/*
 * Declares the message-list request, which takes an optional type and returns an Observable.
 */
package api

import cn.welvivex.cjyl.entity.MessageBean

import com.aldavik.base.entity.HttpResult

import io.reactivex.Observable

interface MessageApi {

    /**
     * 根据消息类型获取消息列表
     */
    fun getMessages(type: Int?): Observable<HttpResult<List<MessageBean>>>
}
