/*
 * Runs the general share requested by web content. It parses and validates a JnShareBean and
 * copies it into a ShareBean. It then either lets the user pick a platform from a menu dialog or
 * takes the platform straight from shareType. Both paths end in doShare, which runs
 * ShareController and posts a record of the share once sharing starts. Every path returns null,
 * and invalid input only produces a toast through the callback.
 */
package app.bridge.actions

import app.api2.FileApiImpl
import app.download.ShareController
import app.net.observer.RxHttpObserver
import app.support.AppInfo
import app.util.LogUtils2
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnShareBean
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.entity.ShareBean
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.disposables.Disposable
import net.ApiException
import org.json.JSONObject

/**
 *@description:JsAction回调标准APP分享通用处理
 */
class ShareHandler : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        if (AppInfo.isRapidRepeat()) return null
        val type = object : TypeToken<JsNativeBean<JnShareBean>>() {}.type
        val bean = Gson().fromJson<JsNativeBean<JnShareBean>>(json, type)
        if (bean?.data == null) {
            callBack?.showToast("分享内容参数错误")
            return null
        } else {
            // A bean that fails checkShareParam gets the same toast as a missing data object.
            if (!bean.data!!.checkShareParam()) {
                callBack?.showToast("分享内容参数错误")
                return null
            }
        }
        val shareBean = ShareBean()
        // Image-only shares carry just the image type, thumbnail URL and base64 image. All other
        // shares carry the title, content, link URL and thumbnail.
        if (bean.data!!.isOnlyImg == true) {
            shareBean.imgType = bean.data?.imgType!!
            shareBean.shareImgUrl = bean.data?.thumbnailUrl
            shareBean.imageBase64 = bean.data?.imageBase64
        }else{
            shareBean.shareTitle = bean.data?.title!!
            shareBean.shareContent = bean.data?.content!!
            shareBean.shareUrl = bean.data?.contentUrl!!
            shareBean.shareImgUrl = bean.data?.thumbnailUrl!!
        }
        // In dialog mode, sharing waits for the user's choice. Without a fragment manager, no
        // dialog is shown and nothing is shared.
        if (bean.data!!.isShowDialog == true) {
            callBack?.fragmentManager?.let {
                ShareMenusDialog.newInstance(bean.data!!.shareType)
                    .setCallback(object : ShareMenusDialog.ShareCallback {
                        override fun onShareSelected(shareMedia: SHARE_MEDIA) {
                            doShare(bean.data!!, shareMedia, shareBean, callBack)
                        }
                    }).show(it, "share")
            }
        } else {
            // Defaults to WeChat chat, so a shareType matching neither WX_CHAT nor WX_CIRCLE still
            // shares to chat.
            var shareMedia = SHARE_MEDIA.WEIXIN
            if (bean.data!!.shareType == JnShareBean.ShareType.WX_CHAT.type) {
                shareMedia = SHARE_MEDIA.WEIXIN
            } else if (bean.data!!.shareType == JnShareBean.ShareType.WX_CIRCLE.type) {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            doShare(bean.data!!, shareMedia, shareBean, callBack)
        }
        return null
    }

    /**
     * Needs the callback's fragment to be attached to an activity; otherwise it returns without
     * sharing or recording.
     */
    private fun doShare(bean: JnShareBean, shareMedia: SHARE_MEDIA, shareBean: ShareBean, callBack: JsActionCallback?) {
        val activity = callBack?.fragment?.activity ?: return
        val shareController = ShareController(shareBean)
        if (shareController.isWeChatInstalled(activity)) {
            callBack.showLoadingDialog(true)
        }
        shareController.withListener(object : app.download.ShareController.ShareStartListener {
            override fun onStartShare() {
                try {
                    // The record is the share bean serialized to JSON, with recordType set to "2"
                    // and the base64 image field cleared.
                    val jsonObject = JSONObject(Gson().toJson(bean))
                    jsonObject.put("recordType", "2")
                    jsonObject.put("imageBase64", "")
                    // The outcome of the record request is ignored, because all three observer
                    // handlers are empty.
                    FileApiImpl().submitRequest(jsonObject).subscribe(object : RxHttpObserver<Any>(false) {
                        override fun onStart(d: Disposable) {
                        }

                        override fun onError(e: ApiException) {
                        }

                        override fun onSuccess(t: Any?) {
                        }
                    })
                } catch (exception: Exception) {
                    // Failures while building or sending the record are only logged and do not
                    // stop the share.
                    exception.message?.let { LogUtils2.logger.error(it) }
                }
            }
        })
        shareController.share2(activity, shareMedia)
    }

    override fun clear() {

    }
}
