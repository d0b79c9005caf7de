/*
 * Each method here packs its arguments into a JSONObject, turns it into a request body with the
 * inherited getRequestBody, posts it to one liveService endpoint and applies
 * RxSchedulers.io_main(). The methods share no state and need no call order.
 */
package app.api2

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean
import io.reactivex.Observable
import org.json.JSONObject
import services.ServiceLocator

/**
 * 直播 API 实现（委托 LiveService）。
 */
class LiveRemoteSource : JsonRequestBuilder(), LiveApi {

    override fun getLiveInfo(id: String): Observable<HttpResult<LiveBean>> {
        val params = JSONObject().apply { put("id", id) }
        // liveService() must be non-null when this is called: the !! throws here, before any
        // Observable exists, so the failure reaches the caller directly and not through onError.
        return ServiceLocator.liveService()!!.getLiveStreamingInfo(getRequestBody(params)).compose(RxSchedulers.io_main())
    }

    override fun cancelLive(id: String): Observable<HttpResult<Any>> {
        val params = JSONObject().apply { put("id", id) }
        return ServiceLocator.liveService()!!.saveLiveStreamingOpen(getRequestBody(params)).compose(RxSchedulers.io_main())
    }

    override fun getLiveStatus(id: Int): Observable<HttpResult<Any>> {
        // Here id is an Int, so the body carries a JSON number, while the other id-based calls
        // send a quoted string.
        val params = JSONObject().apply { put("id", id) }
        return ServiceLocator.liveService()!!.saveLiveStreamNotification(getRequestBody(params)).compose(RxSchedulers.io_main())
    }

    override fun getLiveList(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<LiveBean>>> {
        val params = JSONObject().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }
        return ServiceLocator.liveService()!!.getLiveStreamingList(getRequestBody(params)).compose(RxSchedulers.io_main())
    }
}
