/*
 * Handles a bridge call by opening the clinic screen through ClinicRoutes, then asks the callback,
 * when one is given, to close the web page.
 */
package app.bridge.actions

import app.router.ClinicRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback

/**
 * 关闭Web页面关闭
 */
class CloseWebViewAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        ClinicRoutes.openMyClinic()
        if (callBack != null) {
            callBack.closePage()
        }
        return null
    }
}
