/*
 * Handles a bridge request to share a card with patients. It ignores rapid repeats and requires a
 * title, a thumbnail URL and a business id. It then maps the business type to a source type and
 * opens the patient picker. If any of those values is missing, it shows a toast instead.
 */
package app.bridge.actions

import app.router.ClinicRoutes
import app.support.AppInfo
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnShareBean
import com.aldavik.bridge.js.entity.JsNativeBean

/**
 * @description: 分享给患者
 */
class ShareCardHandler : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        if (AppInfo.isRapidRepeat()) return null
        val type = object : TypeToken<JsNativeBean<JnShareBean>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<JnShareBean>>(json, type)
        if (bean?.data != null && !bean.data!!.title.isNullOrEmpty() && !bean.data!!.thumbnailUrl.isNullOrEmpty() && !bean.data!!.bizId.isNullOrEmpty()) {
            var type: Int? = null
            // bizType 101 becomes source type 1 and 104 becomes 2; any other value leaves
            // sourceType null.
            if (101 == bean.data!!.bizType) {
                type = 1
            }else if (104 == bean.data!!.bizType) {
                type = 2
            }
            // the fourth parameter keeps its default value
            ClinicRoutes.openAllPatientsForShare(bean.data!!.title!!, bean.data!!.thumbnailUrl!!, bean.data!!.bizId!!, sourceType = type)
            return null
        }
        callBack?.showToast("分享内容参数错误")
        return null
    }

    override fun clear() {

    }
}
