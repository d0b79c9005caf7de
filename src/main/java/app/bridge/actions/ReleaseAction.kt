/*
 * Handles the bridge call by opening the clinic poster page through ClinicRoutes, ignoring the
 * JSON and callback and returning null.
 */
package app.bridge.actions

import app.router.ClinicRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback

/**
 * 发布功能
 */
class ReleaseAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        ClinicRoutes.openClinicPoster()
        return null
    }

}
