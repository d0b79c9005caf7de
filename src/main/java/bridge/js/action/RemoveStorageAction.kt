/*
 * Parses the key from the request and removes it from the inherited preferences with apply.
 * Nothing is ever sent back to H5, whether the call is sync or async.
 */
package bridge.js.action

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean

/**
 * 功能描述：H5删除一项缓存，data 为 {key}
 */
class RemoveStorageAction : WebStorage2(), JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val type = object : TypeToken<JsNativeBean<Map<String, String?>>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<Map<String, String?>>>(json, type)
        val key = bean?.data?.get("key")
        // A missing or empty key is ignored silently, unlike SetStorageAction, which shows a
        // toast.
        if (key.isNullOrEmpty()) {
            return null
        }
        preferences?.edit()?.remove(key)?.apply()
        Log.d("JsRemoveStorageAction", "js -> native：删除缓存 $key")
        return null
    }

    override fun clear() {
    }
}
