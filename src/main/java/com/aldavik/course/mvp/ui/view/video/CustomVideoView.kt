/*
 * Wraps a JzvdStd player for full use. It sets a custom back icon that calls onBackClick and crops
 * the poster to fill. The top container is shown on completion and whenever
 * setAllControlsVisiblity receives oldY 0. The title is shown in fullscreen and hidden in normal
 * screen. startVideo is refused while offline. One VideoListener gates start and poster clicks and
 * all touches through isPlayAllowed, and it is told when playback completes automatically.
 */
package com.aldavik.course.mvp.ui.view.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.util.LogUtils2
import app.util.NetworkChecker
import app.util.ToastUtils2
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.aldavik.course.R

class CustomVideoView : JzvdStd {
    private val views = mutableMapOf<Int, View>()

    /**
     * When null, clicks and touches are not gated and completion is not reported.
     */
    private var listener: VideoListener? = null

    /**
     * Both constructors route the back icon to onBackClick and crop the poster image to fill.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        backButton.setImageResource(R.mipmap.course_video_back_ic)
        backButton.setOnClickListener(this::onBackClick)
    }

    constructor(context: Context?) : super(context) {
        posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        backButton.setImageResource(R.mipmap.course_video_back_ic)
        backButton.setOnClickListener(this::onBackClick)
    }

    /**
     * The choice depends on Jzvd's static CONTAINER_LIST and CURRENT_JZVD, which are shared across
     * all player instances rather than being state of this view.
     */
    fun onBackClick(view: View) {
        // The cast throws unless context is an Activity. With CONTAINER_LIST empty or CURRENT_JZVD null, the
        // screen is finished instead of calling CURRENT_JZVD.gotoNormalScreen().
        if (Jzvd.CONTAINER_LIST.isEmpty() || Jzvd.CURRENT_JZVD == null) {
            (context as Activity).finish()
        } else {
            try {
                Jzvd.CURRENT_JZVD.gotoNormalScreen()
            } catch (e: Exception) {
                // Any exception from gotoNormalScreen is logged and then swallowed; orEmpty stands
                // in for a null message.
                LogUtils2.logger.logInfo(e.localizedMessage.orEmpty())
            }

        }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // This runs after the parent's completion handling.
        listener?.onPlayFinished()

    }

    override fun changeUiToComplete() {
        super.changeUiToComplete()

        // Set after super.changeUiToComplete, so the top container is visible on the completion
        // screen whatever the parent chose.
        topContainer.visibility = View.VISIBLE
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()

        // Set after the parent's fullscreen setup, so the title always shows in fullscreen.
        titleTextView.visibility = View.VISIBLE
    }

    /**
     * super.setScreenNormal() runs first, so these two lines decide the final visibility of
     * backButton and titleTextView.
     */
    override fun setScreenNormal() {
        super.setScreenNormal()

        backButton.visibility = VISIBLE
        titleTextView.visibility = INVISIBLE
    }

    override fun setAllControlsVisiblity(
        x: Int,
        visibility: Int,
        y: Int,
        width: Int,
        height: Int,
        oldX: Int,
        oldY: Int
    ) {
        // The parent applies its visibilities first; the block below can only raise the two views
        // to VISIBLE.
        super.setAllControlsVisiblity(x, visibility, y, width, height, oldX, oldY)

        // Only when oldY is 0 are topContainer and backButton forced visible after the parent's handling.
        if (oldY == 0) {
            topContainer.visibility = VISIBLE
            backButton.visibility = VISIBLE

        }
    }

    override fun startVideo() {
        // When offline, a toast replaces the call to super.startVideo().
        if (!NetworkChecker.isConnected(context)) {
            ToastUtils2.showMessage("请检测网络")
        } else {
            super.startVideo()
        }

    }

    override fun onClick(v: View) {
        if (v.id == cn.jzvd.R.id.start
            || v.id == cn.jzvd.R.id.poster
        ) {
            listener?.let {
                // Returning here skips super.onClick, so a false from isPlayAllowed stops playback
                // from starting by this click.
                if (!it.isPlayAllowed()) return
            }
        }
        super.onClick(v)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        listener?.let {
            // Returning true consumes the touch before super.onTouch, so the parent's touch
            // handling is skipped.
            if (!it.isPlayAllowed()) return true
        }
        return super.onTouch(v, event)
    }

    /**
     * 清空ViewMap缓存
     */
    fun clearViewCache() {
        views.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // Only non-null lookups are cached, and an entry stays until clearViewCache is called.
        return views[viewId] ?: findViewById<View>(viewId)?.also {
            views[viewId] = it
        }
    }

    /**
     * A later call replaces the previous listener.
     */
    fun setOnCustomVideoViewListener(listener: VideoListener) {
        this.listener = listener
    }

    override fun onProgress(thumb: Int, moveTime: Long, totalTime: Long) {
        // Behaves exactly like the parent.
        super.onProgress(thumb, moveTime, totalTime)

    }

    interface VideoListener {
        fun onPlayFinished()
        /**
         * Unlike DownloadListener, this has no default, so every implementer must decide.
         */
        fun isPlayAllowed(): Boolean
    }
}
