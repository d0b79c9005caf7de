/*
 * Returns a device identifier to the page. This is the holder's device id prefixed with 2-, or
 * else a random UUID prefixed with 2, stored under imei and reused later. The response is returned
 * or sent depending on the request's async flag.
 */
package bridge.js.action

import android.util.Log
import com.google.gson.Gson
import com.aldavik.bridge.js.entity.JnDeviceBean
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import java.util.UUID
import app.support.BridgePrefs
import config.AppContextHolder

/**
 * 获取设备号
 */
class DeviceIdAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        var result: String? = null
        val bean = Gson().fromJson<JsNativeBean<Any>>(json, DeviceIdTypeToken().getType())
        val deviceId = AppContextHolder.getInstance().getDeviceId()
        var id: String?

        if (deviceId == null || deviceId.isEmpty()) {
            // 获取保存的 UUID
            id = BridgePrefs.getPreference("imei")
            if (id == null || id.isEmpty()) {
                //生成 UUID
                id = "2" + UUID.randomUUID()
                // 保存 UUID
                BridgePrefs.putPreference("imei", id)
            }
        } else {
            id = "2-$deviceId"
        }

        val resBean = JsNativeResBean<Any?, Any>()
        resBean.copyRequest(bean)
        resBean.data = JnDeviceBean(id)

        result = Gson().toJson(resBean)
        Log.d("JsDeviceIdAction", "获取设备号 返回 H5 值：" + result)

        if (!bean.getAsync()) {
            return result
        } else {
            if (callBack != null) {
                callBack.sendResult(result)
            }
            return null
        }
    }

    override fun clear() {
    }
}
