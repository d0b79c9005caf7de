/*
 * Adapts a JzvdStd player for a small inline slot. The constructors hide the top container and the
 * fullscreen button, and setUp hides them again along with the back button. setScreenNormal
 * rebuilds the normal-screen state entirely on its own. startVideo is refused while offline.
 * Automatic completion is forwarded to the single SmallVideoListener, if one is registered.
 * findCachedView fills the per-instance map lazily, and clearViewCache forces later lookups back
 * to findViewById.
 */
package com.aldavik.course.mvp.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util.DimensionUtils
import app.util.NetworkChecker
import app.util.ToastUtils2
import cn.jzvd.JzvdStd
import cn.jzvd.R
import cn.jzvd.JZDataSource

class CustomSmallVideoView : JzvdStd {
    /**
     * Maps a view id to the view found for it; only non-null results are stored, so an id with no
     * view is searched again on every call.
     */
    private val views = mutableMapOf<Int, View>()

    private var listener: SmallVideoListener? = null

    /**
     * Both constructors hide r and n once the parent has built its views, matching what setUp later
     * reapplies.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        topContainer.visibility = GONE
        fullscreenButton.visibility = INVISIBLE
    }

    constructor(context: Context?) : super(context) {
        topContainer.visibility = GONE
        fullscreenButton.visibility = INVISIBLE
    }

    /**
     * 清空ViewMap缓存
     */
    fun clearViewCache() {
        views.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // A cached entry wins even if the view was since removed from the hierarchy; only
        // clearViewCache makes the next call search again.
        return views[viewId] ?: findViewById<View>(viewId)?.also {
            views[viewId] = it
        }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // This runs after the parent's completion handling; with no listener registered,
        // completion is not reported anywhere.
        listener?.onPlayFinished()
    }

    /**
     * super.setScreenNormal() is not called, so every view this state needs must be set here.
     */
    override fun setScreenNormal() {
        screen = 0
        fullscreenButton.visibility = INVISIBLE
        // The 18dp value is converted to pixels and written into the button's existing layout
        // params object.
        fullscreenButton.layoutParams.width = DimensionUtils.dpToPx(18f)
        backButton.visibility = GONE
        tinyBackImageView.visibility = INVISIBLE
        changeStartButtonSize(resources.getDimension(R.dimen.jz_start_button_w_h_normal).toInt())


        batteryTimeLayout.visibility = GONE
        clarity.visibility = GONE
    }

    override fun setUp(source: JZDataSource?, screenType: Int) {
        super.setUp(source, screenType)
        // These lines run after super.setUp, so they override whatever visibility the parent gave
        // these three views during setup.
        topContainer.visibility = GONE
        fullscreenButton.visibility = INVISIBLE
        backButton.visibility = GONE
    }

    override fun startVideo() {
        // When offline, only a toast is shown and super.startVideo() is skipped.
        if (!NetworkChecker.isConnected(context)) {
            ToastUtils2.showMessage("请检测网络")
        }else{
            super.startVideo()
        }

    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnSmallVideoViewListener(callback: SmallVideoListener) {
        this.listener = callback
    }

    interface SmallVideoListener {
        fun onPlayFinished()
    }
}
