/*
 * Answers a JS location request. Once coarse location permission is granted, it asks AMap for one
 * high-accuracy fix that includes an address. The listener builds a reply with latitude, longitude
 * and address fields, and copies the request's fields from the original JSON, which is parsed only
 * after a successful fix. Each path through onLocationResult destroys the client, so every request
 * uses its own client for a single report.
 */
package bridge.js.action

import android.Manifest
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnLocationBean
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import config.AppContextHolder
import app.support.AppInfo

class LocationAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        callBack?.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            "在 设置-${AppInfo.getAppName()}-权限 中开启定位权限，以更准确推荐您优惠消息",
            object : PermissionCallback {
                override fun onPermissionResult(isPass: Boolean) {
                    if (isPass) {
                        requestLocation(json, callBack)
                    }
                }
            }
        )
        // Returns null at once; the location reaches JS later through sendResult.
        return null
    }

    /**
     * Each call builds a new client, and it is destroyed once the listener reports.
     */
    private fun requestLocation(json: String?, callBack: JsActionCallback?) {
        val client = AMapLocationClient(AppContextHolder.instance.getContext())
        val option = AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isNeedAddress = true
            // The client reports only once, which matches the listener destroying it after that
            // report.
            isOnceLocation = true
        }
        client.run {
            setLocationOption(option)
            // The listener captures this client so that onLocationResult can destroy it.
            setLocationListener { location ->
                onLocationResult(json, callBack, client, location)
            }
            startLocation()
        }
    }

    private fun onLocationResult(json: String?, callBack: JsActionCallback?, client: AMapLocationClient, location: AMapLocation?) {
        // A null location is ignored silently: no toast and no reply, but the client is
        // destroyed.
        if(location == null) {
            client.onDestroy()
            return
        }
        // An errorCode of 0 marks success; any other code takes the failure branch.
        if (location.errorCode == 0) {
            Log.d("JsLocationAction", "定位成功：${location.toStr()}")
            val addressBean = JnLocationBean.AddressBean().apply {
                country = location.country
                province = location.province
                city = location.city
                district = location.district
                street = location.street
                districtCode = location.adCode
            }
            val dataBean = JnLocationBean().apply {
                latitude = location.latitude
                longitude = location.longitude
                address = addressBean
            }
            val type = object : TypeToken<JsNativeBean<JnLocationBean>>() {}.type
            // The request is parsed only to copy its fields into the reply, so its own data is not
            // used.
            val jsRequest = Gson().fromJson<JsNativeBean<JnLocationBean>>(json, type)
            val resultBean = JsNativeResBean<Any, JnLocationBean>().apply {
                copyRequest(jsRequest)
                data = dataBean
            }
            val result = Gson().toJson(resultBean)
            Log.d("JsLocationAction", "定位返回 H5 值：$result")
            callBack?.sendResult(result)
            client.onDestroy()
        } else {
            callBack?.showToast("\"获取定位失败" + location.errorCode)
            // On failure JS receives no reply, and the client is destroyed.
            client.onDestroy()
            Log.d("JsLocationAction", "定位失败：[error code：" + location.errorCode + "] [error info：" + location.errorInfo + "]")
        }
    }

    override fun clear() {

    }
}
