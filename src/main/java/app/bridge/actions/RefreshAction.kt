/*
 * Handles the bridge call by calling ClinicRoutes.openAllPatients(false), ignoring the JSON and
 * callback and returning null.
 */
package app.bridge.actions

import app.router.ClinicRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback

/**
 * 刷新数据
 */
class RefreshAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        ClinicRoutes.openAllPatients(false)
        return null
    }

}
