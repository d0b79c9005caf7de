/*
 * Tells the app that an item changed by posting an UpdateItemEvent with the item id and type
 * parsed from the page's JSON.
 */
package app.bridge.actions

import app.support.AppInfo
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.event.UpdateItemEvent
import com.aldavik.common.js.entity.JnUpdateItemBean
import org.greenrobot.eventbus.EventBus

class UpdateItemAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // Calls that AppInfo.isRapidRepeat flags as too close together are dropped before any
        // parsing.
        if (AppInfo.isRapidRepeat()){
            return null
        }
        val gson = Gson()
        val bean = gson.fromJson<JsNativeBean<JnUpdateItemBean>>(json, UpdateItemTypeToken().getType())
        // A null or empty itemId posts nothing.
        if (bean?.data?.itemId.isNullOrEmpty()){
            return null
        }
        bean?.data?.let {
            EventBus.getDefault().post(UpdateItemEvent(it.itemId,it.type))
        }
        return null
    }

    override fun clear() {
    }

    class UpdateItemTypeToken : TypeToken<JsNativeBean<JnUpdateItemBean>>()

}
