/*
 * Declares the live-stream calls for a paged list, cancelling, status and details, each returning
 * an RxJava Observable of HttpResult.
 */
package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean
import io.reactivex.Observable

/**
 * getLiveStatus takes an Int id, while cancelLive and getLiveInfo take a String.
 */
interface LiveApi {
    /**
     * 获取直播列表
     */
    fun getLiveList(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<LiveBean>>>

    /**
     * 取消直播
     */
    fun cancelLive(id: String): Observable<HttpResult<Any>>

    /**
     * 获取直播状态
     */
    fun getLiveStatus(id: Int): Observable<HttpResult<Any>>

    /**
     * 获取直播详情
     */
    fun getLiveInfo(id: String):Observable<HttpResult<LiveBean>>
}
