package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.res.ExampleContentRes

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：ExampleApi
 */
interface ExampleApi {


    /**
     * APP版本返回文本样式内容
     */
    @POST("pub/example/getAppTextExample.do")
    fun getAppTextExample(@Body body: RequestBody): Observable<HttpResult<ExampleContentRes>>

}
