package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.OrderBean
import com.aldavik.working.entity.OrderCountBean
import com.aldavik.working.entity.ProductBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：ShopApi
 */
interface ShopApi {

    /**
     *  商品订单详情
     */
    @POST("shop/order/getShopOrderDetail.do")
    fun getShopOrderDetail(@Body body: RequestBody): Observable<HttpResult<OrderBean?>>


    /**
     *  商品订单统计
     */
    @POST("shop/order/getShopOrderStatistics.do")
    fun getShopOrderStatistics(@Body body: RequestBody): Observable<HttpResult<OrderCountBean?>>

    /**
     *  移除商品
     */
    @POST("shop/product/remove.do")
    fun removeProduct(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查询分页商品订单
     */
    @POST("shop/order/queryShopOrderPagination.do")
    fun listShopOrders(@Body body: RequestBody): Observable<HttpResult<ListResBean<OrderBean>?>>

    /**
     *  商品详情
     */
    @POST("shop/product/detail.do")
    fun getProductDetail(@Body body: RequestBody): Observable<HttpResult<ProductBean>>

    /**
     * 查询商品模板分页列表
     */
    @POST("shop/product/list.do")
    fun listProducts(@Body body: RequestBody): Observable<HttpResult<ListResBean<ProductBean>>>

    /**
     *  上架商品
     */
    @POST("shop/product/shelve.do")
    fun shelveProduct(@Body body: RequestBody): Observable<HttpResult<ProductBean?>>

    /**
     *  重试上架/下架商品
     */
    @POST("shop/product/handle.do")
    fun handleProduct(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     *  推送商品链接
     */
    @POST("shop/message/pushProduct.do")
    fun pushProduct(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     *  核销商品订单
     */
    @POST("shop/order/writeOffShopOrderProduct.do")
    fun writeOffShopOrderProduct(@Body body: RequestBody): Observable<HttpResult<Any>>

}
