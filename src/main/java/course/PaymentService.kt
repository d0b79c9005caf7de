/*
 * Retrofit service with one POST call; the caller builds the order JSON body and subscribes to an
 * observable of the wrapped payment result.
 */
package course

import com.aldavik.base.entity.HttpResult
import com.aldavik.course.entity.PaymentBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * 支付接口：为订单创建支付单，返回收银台地址。
 */
interface PaymentService {

    @POST("pay/payOrder.do")
    fun payOrder(@Body body: RequestBody): Observable<HttpResult<PaymentBean>>
}
