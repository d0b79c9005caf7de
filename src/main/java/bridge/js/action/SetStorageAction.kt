/*
 * Writes the request's value under its key in the inherited preferences with apply and returns
 * null, so H5 gets no reply on success.
 */
package bridge.js.action

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean

/**
 * 功能描述：H5设置缓存，data 为 {key, value}
 */
class SetStorageAction : WebStorage2(), JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val type = object : TypeToken<JsNativeBean<Map<String, String?>>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<Map<String, String?>>>(json, type)
        val key = bean?.data?.get("key")
        if (key.isNullOrEmpty()) {
            // The toast is the only error signal, and execute still returns null.
            callBack?.showToast("缓存参数错误")
            return null
        }
        preferences?.edit()?.putString(key, bean.data?.get("value"))?.apply()
        Log.d("JsSetStorageAction", "js -> native：设置缓存 $key")
        return null
    }

    override fun clear() {
    }
}
