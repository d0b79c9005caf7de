/*
 * Shares a ShareBean through the Umeng share API and acts as its own share callback. It picks
 * image or web page content from the bean's flags. Only the start event is passed on, to an
 * optional ShareStartListener. withListener sets that listener and clearListener drops it. Result,
 * error and cancel events are ignored.
 */
package app.download

import android.app.Activity
import app.util.FileUtils
import app.util.ToastUtils2
import com.aldavik.common.entity.ShareBean
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 全局分享参数
 */
class ShareController(private val shareBean: ShareBean) : UMShareListener {

    private var listener: ShareStartListener? = null

    interface ShareStartListener {
        fun onStartShare()
    }

    fun clearListener() {
        listener = null
    }

    fun isWeChatInstalled(activity: Activity): Boolean {
        val umShareAPI = UMShareAPI.get(activity)
        return umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)
    }

    /**
     * Returns this so the listener can be attached inside a call chain.
     */
    fun withListener(listener: ShareStartListener): ShareController {
        this.listener = listener
        return this
    }

    fun share2(act: Activity, media: SHARE_MEDIA) {

        // The WeChat client check applies to every media value, so other platforms are blocked too
        // when WeChat is missing.
        if (!isWeChatInstalled(act)) {
            ToastUtils2.showMessage("请安装微信客户端")
            return
        }
        if (shareBean.isOnlyImg) {
            shareImage(act, media)
        } else {
            shareWebPage(act, media)
        }
    }

    fun shareImage(activity: Activity, media: SHARE_MEDIA) {
        // imgType 2 decodes base64 data, 1 uses shareImgUrl and 3 uses an in-memory bitmap; any
        // other value shares nothing. A null imageBase64 throws here through !!.
        if (shareBean.imgType == 2) {
            val imageBase64 = shareBean.imageBase64
            val imgByte =
                FileUtils.base64ToBytes(imageBase64!!)
            // Empty or undecodable data ends the share without feedback.
            if (imgByte == null || imgByte.isEmpty()) {
                return
            }
            // Each image branch shares one copy compressed by quality, and attaches a second copy
            // of the same source, scaled down, as its thumbnail.
            val checkimg = UMImage(activity, imgByte)
            checkimg.compressStyle = UMImage.CompressStyle.QUALITY
            val image = UMImage(activity, imgByte)
            image.compressStyle = UMImage.CompressStyle.SCALE
            checkimg.setThumb(image)
            ShareAction(activity).withMedia(checkimg).setPlatform(media)
                .setCallback(this).share()
        } else if (shareBean.imgType == 1) {
            val checkimg: UMImage = UMImage(activity, shareBean.shareImgUrl)
            checkimg.compressStyle = UMImage.CompressStyle.QUALITY
            val image = UMImage(activity, shareBean.shareImgUrl)
            image.compressStyle = UMImage.CompressStyle.SCALE
            checkimg.setThumb(image)
            ShareAction(activity).withMedia(checkimg)
                .setPlatform(media)
                .setCallback(this).share()
        } else if (shareBean.imgType == 3) {
            // A missing bitmap ends the share silently.
            val bitmap = shareBean.bitmap ?: return
            val checkimg = UMImage(activity, bitmap)
            checkimg.compressStyle = UMImage.CompressStyle.QUALITY
            val image = UMImage(activity, bitmap)
            image.compressStyle = UMImage.CompressStyle.SCALE
            checkimg.setThumb(image)
            ShareAction(activity).withMedia(checkimg)
                .setPlatform(media)
                .setCallback(this).share()
        }
    }

    /**
     * Web page shares use shareUrl, with the title and content as the card text.
     */
    fun shareWebPage(activity: Activity, media: SHARE_MEDIA) {
        val webUrl = shareBean.shareUrl
        val web = UMWeb(webUrl)
        web.title = shareBean.shareTitle//标题
        web.description = shareBean.shareContent //描述
        val shareImgUrl = shareBean.shareImgUrl

        // Without an image URL, the bean supplies a default drawable as the web page thumbnail.
        if (shareImgUrl == null || shareImgUrl.isEmpty()) {
            val applicationContext = activity.applicationContext
            val defDrawableIc = shareBean.getDefDrawableIc(applicationContext)
            web.setThumb(UMImage(activity, defDrawableIc))
        } else {
            val image = UMImage(activity, shareImgUrl)
            image.compressStyle = UMImage.CompressStyle.SCALE

            web.setThumb(image)
        }
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(media)
            .setCallback(this)
            .share()

    }

    /**
     * Passes only the start of a share on to the listener, if one is set.
     */
    override fun onStart(media: SHARE_MEDIA?) {
        listener?.onStartShare()
    }

    override fun onResult(media: SHARE_MEDIA?) {

    }

    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {

    }

    override fun onCancel(media: SHARE_MEDIA?) {

    }
}
