/*
 * Declares Retrofit endpoints for coins: each method posts a caller-built RequestBody to its path
 * and returns an RxJava Observable of HttpResult wrapping the typed payload.
 */
package app.api

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.common.entity.res.CoinRecordListResBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Paths have no leading slash, so Retrofit resolves them against the instance's base URL.
 */
interface CoinService {
    /**
     * 我的新币
     */
    @POST("coin/my/getMyCoin.do")
    fun getMyCoin(@Body body: RequestBody): Observable<HttpResult<MyCoinBean>>

    /**
     * 获取新币
     */
    @POST("getCoin/assignment/getCoin.do")
    fun getCoinAssignment(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 我的新币记录
     */
    @POST("coin/record/getMyCoinRecord.do")
    fun getMyCoinRecord(@Body body: RequestBody): Observable<HttpResult<CoinRecordListResBean>>
}
