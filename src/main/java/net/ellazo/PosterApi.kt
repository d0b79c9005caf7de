package net.ellazo

import com.aldavik.base.entity.HttpResult

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：PosterApi
 */
interface PosterApi {

    /**
     * 记录点赞次数和点击次数
     */
    @POST("poster/detail/updateReadCount.do")
    fun updateReadCount(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 记录分享次数
     */
    @POST("poster/detail/updateShareCount.do")
    fun updateShareCount(@Body body: RequestBody): Observable<HttpResult<Any>>

}
