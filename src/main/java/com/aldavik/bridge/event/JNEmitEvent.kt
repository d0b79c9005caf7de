package com.aldavik.bridge.event

import com.aldavik.bridge.js.entity.JsNativeBean
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * 事件：H5 发布的事件，由 WebView 页面转发回 H5（methodName onEmitEvent）
 */
class JNEmitEvent(val data: String?) {

    /** The request JSON handed to window.jsBridge.invokeJs. */
    val toH5String: String
        get() {
            val bean = JsNativeBean<Any?>("onEmitEvent")
            bean.data = try {
                if (data.isNullOrEmpty()) null else JsonParser.parseString(data)
            } catch (e: Exception) {
                data
            }
            return Gson().toJson(bean)
        }
}
