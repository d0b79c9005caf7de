/*
 * Declares Retrofit endpoints for live streams: a paged list via ListResponse<LiveBean>, one
 * stream's info, and two save calls typed as Any.
 */
package app.api

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

interface LiveService {

    @POST("liveStreaming/getLiveStreamingList.do")
    fun getLiveStreamingList(@Body requestBody: RequestBody): Observable<HttpResult<ListResponse<LiveBean>>>

    @POST("liveStreaming/saveLiveStreamingOpen.do")
    fun saveLiveStreamingOpen(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * Single-stream lookup returns LiveBean directly, not inside ListResponse.
     */
    @POST("liveStreaming/getLiveStreamingInfo.do")
    fun getLiveStreamingInfo(@Body requestBody: RequestBody): Observable<HttpResult<LiveBean>>

    @POST("liveStreaming/saveLiveStreamNotification.do")
    fun saveLiveStreamNotification(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

}
