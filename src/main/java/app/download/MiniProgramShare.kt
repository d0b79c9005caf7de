/*
 * Shares a WeChat mini program card. It first checks the arguments and that the client is
 * installed. It then loads the cover image on a background thread and shrinks it into thumbnail
 * bytes. Finally it builds and sends the mini program request on the UI thread. The mini program
 * id, type and fallback web page come from AppPrefs.
 */
package app.download

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import app.navigation.AppPrefs
import app.navigation.PrivacyInitializer
import app.util.LogUtils2
import app.util.ToastUtils2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.ByteArrayOutputStream

object MiniProgramShare {
    /**
     * 压缩图片到设定大小
     */
    private fun compressToLimit(bitmap: Bitmap, kb: Int): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        var options = 100
        // Starts from lossless PNG output; while the bytes exceed kb*1024, it re-encodes as JPEG
        // at quality 100, then 95, 90 and so on.
        while (baos.toByteArray().size > kb * 1024) {
            // After the quality 10 attempt, options reaches 5 and the loop stops, so the returned
            // bytes can still exceed the limit.
            if (options == 5) {
                break
            }
            baos.reset() //重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 5 //每次都减少5
        }
        val bytes = baos.toByteArray()
        return bytes
    }

    /**
     * 分享小程序
     */
    fun shareMiniProgram(
        activity: Activity,
        title: String?,
        coverUrl: String?,
        path: String?
    ) {
        // Any null or blank argument is logged and the method returns without sharing.
        if (title.isNullOrBlank()
            || coverUrl.isNullOrBlank()
            || path.isNullOrBlank()
        ) {
            LogUtils2.log("分享云药房参数 null")
            return
        }

        val umShareAPI = UMShareAPI.get(activity)
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.showMessage("请安装微信客户端")
            return
        }
        doAsync {
            val imgThumb = try {
                // Glide's submit().get() blocks until the bitmap is ready, which is why this runs
                // inside doAsync; any load failure shows a toast and abandons the share.
                Glide.with(activity).asBitmap().load(coverUrl).submit().get()
            } catch (e: Exception) {
                LogUtils2.log("分享云药房封面加载失败")
                uiThread { ToastUtils2.showMessage("分享失败") }
                return@doAsync
            }
            //压缩图片至128kb
            val tumbData = compressToLimit(imgThumb, 128)

            // The request is built and sent back on the UI thread, using the compressed thumbnail.
            uiThread {
                val miniProgramObj = WXMiniProgramObject()
                // 兼容低版本的网页链接
                miniProgramObj.webpageUrl = AppPrefs.wxTipUrl
                // 小程序类型
                miniProgramObj.miniprogramType = AppPrefs.wxMiniAppletId.toInt()
                miniProgramObj.userName = AppPrefs.wxMiniId // 小程序的原始id
                miniProgramObj.path = path // 拉起小程序页面的可带参数路径
                val msg = WXMediaMessage(miniProgramObj)
                msg.title = title // 标题
                msg.thumbData = tumbData // 设置缩略图

                val req = SendMessageToWX.Req()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession // 会话

                val wxApi =
                    WXAPIFactory.createWXAPI(PrivacyInitializer.instance.context, AppPrefs.getAccessTokenValue())
                wxApi.sendReq(req)
            }
        }
    }
}
