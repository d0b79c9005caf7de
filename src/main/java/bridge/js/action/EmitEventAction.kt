/*
 * Posts the request's data field, as a string, on the default EventBus as an event from the page;
 * nothing is returned.
 */
package bridge.js.action

import android.util.Log
import com.aldavik.bridge.event.JNEmitEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * H5 发布事件
 */
class EmitEventAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        try {
            val root = JSONObject(json)
            // optString yields an empty string when data is absent, and JSON text when it is an
            // object or array.
            val eventData = root.optString("data")
            Log.d("JsEmitEventAction", "js call native 发布事件 date：$eventData")
            EventBus.getDefault().post(JNEmitEvent(eventData))
        } catch (e: Exception) {
            Log.e("JsEmitEventAction", "js call native 发布事件 error：" + e.message)
        }
        return null
    }

    override fun clear() {
    }
}
