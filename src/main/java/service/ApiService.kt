/*
 * Retrofit service for items: every call POSTs a caller-built request body to a path relative to
 * the client's base URL and returns an RxJava Observable of the server's HttpResult wrapper, which
 * emits once subscribed.
 */
package service

import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import cn.welvivex.cjyl.entity.res.HomeItemInfoResBean

import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * 项目相关接口
 */
interface ApiService {
    @POST("item/home/index.do")
    fun getHomeIndex(@Body body: RequestBody): Observable<HttpResult<HomeItemIndexResBean>>

    @POST("item/list.do")
    fun getItemList(@Body body: RequestBody): Observable<HttpResult<List<ItemBean>>>

    /**
     * The paged variant; the other list calls return plain lists.
     */
    @POST("item/page.do")
    fun getItemsByType(@Body body: RequestBody): Observable<HttpResult<ListResponse<ItemBean>>>

    @POST("item/home/info.do")
    fun getHomeItemInfo(@Body body: RequestBody): Observable<HttpResult<HomeItemInfoResBean>>

    @POST("item/all.do")
    fun getAllItems(@Body body: RequestBody): Observable<HttpResult<ArrayList<ItemBean>>>

    /**
     * Feedback returns no payload, only the wrapper's status.
     */
    @POST("item/saveFeedback.do")
    fun submitFeedback(@Body body: RequestBody): Observable<HttpResult<EmptyDataRes>>
}
