/*
 * Posts an UpdateUserEvent on the default EventBus when a page asks for a user refresh, but skips
 * the call while DebounceState reports a debounce; the payload is ignored.
 */
package app.bridge.actions

import app.util.DebounceState
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.aldavik.common.event.UpdateUserEvent
import org.greenrobot.eventbus.EventBus

class UpdateUserAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {

        if (DebounceState.isDebounced()){
            return null
        }
        EventBus.getDefault().post(UpdateUserEvent())

        return null
    }

    override fun clear() {
    }

}
