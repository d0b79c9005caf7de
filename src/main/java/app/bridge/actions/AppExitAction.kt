/*
 * Handles a web page's sign-out request: it clears the stored IM token and user info, then posts
 * an AppOutEvent on the default EventBus and returns no result.
 */
package app.bridge.actions

import app.core.UserSession
import app.navigation.AppPrefs
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.aldavik.base.event.AppOutEvent
import org.greenrobot.eventbus.EventBus

class AppExitAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {

        UserSession.setImToken("")
        AppPrefs.clearUserInfo()

        val event = AppOutEvent()
        EventBus.getDefault().post(event)

        return null

    }

    override fun clear() {
    }

}
