/*
 * Shows the detail of one live item: a 16:9 video player, expert information, a collect toggle, a
 * share menu and an HTML introduction. initData reads "liveId" and asks the LivePresenter for the
 * detail. onLiveLoaded keeps the LiveBean, starts playback and binds the views. Collect taps send
 * the current collectStatus to the presenter, and onCollectResult writes the returned status back
 * into liveBean and swaps the icon, so the stored bean carries the state the next tap sends. The
 * activity's back and lifecycle callbacks are forwarded to Jzvd's static player controls.
 */
package com.aldavik.course.mvp.ui.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import contract.LiveDetailContract
import app.download.ShareController
import app.image.loadUrl
import app.image.loadRoundedUrlWithPlaceholder
import com.trello.rxlifecycle3.LifecycleTransformer
import app.navigation.PrivacyInitializer
import app.presenter4.LivePresenter
import app.util.DebounceState as ClickGuard
import app.util.ScreenUtils
import app.util.ToastUtils2
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.entity.LiveBean
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.course.R
import com.aldavik.course.entity.htmlHead
import com.aldavik.course.mvp.ui.view.video.CustomVideoView
import com.umeng.socialize.bean.SHARE_MEDIA

@Route(path = "/course/MYLiveDetailActivity")
class MYLiveDetailActivity : CommonActivity<LivePresenter>(), CustomVideoView.VideoListener,
    LiveDetailContract.LiveDetailView {

    private var liveId: String? = null
    /**
     * Null until a successful onLiveLoaded. Collect and share taps do nothing while it is null.
     */
    private var liveBean: LiveBean? = null
    /**
     * Makes only the first playVideo call start playback on its own; later loads just set up the
     * player.
     */
    private var firstPlay = true

    override fun initViews() {
        findViewById<LinearLayout>(R.id.course_act_live_detail_video_layout).apply {
            // Both the wrapper and the player get a height of 9/16 of the screen width, for
            // example 1080 * 9 / 16 = 607 px after integer division.
            this.layoutParams.height = ScreenUtils.getScreenWidth(this@MYLiveDetailActivity) * 9 / 16
        }

        findViewById<CustomVideoView>(R.id.course_act_live_detail_video_view).apply {
            this.setOnCustomVideoViewListener(this@MYLiveDetailActivity)
            this.layoutParams.height = ScreenUtils.getScreenWidth(this@MYLiveDetailActivity) * 9 / 16
        }

        findViewById<LinearLayout>(R.id.course_act_live_detail_collection).apply {
            this.setOnClickListener { _ ->
                if (ClickGuard.isFastClick()) {
                    return@setOnClickListener
                }
                // The current status is sent rather than a target state. The result comes back in
                // onCollectResult, which updates both the bean and the icon.
                liveBean?.let {
                    presenter2?.updateFollowState(
                        it.id,
                        it.collectStatus
                    )
                }
            }
        }
        findViewById<LinearLayout>(R.id.course_act_live_detail_share).setOnClickListener { _ ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            liveBean?.let {
                // Each chosen platform shares the loaded bean's shareBean through ShareController.
                val shareMenusDialog = ShareMenusDialog.newInstance(0)
                    .setCallback(object : ShareMenusDialog.ShareCallback {
                        override fun onShareSelected(shareMedia: SHARE_MEDIA) {
                            ShareController(it.shareBean).share2(
                                this@MYLiveDetailActivity,
                                shareMedia
                            )
                        }

                    })
                shareMenusDialog.show(supportFragmentManager, "share")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_my_live_detail
    }

    override fun createPresenter(): LivePresenter? {
        return LivePresenter(this)
    }

    private fun bindLive(item: LiveBean) {
        findViewById<ImageView>(R.id.course_act_live_detail_assistant_avatar).let {
            it.loadRoundedUrlWithPlaceholder(
                item.avatarPath,
                10,
                R.mipmap.base_default_avatar,
                true
            )
        }
        findViewById<TextView>(R.id.course_act_live_detail_name).text = item.name
        findViewById<TextView>(R.id.course_act_live_detail_assistant_name).text = item.expertName
        findViewById<TextView>(R.id.course_act_live_detail_assistant_position).text = item.dept
        //初始化收藏状态
        if (item.collectStatus == 1) {
            // A status of 1 shows course_collect_1_ic, and any other value shows
            // course_collect_ic. onCollectResult uses the same mapping.
            findViewById<AppCompatImageView>(R.id.course_act_live_detail_collection_icon)
                .setImageResource(
                    R.mipmap.course_collect_1_ic
                )
        } else {
            findViewById<AppCompatImageView>(R.id.course_act_live_detail_collection_icon)
                .setImageResource(
                    R.mipmap.course_collect_ic
                )
        }
        findViewById<NoScrollWebView>(R.id.course_act_live_detail_web).apply {
            this.loadDataWithBaseURL(
                null,
                htmlHead + item.introduction,
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    private fun playVideo(item: LiveBean) {
        // Marks Jzvd's mobile-network warning as already shown, so playback starts without that
        // prompt.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        // The file path is rewritten through the proxy server from PrivacyInitializer before it
        // reaches the player.
        val playUrl = PrivacyInitializer.instance.getProxyServer()?.getProxyUrl(item.filePath)
        val mediaInterface = JZDataSource(playUrl)
        mediaInterface.title = item.name
        findViewById<CustomVideoView>(R.id.course_act_live_detail_video_view).let {
            it.setUp(
                mediaInterface,
                0
            )
            it.posterImageView.loadUrl(item.picCover, true)

            // Only the first call starts playback; later calls refresh the source and poster
            // without autoplay.
            if (firstPlay) {
                it.startVideo()
                firstPlay = false
            }
        }
    }

    override fun onLiveLoaded(
        success: Boolean,
        live: LiveBean?
    ) {
        // A failure or a null bean leaves the screen unchanged and shows no message.
        if (!success || live == null) {
            return
        }
        liveBean = live
        // Playback is set up before the text views are bound, and liveBean is stored first so that
        // the click handlers can use it.
        playVideo(live)
        bindLive(live)
    }

    override fun onCollectResult(success: Boolean, status: Int) {
        if (!success) {
            return
        }
        // The returned status is stored so that the next collect tap sends the new value.
        liveBean?.collectStatus = status

        if (status == 1) {
            findViewById<AppCompatImageView>(R.id.course_act_live_detail_collection_icon)
                .setImageResource(
                    R.mipmap.course_collect_1_ic
                )
        } else {
            findViewById<AppCompatImageView>(R.id.course_act_live_detail_collection_icon)
                .setImageResource(
                    R.mipmap.course_collect_ic
                )
        }

    }

    override fun initData() {
        liveId = intent.getStringExtra("liveId")
        // A missing or blank id shows a toast and leaves the screen open without loading anything.
        if (liveId.isNullOrBlank()) {
            ToastUtils2.showToastMessage("直播 id null")
            return
        }
        presenter2?.loadLiveDetail(liveId!!)
    }

    /**
     * This listener never blocks playback.
     */
    override fun isPlayAllowed(): Boolean {
        return true
    }

    override fun onPlayFinished() {
    }

    /**
     * When Jzvd.backPress() returns true, the back press is consumed. An exception from that check falls
     * through to the default back handling.
     */
    override fun onBackPressed() {
        try {
            if (Jzvd.backPress()) {
                return
            }
        } catch (e: Exception) {

        }
        super.onBackPressed()
    }

    override fun onPause() {
        // The player is paused through Jzvd before the activity's own pause handling runs.
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    public override fun onDestroy() {
        // All Jzvd players are released before the activity is torn down.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // Playback resumes only after the activity's own resume has finished.
        Jzvd.goOnPlayOnResume()
    }

    /**
     * Gives the presenter an Rx transformer tied to this activity's lifecycle, through
     * bindToLifecycle.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle<T>()
    }
}
