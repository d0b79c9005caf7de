package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.AideBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable as i0

import okhttp3.RequestBody

/**
 * @Desc：AideApi
 */
interface AideApi {

    /**
     * 申请辅助人
     */
    @POST("aide/apply.do")
    fun applyAide(@Body body: RequestBody): i0<HttpResult<AideBean>>

    /**
     * 绑定辅助人
     */
    @POST("aide/bind.do")
    fun bindAide(@Body body: RequestBody): i0<HttpResult<AideBean>>

}
