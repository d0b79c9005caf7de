package com.aldavik.course.mvp.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util.DimensionUtils
import app.util.NetworkChecker
import util.ToastUtils2
import cn.jzvd.JzvdStd
import cn.jzvd.R
import z0.b

class CustomSmallVideoView : JzvdStd {
    private val views = mutableMapOf<Int, View>()

    private var listener: SmallVideoListener? = null

    /**
     * Both constructors hide r and n once the parent has built its views, matching what T later
     * reapplies.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        r.visibility = GONE
        n.visibility = INVISIBLE
    }

    constructor(context: Context?) : super(context) {
        r.visibility = GONE
        n.visibility = INVISIBLE
    }

    /**
     * 清空ViewMap缓存
     */
    fun clearViewCache() {
        views.clear()
    }

    /**
     * Only found views are cached, so a missing id is looked up again on every call. Stale entries
     * stay until clearViewCache().
     */
    fun findCachedView(viewId: Int): View? {
        return views[viewId] ?: findViewById<View>(viewId)?.also {
            views[viewId] = it
        }
    }

    override fun F() {
        super.F()
        listener?.onPlayFinished()
    }

    /**
     * super.O() is not called, so every view this state needs must be set here.
     */
    override fun O() {
        b_3 = 0
        n.visibility = INVISIBLE
        n.layoutParams.width = DimensionUtils.converter.dpToPx(18f)
        I1.visibility = GONE
        N1.visibility = INVISIBLE
        o0(resources.getDimension(R.dimen.jz_start_button_w_h_normal).toInt())


        S1.visibility = GONE
        O1.visibility = GONE
    }

    override fun T(source: b?, screenType: Int) {
        super.T(source, screenType)
        // These run after super.T, so their values win over anything the parent set.
        r.visibility = GONE
        n.visibility = INVISIBLE
        I1.visibility = GONE
    }

    override fun Y() {
        // When offline, only a toast is shown and super.Y() is skipped.
        if (!NetworkChecker.isConnected(context)) {
            ToastUtils2.showMessage("请检测网络")
        }else{
            super.Y()
        }

    }

    fun setOnSmallVideoViewListener(callback: SmallVideoListener) {
        this.listener = callback
    }

    interface SmallVideoListener {
        fun onPlayFinished()
    }
}
