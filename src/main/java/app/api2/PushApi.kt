/*
 * Declares the push calls: registering the device token, reporting a push outcome and reading an
 * item's status as an Int.
 */
package app.api2

import com.aldavik.base.entity.HttpResult
import io.reactivex.Observable
import org.json.JSONException

/**
 * Only reportPushResult accepts nulls, and it accepts them for every argument except success.
 */
interface PushApi {
    /**
     * 注册设备令牌
     */
    fun registerDeviceToken(token: String): Observable<HttpResult<Any>>

    /**
     * 上报推送结果
     */
    @Throws(JSONException::class)
    fun reportPushResult(
        description: String?,
        deviceToken: String?,
        success: Boolean,
        uid: String?
    ): Observable<HttpResult<Any>>

    /**
     * 获取项目状态
     */
    @Throws(JSONException::class)
    fun getItemStatus(itemId: String): Observable<HttpResult<Int>>
}
