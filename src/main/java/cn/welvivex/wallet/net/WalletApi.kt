/*
 * Declares the Retrofit POST endpoints for the wallet: account info, bound bank cards, paged bill
 * records, withdrawal applications, the card-binding URL and single order details. Each takes a
 * ready-built RequestBody and returns an RxJava Observable of HttpResult around the parsed
 * payload.
 */
package cn.welvivex.wallet.net

import cn.welvivex.wallet.model.BankCardModel
import cn.welvivex.wallet.model.BillModel
import cn.welvivex.wallet.model.WalletInfoModel

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

interface WalletApi {

    @POST("/wallet/clinic/account/info.do")
    fun getWalletInfo(@Body body: RequestBody) : Observable<HttpResult<WalletInfoModel>>

    @POST("/wallet/clinic/account/getBindBankCards.do")
    fun getBankcardInfo(@Body body: RequestBody) : Observable<HttpResult<BankCardModel>>

    @POST("/wallet/clinic/account/order/records.do")
    fun getBillList(@Body body: RequestBody) : Observable<HttpResult<ListResBean<BillModel>>>

    /**
     * The Unit payload means callers read only the HttpResult status, not any data.
     */
    @POST("/wallet/clinic/account/withdraw/apply.do")
    fun withdrawal(@Body body: RequestBody) : Observable<HttpResult<Unit>>

    @POST("/wallet/user/sign.do")
    fun getBindCardUrl(@Body body: RequestBody) : Observable<HttpResult<String>>

    @POST("/wallet/clinic/account/order/info.do")
    fun getOrderInfo(@Body body: RequestBody) : Observable<HttpResult<BillModel>>
}
