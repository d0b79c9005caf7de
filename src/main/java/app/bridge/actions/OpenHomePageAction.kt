/*
 * Posts a new OpenHomePageEvent on the default EventBus for its subscribers, ignoring the JSON and
 * callback and returning null.
 */
package app.bridge.actions

import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.aldavik.common.event.OpenHomePageEvent

class OpenHomePageAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        org.greenrobot.eventbus.EventBus.getDefault().post(OpenHomePageEvent())
        return null
    }

}
