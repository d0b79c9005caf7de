package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.AideBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：AideApi
 */
interface AideApi {

    /**
     * 申请辅助人
     */
    @POST("aide/apply.do")
    fun applyAide(@Body body: RequestBody): Observable<HttpResult<AideBean>>

    /**
     * 绑定辅助人
     */
    @POST("aide/bind.do")
    fun bindAide(@Body body: RequestBody): Observable<HttpResult<AideBean>>

}
