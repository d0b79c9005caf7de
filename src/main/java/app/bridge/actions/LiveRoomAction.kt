/*
 * Parses the JSON into a LiveBean and opens the live detail through H5Router, passing the id as a
 * string together with status, terminal type, mini program id and jump link.
 */
package app.bridge.actions

import app.navigation.H5Router
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.entity.LiveBean

class LiveRoomAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // The declared non-null type means a null parse result throws here instead of reaching the
        // data check below.
        val request: JsNativeBean<LiveBean> =
            Gson().fromJson(json, LiveType().getType())
        // Missing data skips navigation; either way the page gets null back.
        request.data?.let {
            H5Router.openLiveDetail(
                id = it.id.toString(),
                liveStatus = it.liveStatus,
                terminalType = it.terminalType,
                miniProgramAppId = it.miniProgramAppId,
                jumpLink = it.jumpLink
            )
        }
        return null
    }

    class LiveType : TypeToken<JsNativeBean<LiveBean>>()

    override fun clear() {
    }

}
