/*
 * Declares one call that fetches an order's payment information as an Observable HttpResult of
 * PaymentBean.
 */
package course

import com.aldavik.base.entity.HttpResult
import com.aldavik.course.entity.PaymentBean
import io.reactivex.Observable

interface PaymentApi {
    /**
     * 获取订单支付信息
     * @return i0<HttpResult<PaymentBean>>
     */
    fun createPayment(bussinessType: Int, orderId : String, type: Int): Observable<HttpResult<PaymentBean>>;

}
