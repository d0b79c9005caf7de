/*
 * Wraps the JZVD standard player so that the normal-screen state hides its back, title and
 * fullscreen controls, and so that setting a video path both configures playback and grabs a frame
 * for the cover image.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import app.util.DimensionUtils
import cn.jzvd.JzvdStd

/**
 * 隐藏部分默认控件、以视频首帧作为封面的播放器
 */
class PosterVideoView : JzvdStd {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setScreenNormal() {
        super.setScreenNormal()
        backButton.visibility = View.INVISIBLE
        titleTextView.visibility = View.INVISIBLE
        fullscreenButton.visibility = View.INVISIBLE
        // INVISIBLE still keeps the view's layout space, so its width is also shrunk to 18 dp.
        fullscreenButton.layoutParams.width = DimensionUtils.dpToPx(18f)
    }

    fun setVideoPath(videoPath: String) {
        setUp(videoPath, "")
        val retr = MediaMetadataRetriever()
        try {
            // Any exception here propagates to the caller, but setUp above has already configured
            // playback.
            retr.setDataSource(videoPath)
            val bitmap: Bitmap? = retr.frameAtTime
            Glide.with(this.applicationContext).load(bitmap).into(posterImageView)
        } finally {
            // Released after the frame has been read, or when reading fails.
            retr.release()
        }
    }
}
