/*
 * Handles a bridge request to send a notice to a patient. It ignores rapid repeats, parses the
 * JSON into a bean carrying a PatientBean, and opens the notice screen only when the patient id
 * and user name are both present.
 */
package app.bridge.actions

import app.router.ClinicRoutes
import app.support.AppInfo
import app.util.ToastUtils2
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.type.MsgTypeEnum

/**
 *@description:发通知*/
class SendNoticeHandler : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // Repeated calls inside the AppInfo repeat window return at once and open nothing.
        if(AppInfo.isRapidRepeat()) return null
        val type = object : TypeToken<JsNativeBean<PatientBean>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<PatientBean>>(json, type)

        if(bean.data?.id.isNullOrEmpty() || bean.data?.userName.isNullOrEmpty()){
            ToastUtils2.showMessage("内容参数错误")
        }else{
            // The route opens only when the callback supplies a fragment manager; without one
            // nothing happens and no toast is shown.
            callBack?.fragmentManager?.let { ClinicRoutes.openSendMsg(MsgTypeEnum.NOTICE, bean?.data?.id, bean?.data?.userName) }
        }
        return null
    }

    override fun clear() {

    }

}
