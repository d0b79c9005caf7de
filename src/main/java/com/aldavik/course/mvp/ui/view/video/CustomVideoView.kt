package com.aldavik.course.mvp.ui.view.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.util.LogUtils2
import app.util.NetworkChecker
import util.ToastUtils2
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.aldavik.course.R

class CustomVideoView : JzvdStd {
    private val views = mutableMapOf<Int, View>()

    private var listener: VideoListener? = null

    /**
     * Both constructors route the back icon to onBackClick and crop the M1 image to fill.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        M1.scaleType = ImageView.ScaleType.CENTER_CROP
        I1.setImageResource(R.mipmap.course_video_back_ic)
        I1.setOnClickListener(this::onBackClick)
    }

    constructor(context: Context?) : super(context) {
        M1.scaleType = ImageView.ScaleType.CENTER_CROP
        I1.setImageResource(R.mipmap.course_video_back_ic)
        I1.setOnClickListener(this::onBackClick)
    }

    fun onBackClick(view: View) {
        // The cast throws unless context is an Activity. With x1 empty or w1 null, the screen is
        // finished instead of calling w1.s().
        if (Jzvd.x1.isEmpty() || Jzvd.w1 == null) {
            (context as Activity).finish()
        } else {
            try {
                Jzvd.w1.s()
            } catch (e: Exception) {
                LogUtils2.logger.logInfo(e.localizedMessage.orEmpty())
            }

        }
    }

    override fun F() {
        super.F()
        listener?.onPlayFinished()

    }

    override fun G() {
        super.G()

        r.visibility = View.VISIBLE
    }

    override fun N() {
        super.N()

        L1.visibility = View.VISIBLE
    }

    /**
     * super.O() runs first, so these two lines decide the final visibility of I1 and L1.
     */
    override fun O() {
        super.O()

        I1.visibility = VISIBLE
        L1.visibility = INVISIBLE
    }

    override fun P0(
        x: Int,
        visibility: Int,
        y: Int,
        width: Int,
        height: Int,
        oldX: Int,
        oldY: Int
    ) {
        super.P0(x, visibility, y, width, height, oldX, oldY)

        // Only when oldY is 0 are r and I1 forced visible after the parent's handling.
        if (oldY == 0) {
            r.visibility = VISIBLE
            I1.visibility = VISIBLE

        }
    }

    override fun Y() {
        // When offline, a toast replaces the call to super.Y().
        if (!NetworkChecker.isConnected(context)) {
            ToastUtils2.showMessage("请检测网络")
        } else {
            super.Y()
        }

    }

    override fun onClick(v: View) {
        if (v.id == cn.jzvd.R.id.start
            || v.id == cn.jzvd.R.id.poster
        ) {
            listener?.let {
                if (!it.isPlayAllowed()) return
            }
        }
        super.onClick(v)
    }

    /**
     * Returning true consumes every touch event while play is disallowed. With no listener,
     * touches pass to the parent.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        listener?.let {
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

    /**
     * Only found views are cached, so a missing id is looked up again each call.
     */
    fun findCachedView(viewId: Int): View? {
        return views[viewId] ?: findViewById<View>(viewId)?.also {
            views[viewId] = it
        }
    }

    fun setOnCustomVideoViewListener(listener: VideoListener) {
        this.listener = listener
    }

    override fun z(thumb: Int, moveTime: Long, totalTime: Long) {
        super.z(thumb, moveTime, totalTime)

    }

    interface VideoListener {
        fun onPlayFinished()
        fun isPlayAllowed(): Boolean
    }
}
