/*
 * Answers a web page's request for the current user. The request fields are copied into a response
 * whose data is the user stored in AppPrefs, and the response is serialised with Gson.
 */
package app.bridge.actions

import app.navigation.AppPrefs
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import com.aldavik.common.entity.UserBean

class GetUserInfoAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val gson = Gson()
        val bean = gson.fromJson<JsNativeBean<UserBean?>>(json, UserBeanTypeToken().getType())
        val resBean = JsNativeResBean<UserBean?, UserBean?>()
        resBean.copyRequest(bean)
        resBean.data = AppPrefs.getCurrentUserValue()

        // When the request is marked async, the same JSON is also pushed through the callback; the
        // JSON string is returned in every case.
        if (bean?.async == true && callBack != null) {
            callBack.sendResult(gson.toJson(resBean))
        }
        return gson.toJson(resBean)


    }

    override fun clear() {
    }

    class UserBeanTypeToken : TypeToken<JsNativeBean<UserBean?>?>()

}
