/*
 * Declares Retrofit endpoints for push: device registration, binding-record receipt, and a status
 * lookup decoded as Int.
 */
package app.api

import com.aldavik.base.entity.HttpResult

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

interface PushService {
    @POST("push/device/register.do")
    fun registerDevice(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * The status payload is a bare Int.
     */
    @POST("push/user/item/status.do")
    fun getUserItemStatus(@Body body: RequestBody): Observable<HttpResult<Int>>

    @POST("push/bindingRecord/receive.do")
    fun receiveBindingRecord(@Body body: RequestBody): Observable<HttpResult<Any>>
}
