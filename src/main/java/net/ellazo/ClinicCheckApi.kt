/*
 * Declares Retrofit POST endpoints for listing inspection items, fetching favourite quick actions
 * and opening the check room. Each call returns an RxJava Observable that emits one HttpResult
 * once subscribed, and the interface holds no state.
 */
package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.QuickCheckBean
import com.aldavik.working.entity.TodayCheckItemBean

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * All three paths begin with a slash, so they resolve from the host root. listFavItems sends no
 * body, and openCheckRoom sends each given part separately.
 */
interface ClinicCheckApi {
    /**
     * 巡检项目列表
     */
    @POST("/inspect/list.do")
    fun listInspectItems(@Body body: RequestBody): Observable<HttpResult<ListResBean<TodayCheckItemBean>>>

    /**
     * 快捷操作 获取
     */
    @POST("/clinic/device/favItems.do")
    fun listFavItems(): Observable<HttpResult<List<QuickCheckBean>>>

    /**
     * 开放巡检
     */
    @Multipart
    @POST("/clinic/openCheckRoom.do")
    fun openCheckRoom(@Part parts: List<MultipartBody.Part>): Observable<HttpResult<Any>>


}
