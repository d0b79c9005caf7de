/*
 * Opens a WeChat mini program requested by the web page. It first checks through UMShareAPI that
 * WeChat is installed, and then checks that the parsed JnWxMiniBean allows opening. It passes
 * userName, jumpPath and miniProgramType to H5Router.launchWxMiniProgram, then closes the page if
 * isClosePage is set.
 */
package app.bridge.actions

import app.navigation.H5Router
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.js.entity.JnWxMiniBean
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class WxMiniProgramAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // With no callback, fragment or activity, nothing happens and null is returned.
        val activity = callBack?.fragment?.activity ?: return null
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            callBack.showToast("请安装微信客户端")
            return null
        }
        val bean: JsNativeBean<JnWxMiniBean> = Gson().fromJson(json, WxMiniType().getType())
        if (bean.data == null) {
            return null
        }
        if (!bean.data!!.isCanOpen) {
            callBack.showToast("打开云药房参数错误")
            return null
        }
        // A null jumpPath skips the launch but still reaches the close-page check.
        bean.data!!.jumpPath?.let {
            H5Router.launchWxMiniProgram(
                bean.data!!.userName,
                it,
                bean.data!!.miniProgramType
            )
        }
        if (bean.data!!.isClosePage) {
            callBack.closePage()
        }
        // The original json is returned only when every check is passed; each early exit returns
        // null.
        return json
    }

    class WxMiniType : TypeToken<JsNativeBean<JnWxMiniBean>>()
}
