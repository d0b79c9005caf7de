package app.api2

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import md.i0
import org.json.JSONException
import org.json.JSONObject
import services.ServiceLocator

/**
 * 推送 Token 注册 API 实现（委托 PushService）。
 */
class PushRemoteSource : JsonRequestBuilder(), PushApi {

    override fun registerDeviceToken(token: String): i0<HttpResult<Any>> {
        val params = JSONObject().apply {
            put("deviceToken", token)
        }
        // pushService is force-unwrapped, so a missing service throws before any request is built.
        return ServiceLocator.pushService!!.registerDeviceToken(getRequestBody(params))
            .f6(ke.b.e())
            .q4(ke.b.e())
    }

    @Throws(JSONException::class)
    override fun reportPushResult(description: String?, deviceToken: String?, success: Boolean, uid: String?): i0<HttpResult<Any>> {
        // JSONObject.put with a null value removes the key, so a null description, deviceToken or
        // uid is left out of the body instead of being sent as null.
        val params = JSONObject().apply {
            put("description", description)
            put("deviceToken", deviceToken)
            put("success", success)
            put("uid", uid)
        }
        return ServiceLocator.pushService!!.reportPushResult(getRequestBody(params))
            .f6(ke.b.e())
            .q4(ke.b.f())
    }

    @Throws(JSONException::class)
    override fun getItemStatus(itemId: String): i0<HttpResult<Int>> {
        val params = JSONObject().apply { put("itemId", itemId) }
        return ServiceLocator.pushService!!.getItemStatus(getRequestBody(params))
            .p0(RxSchedulers.getTransformer())
    }
}
