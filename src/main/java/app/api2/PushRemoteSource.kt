/*
 * Builds JSON bodies for three pushService endpoints. The first two set their own threads instead
 * of using io_main: registration subscribes and observes on io, and result reporting observes on a
 * new thread. As a result, their subscribers never run on the main thread. getItemStatus uses the
 * usual io_main pairing.
 */
package app.api2

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import services.ServiceLocator

/**
 * 推送 Token 注册 API 实现（委托 PushService）。
 */
class PushRemoteSource : JsonRequestBuilder(), PushApi {

    override fun registerDeviceToken(token: String): Observable<HttpResult<Any>> {
        val params = JSONObject().apply {
            put("deviceToken", token)
        }
        // Both subscribeOn and observeOn use the io scheduler, so subscriber callbacks run on a
        // background thread, and any UI work must switch threads itself.
        return ServiceLocator.pushService()!!.registerDevice(getRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    @Throws(JSONException::class)
    override fun reportPushResult(description: String?, deviceToken: String?, success: Boolean, uid: String?): Observable<HttpResult<Any>> {
        // org.json's put removes the key when the value is null, so a null description,
        // deviceToken or uid is left out of the body, not sent as a JSON null.
        val params = JSONObject().apply {
            put("description", description)
            put("deviceToken", deviceToken)
            put("success", success)
            put("uid", uid)
        }
        return ServiceLocator.pushService()!!.receiveBindingRecord(getRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
    }

    @Throws(JSONException::class)
    override fun getItemStatus(itemId: String): Observable<HttpResult<Int>> {
        val params = JSONObject().apply { put("itemId", itemId) }
        return ServiceLocator.pushService()!!.getUserItemStatus(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }
}
