/*
 * Parses the request into a JsNativeBean whose data is a string map and looks the key up in the
 * inherited preferences. It answers with a JsNativeResBean serialized by Gson.
 */
package bridge.js.action

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean

/**
 * 功能描述：H5读取缓存，data 为 {key}，返回的 data 为保存的值（没有时为 null）
 */
class GetStorageAction : WebStorage2(), JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val type = object : TypeToken<JsNativeBean<Map<String, String?>>>() {}.type
        // Null or empty json makes fromJson return null, and the call then ends with no result.
        val bean = Gson().fromJson<JsNativeBean<Map<String, String?>>>(json, type) ?: return null
        val key = bean.data?.get("key")
        val resBean = JsNativeResBean<String?, Map<String, String?>>()
        resBean.copyRequest(bean)
        // A missing or empty key, or missing preferences, answers with null data.
        resBean.data = if (key.isNullOrEmpty()) null else preferences?.getString(key, null)
        val result = Gson().toJson(resBean)
        Log.d("JsGetStorageAction", "读取缓存 返回 H5 值：$result")
        // Synchronous calls get the JSON back directly; async calls through sendResult.
        if (!bean.getAsync()) {
            return result
        }
        callBack?.sendResult(result)
        return null
    }

    override fun clear() {
    }
}
