/*
 * Turns an H5 refresh request into two EventBus posts. A RefreshEvent carries data.type for native
 * listeners, and a JNEmitEvent echoes the data back to H5 under the call's methodName.
 */
package app.bridge.actions

import android.util.Log
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.base.event.RefreshEvent
import com.aldavik.bridge.event.JNEmitEvent
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.js.entity.JnRefreshPageBean

/**
 * H5刷新
 */
class JsRefreshPageAction : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        if (json.isNullOrEmpty()) {
            return null
        }
        val beanJsNativeBean =
            Gson().fromJson<JsNativeBean<JnRefreshPageBean>>(json, RefreshPageTypeToken().type)
        // A null bean, null data or data whose isRightData is false ends the call with nothing
        // posted.
        if (beanJsNativeBean == null || beanJsNativeBean.data == null || !beanJsNativeBean.data!!.isRightData) {
            return null
        }
        val data = Gson().toJson(beanJsNativeBean.data)
        Log.d("JsRefreshPageAction", "js call native 刷新事件 date：$data")
        //通知刷新
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent(beanJsNativeBean.data!!.type))
        //回调给H5
        val receiveData =
            "{\"eventBody\":$data,\"name\":\"${beanJsNativeBean.methodName}\"}"
        org.greenrobot.eventbus.EventBus.getDefault().post(JNEmitEvent(receiveData))
        return null
    }

    private class RefreshPageTypeToken : TypeToken<JsNativeBean<JnRefreshPageBean>>()

    override fun clear() {}
}
