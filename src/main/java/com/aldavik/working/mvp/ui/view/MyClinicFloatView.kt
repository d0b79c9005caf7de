/*
 * Shows a tappable frame that launches a mini program through H5Router after a debounce check. The
 * frame can also slide most of the way off to the right and back. Three flags coordinate hide and
 * show: mHiding and mShowing block new requests while an animation runs, and mVisible records
 * which end the view last reached. setData loads the avatar into the head image, found through a
 * per-instance view cache.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.image.loadImage
import app.navigation.H5Router
import app.util.DebounceState
import com.aldavik.common.entity.ClinicInfoBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R

/**
 * 我的门店 悬浮按钮
 *
 */
class MyClinicFloatView : FrameLayout {
    /**
     * Set when hide starts and cleared in onAnimationEnd. Together with mShowing, it makes hide
     * and show ignore calls during a running slide.
     */
    private var mHiding = false
    private var mShowing = false
    private var hideAnimation: TranslateAnimation? = null
    private var showAnimation: TranslateAnimation? = null
    /**
     * Starts true, so the first show call does nothing until a hide has finished.
     */
    private var mVisible = true

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_my_clinic_float, this)
        setOnClickListener {
            onFloatClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_my_clinic_float, this)
        setOnClickListener {
            onFloatClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_my_clinic_float, this)
        setOnClickListener {
            onFloatClick(it)
        }
    }

    /**
     * Taps inside the debounce window are dropped; otherwise the launch call is made with no
     * arguments.
     */
    private fun onFloatClick(v: View) {
        if (DebounceState.isDebounced()) return
        H5Router.launchMiniProgram()
    }

    /**
     * set hide mode
     */
    fun hide() {
        // Skips while either slide runs or when the view is already hidden.
        if (mHiding || mShowing) return
        if (!mVisible) return
        mHiding = true
        // The animation is built once and reused, so its distance comes from the width at the
        // first call. width / 6 is integer division, done before the multiplication by 5F: a width
        // of 250 gives 41 * 5 = 205 pixels, not 208.3.
        if (hideAnimation == null) {
            hideAnimation = TranslateAnimation(0F, width / 6 * 5F, 0F, 0F).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        mHiding = false
                        mVisible = false
                    }

                    override fun onAnimationStart(a: Animation?) {
                        mHiding = true
                    }

                    override fun onAnimationRepeat(a: Animation?) {

                    }

                })
                duration = 300
                // fillAfter keeps the view drawn at the end position after 300 ms. A view
                // animation moves only the drawing, so the layout bounds and click area stay where
                // they were.
                fillAfter = true
            }
        }
        startAnimation(hideAnimation)
    }

    /**
     * set show mode
     */
    fun show() {
        if (mHiding || mShowing) return
        // Only runs after a completed hide, since mVisible turns false only in the hide
        // animation's end callback.
        if (mVisible) return
        mShowing = true
        if (showAnimation == null) {
            // Starts from the same offset hide ends at, which only holds if the width has not
            // changed between the first hide and the first show.
            showAnimation = TranslateAnimation(width / 6 * 5F, 0F, 0F, 0F).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        mShowing = false
                        mVisible = true
                    }

                    override fun onAnimationStart(a: Animation?) {
                        mShowing = true
                    }

                    override fun onAnimationRepeat(a: Animation?) {

                    }

                })
                duration = 300
                fillAfter = true
            }
        }
        startAnimation(showAnimation)
    }

    /**
     * Looks up the head image through the cache and passes data?.avatarUrl, which is null when
     * data is null, along with the default avatar resource.
     */
    fun setData(data : ClinicInfoBean?){
        (findCachedView(R.id.wt_view_my_clinic_float_head) as CircleImageView).loadImage(data?.avatarUrl,holder = com.aldavik.working.R.mipmap.base_default_avatar)
    }

    /* ------------------------------ view cache ------------------------------ */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Returns the cached child if present; otherwise it searches the hierarchy and stores the hit.
     * A missing id is not stored and is searched again on each call.
     */
    private fun findCachedView(id: Int) =
            viewCache[id] ?: this.findViewById<View?>(id).also {
                if (it == null) return@also
                viewCache[id] = it
            }
    /* ------------------------------ view cache ------------------------------ */
}
