/*
 * Shares a WeChat mini program card to a chat session. It checks that WeChat is installed and
 * parses the request into a JnWxMiniBean. If the bean allows sharing, it builds a mini program
 * message with a PNG thumbnail and sends it through the WeChat SDK. It returns null in every case.
 */
package app.bridge.actions

import android.app.Activity
import android.graphics.Bitmap
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.js.entity.JnWxMiniBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.ByteArrayOutputStream
import app.navigation.AppPrefs
import app.navigation.PrivacyInitializer
import com.bumptech.glide.Glide

class WeChatMiniHandler : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String?  {
        // If the fragment is not attached to an activity, nothing happens, not even a toast.
        val activity = callBack?.fragment?.activity ?: return null
        if (!isWeChatInstalled(activity)) {
            callBack.showToast("请安装微信客户端")
            return null
        }
        val type = object : TypeToken<JsNativeBean<JnWxMiniBean>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<JnWxMiniBean>>(json, type)
        // A missing data object returns silently, while data with isCanShare false shows a toast.
        if (bean.data == null) return null
        val shareBean = bean.data
        if (shareBean != null) {
            if (shareBean.isCanShare) {
                val miniProgramObject = WXMiniProgramObject()
                miniProgramObject.webpageUrl = shareBean.webPageUrl
                miniProgramObject.miniprogramType = shareBean.miniProgramType
                miniProgramObject.userName = shareBean.userName
                miniProgramObject.path = shareBean.jumpPath

                val msg = WXMediaMessage(miniProgramObject)
                msg.title = shareBean.jumpTitle

                // Glide's submit().get() blocks until the thumbnail bitmap has loaded, so the
                // message is built only once the image exists.
                val bitmap = Glide.with(activity).asBitmap().load(shareBean.thumbUrl).submit().get()
                val output = ByteArrayOutputStream()
                // PNG ignores the quality value, so the whole lossless encoding of the bitmap
                // becomes the message thumbnail.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                msg.thumbData = output.toByteArray()

                val req = SendMessageToWX.Req()
                req.message = msg
                // WXSceneSession sends the card to a single chat rather than to moments or
                // favourites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                val api = WXAPIFactory.createWXAPI(PrivacyInitializer.instance.context, AppPrefs.getAccessTokenValue())
                api.sendReq(req)
            }else{
                callBack.showToast("分享云药房参数错误")
            }
        }
        return null
    }

    /**
     * Asks the UMeng share API whether the WeChat client is installed, judged for this activity.
     */
    private fun isWeChatInstalled(activity: Activity?): Boolean {
        val shareAPI: UMShareAPI = UMShareAPI.get(activity)
        return shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)
    }

    override fun clear() {

    }
}
