/*
 * Sends createPayment through the shared JSON envelope to the service locator's payment service
 * and delivers results via RxSchedulers.io_main().
 */
package course

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.course.entity.PaymentBean
import services.ServiceLocator as ApiManager
import io.reactivex.Observable
import org.json.JSONObject

class PaymentApiClient : JsonRequestBuilder(), PaymentApi {

    /**
     * @param bussinessType Int
     * @param orderId String
     * @param type Int
     * @return i0<HttpResult<PaymentBean>>
     */
    override fun createPayment(bussinessType: Int, orderId: String, type: Int): Observable<HttpResult<PaymentBean>> {
         val obj = JSONObject()
        // The payload keys copy the parameter names, including the spelling bussinessType.
        obj.put("bussinessType", bussinessType)
        obj.put("orderId", orderId)
        obj.put("type", type)
        // paymentApi() is asserted with !!, so a null service throws before any Observable exists.
        return ApiManager.paymentApi()!!.payOrder(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }

}
