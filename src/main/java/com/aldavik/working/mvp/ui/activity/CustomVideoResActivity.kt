/*
 * Shows a freshly composed video and lets the user share it to WeChat friends or Moments, or copy
 * it to the album. The path and title arrive as intent extras in initData, the player is sized
 * after a short delay, and each button handler is debounced before it acts. Sharing first asks
 * VideoPresenter for a share URL through submitText. The reply lands in onCheckResult, which
 * caches the URL and calls shareVideo with the platform that shareByMedia stored earlier. The flag
 * hasSavedOrShared decides whether leaving clears files silently or asks the user first.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.FileProvider

import cn.jzvd.Jzvd

import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.view.PosterVideoView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo

import app.clinic.mvp.TextResultContract
import app.core.UserSession
import app.navigation.AppPrefs
import app.presenter3.VideoPresenter
import app.util.DebounceState
import app.util.FileUtils
import app.util.ToastUtils2

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import com.trello.rxlifecycle3.LifecycleTransformer

import java.io.File

/**
 * 视频结果页面
 */
class CustomVideoResActivity : CommonActivity<VideoPresenter>(),
    TextResultContract.TextResultView {

    private var videoPath: String? = null // 视频路径
    private var videoTitle: String? = null // 视频标题
    private var shareMedia: SHARE_MEDIA? = null // 分享媒体平台（微信、朋友圈）
    private var shareUrl: String? = null // 分享链接
    /**
     * Only stops a second copy in saveVideoToAlbum, and is set on the UI thread after a successful
     * copy.
     */
    private var saveSucceeded = false // 是否保存成功
    /**
     * Set by a successful save or when onCheckResult receives a usable share URL, and read only by
     * onBackPressed.
     */
    private var hasSavedOrShared = false // 是否已进行过保存或分享操作

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_custom_video_res
    }

    /**
     * 返回事件检查
     */
    override fun onBackPressed() {
        // Uses the same debounce guard as the button handlers, so a rapid repeat back press is
        // ignored.
        if (DebounceState.isDebounced()) {
            return
        }

        // Once the video has been saved or shared, leaving needs no confirmation and the temp
        // video directory is cleared.
        if (hasSavedOrShared) {
            FileUtils.deleteRecursively(File(AppPrefs.tempVideoDir))
            finish()
            return
        }
        // 弹窗提醒用户
        val dialog = NormalCentreDialog.newInstance(null, "您未分享或保存此合成视频，是否删除？", object : NormalCentreDialog.DialogListener {
            override fun onConfirm() {
                // Only the composed video file is deleted here, and a blank path skips the
                // deletion but still closes the page.
                if (!videoPath.isNullOrBlank()) {
                    FileUtils.deleteRecursively(File(videoPath))
                }
                finish()
            }
        }).setCancelText("取消").setDoneText("删除") // 更改提示文字
        dialog.show(supportFragmentManager, "video_del") // 显示弹窗
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_custom_video_res_title).apply {
            this.setTitle("视频预览")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    // Sends the title bar back button through onBackPressed, so it gets the same
                    // delete prompt as the system back key.
                    this@CustomVideoResActivity.onBackPressed()
                }
            })
        }

        findViewById<LinearLayout>(R.id.wt_act_custom_video_res_friend).setOnClickListener {
            this.shareToFriend(it) // 分享给好友
        }
        findViewById<LinearLayout>(R.id.wt_act_custom_video_res_moments).setOnClickListener {
            this.shareToMoments(it) // 分享给朋友圈
        }
        findViewById<LinearLayout>(R.id.wt_act_custom_video_res_save).setOnClickListener {
            this.saveVideoClick(it) // 保存本地
        }
    }

    override fun createPresenter(): VideoPresenter {
        return VideoPresenter(this)
    }

    override fun initData() {
        videoPath = intent.getStringExtra("video_path") // 获取视频路径
        videoTitle = intent.getStringExtra("video_title") // 获取视频标题
        // On a missing or blank path the toast is shown and the return inside run exits initData,
        // so the player is never scheduled.
        if (videoPath.isNullOrBlank()) ToastUtils2.showMessage("无效视频").run { return }

        findViewById<PosterVideoView>(R.id.wt_act_custom_video_res_view).postDelayed({
                // 延时50毫秒，等布局完成后才能获取控件高度
                setupPlayer() // 初始化播放器
            }, 50
        )
    }

    /**
     * 初始化播放器
     */
    private fun setupPlayer() {
        findViewById<PosterVideoView>(R.id.wt_act_custom_video_res_view).apply {
            // 按750:1334的比例根据控件高度计算宽度
            layoutParams.width = (height * 750 / 1334f).toInt()
            // The path cannot be null here, because initData returns before scheduling this when
            // the path is blank.
            setVideoPath(videoPath!!)
        }
    }

    /**
     * 分享给好友
     */
    private fun shareToFriend(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }

        if (videoPath.isNullOrBlank()) {
            return
        }
        // The platform is stored by shareByMedia and read later by shareVideo.
        shareByMedia(SHARE_MEDIA.WEIXIN)
    }

    /**
     * 分享到朋友圈
     */
    private fun shareToMoments(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }
        if (videoPath.isNullOrBlank()) {
            return
        }
        shareByMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
    }

    /**
     * 保存视频
     */
    private fun saveVideoClick(view: View) {

        if (DebounceState.isDebounced()) {
            return
        }
        saveVideoToAlbum() // 保存视频到相册
    }

    /**
     * 保存视频到相册
     */
    private fun saveVideoToAlbum() {
        // After a successful save, a second tap only shows a toast and does not copy the file
        // again.
        if (saveSucceeded) {
            ToastUtils2.showMessage("视频已保存")
            return
        }
        if (videoPath.isNullOrBlank()) return

        // The copy runs on a background thread, and the loading indicator stays up until the
        // uiThread block hides it.
        showLoading(true)
        doAsync {
            // Only the last path segment is kept, so /x/y/clip.mp4 is copied to AppPrefs.videoDir
            // followed by clip.mp4.
            val destName: String = videoPath!!.split("/").run { AppPrefs.videoDir + this[this.size - 1] }
            val copyFileResult: Long = FileUtils.copyFile(videoPath!!, destName)
            // A result of -1 is treated as a failed copy, so the media scan runs only when the
            // copy reported success.
            if (copyFileResult != -1L) {
                FileUtils.scanMediaFile(destName) // 刷新系统相册指定路径文件，自动发现刚刚复制的文件
            }

            uiThread {
                showLoading(false)
                if (copyFileResult == -1L) {
                    ToastUtils2.showMessage("视频保存失败，请重试")
                } else {
                    saveSucceeded = true
                    hasSavedOrShared = true // 标记已进行保存操作
                    ToastUtils2.showMessage("视频保存成功")
                }
            }
        }
    }

    /**
     * 分享视频
     */
    private fun shareVideo() {
        // shareUrl is set before this runs, either cached from an earlier onCheckResult or
        // assigned just before the call.
        UMVideo(shareUrl).also { umVideo ->
            umVideo.title = videoTitle// 设置UMEng视频卡片标题

            val retriever = MediaMetadataRetriever() // 初始化视频帧获取类
            // The finally block releases the retriever even when setDataSource or frame extraction
            // throws. The exception still propagates, and no share starts.
            val thumbBitmap = try {
                retriever.setDataSource(videoPath) // 设置视频的本地路径
                retriever.frameAtTime // 获取视频帧位图
            } finally {
                retriever.release() // 释放媒体检索器资源
            }
            val umThumb = UMImage(this, thumbBitmap).apply { // 创建缩略图
                compressStyle = UMImage.CompressStyle.SCALE // 设置压缩样式
            }
            umVideo.setThumb(umThumb) // 设置视频卡片缩略图
            umVideo.description = "     " // 设置视频卡片描述
        }.run {
            // Inside run, this refers to the UMVideo, which is passed as the media. The platform
            // comes from the shareMedia field that shareByMedia set.
            ShareAction(this@CustomVideoResActivity).withMedia(this).setPlatform(shareMedia).share()
        }
    }

    /**
     * 分享到微信
     */
    private fun shareToWeChat(isFriend: Boolean) {
        Intent().apply {
            action = Intent.ACTION_SEND
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, getVideoUri(videoPath))
            if (isFriend) {
                setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
            } else {
                setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
            }
        }.also {
            startActivity(it)
        }
    }

    /**
     * 通过文件路径得到一个适配当前Android版本的Uri
     */
    private fun getVideoUri(filePath: String?): Uri {
        // 创建一个可供外部访问的视频Uri
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val authority: String = UserSession.sessionHelper.getSessionTag()
            FileProvider.getUriForFile(this@CustomVideoResActivity, authority, File(filePath))
        } else {
            Uri.fromFile(File(filePath))
        }
    }

    /**
     * 通过媒体平台分享
     */
    private fun shareByMedia(media: SHARE_MEDIA) {
        // Kept in a field because the share may finish asynchronously in onCheckResult, which
        // receives no media parameter.
        this.shareMedia = media

        if (!shareUrl.isNullOrBlank()) { // 若已有分享地址，直接发起分享请求
            shareVideo() // 分享视频
            return
        }
        showLoading(true)
        // The reply comes back through onCheckResult, which hides the loading indicator.
        presenter?.submitText(videoPath!!) // 请求分享链接
    }

    override fun onCheckResult(success: Boolean, url: String?) {
        // Hidden first, so the indicator is cleared on every outcome, including failure.
        showLoading(false)

        if (!success || url.isNullOrBlank()) {
            ToastUtils2.showMessage("视频生成分享错误，请重试")
            return
        }
        // Installation is checked against WEIXIN for both friend and Moments shares.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.showMessage("请安装微信客户端")
            return
        }
        // Cached only after both checks pass, so later shares from either button skip the
        // presenter request.
        shareUrl = url
        // Marked before the share itself runs, so backing out afterwards no longer prompts for
        // deletion.
        hasSavedOrShared = true // 标记已进行分享操作
        shareVideo()
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all Jzvd players when the page is destroyed.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }
}
