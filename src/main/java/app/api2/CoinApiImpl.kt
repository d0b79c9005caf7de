/*
 * Implements CoinApi by packing the arguments into a JSONObject, wrapping it with the inherited
 * getRequestBody and passing it to the service from ServiceLocator.coinService(). The `!!` throws
 * NullPointerException when the method is called if that locator returns null.
 */
package app.api2

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.common.entity.res.CoinRecordListResBean
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import org.json.JSONObject
import services.ServiceLocator

class CoinApiImpl : JsonRequestBuilder(), CoinApi {

    override fun getMyCoin(): Observable<HttpResult<MyCoinBean>> {
        return ServiceLocator.coinService()!!
            .getMyCoin(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun deleteCoin(id: Int): Observable<HttpResult<Any>> {
        val obj = JSONObject().apply {
            put("id", id)
        }
        // Unlike the other two calls, this one does not use RxSchedulers.io_main(). It sets its
        // own schedulers, so results arrive on an io thread, and the id is posted to
        // getCoinAssignment.
        return ServiceLocator.coinService()!!
            .getCoinAssignment(getRequestBody(obj))
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.io())
    }

    override fun getCoinRecords(pageNo: Int, pageSize: Int): Observable<HttpResult<CoinRecordListResBean>> {
        val obj = JSONObject().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }
        return ServiceLocator.coinService()!!
            .getMyCoinRecord(getRequestBody(obj))
            .compose(RxSchedulers.io_main())
    }
}
