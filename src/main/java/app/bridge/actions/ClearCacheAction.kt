/*
 * Handles a bridge call from the web page by calling AppRoutes.openNewsList(), ignoring both the
 * JSON and the callback, and returns null.
 */
package app.bridge.actions

import app.router.AppRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback

class ClearCacheAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        AppRoutes.openNewsList()
        return null
    }

}
