/*
 * Builds the JSON body for each wallet call and forwards it to the shared WalletApi, returning its
 * Observable unchanged. Each method fills a fresh JSONObject, turns it into a request body with
 * the inherited getRequestBody and calls the matching service method. Calls without arguments send
 * an empty object.
 */
package cn.welvivex.wallet.net

import app.util.LogUtils2
import base.mvp.JsonRequestBuilder

import cn.welvivex.wallet.model.BankCardModel
import cn.welvivex.wallet.model.BillModel
import cn.welvivex.wallet.model.WalletInfoModel

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean

import io.reactivex.Observable

import org.json.JSONException
import org.json.JSONObject

class WalletApiModel : JsonRequestBuilder() {

    fun getWalletInfo(): Observable<HttpResult<WalletInfoModel>> {
        val jo = JSONObject()
        return WalletApiManager.walletApi.getWalletInfo(getRequestBody(jo))
    }

    fun getBankcardInfo(): Observable<HttpResult<BankCardModel>> {
        val jo = JSONObject()
        return WalletApiManager.walletApi.getBankcardInfo(getRequestBody(jo))
    }

    /**
     * The times and paging values go out exactly as given, with no range or order checks here.
     */
    fun getBillList(startTime: Long, endTime: Long, pageNo: Int, pageSize: Int) : Observable<HttpResult<ListResBean<BillModel>>> {
        val jo = JSONObject()
        try {
            jo.put("startTime", startTime)
            jo.put("endTime", endTime)
            jo.put("pageNo", pageNo)
            jo.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return WalletApiManager.walletApi.getBillList(getRequestBody(jo))
    }

    /**
     * The amount is sent as an Int, with no unit conversion or sign check here.
     */
    fun withdrawal(amount: Int): Observable<HttpResult<Unit>> {
        val jo = JSONObject()
        try {
            jo.put("amount", amount)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return WalletApiManager.walletApi.withdrawal(getRequestBody(jo))
    }

    fun getBindCardUrl() : Observable<HttpResult<String>> {
        val jo = JSONObject()
        return WalletApiManager.walletApi.getBindCardUrl(getRequestBody(jo))
    }

    /**
     * The recordId string is sent as given under the "recordId" key, with no check for empty or
     * blank values.
     */
    fun getOrderInfo(recordId: String) : Observable<HttpResult<BillModel>> {
        val jo = JSONObject()
        try {
            jo.put("recordId", recordId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return WalletApiManager.walletApi.getOrderInfo(getRequestBody(jo))
    }
}
