/*
 * Fragment counterpart of the common activity. It exposes the presenter with a cast, plus
 * status-bar helpers that act on the host activity's window. Each helper does nothing when the
 * activity it would use is null.
 */
package com.aldavik.common

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.aldavik.base.mvp.MVPFragment
import base.mvp.BasePresenter
import base.mvp.BaseView
import app.util.ScreenUtils

abstract class CommonFragment<P: BasePresenter<out BaseView>> : MVPFragment<P>() {

    fun getPresenter3(): P? {
        return presenter as P
    }

    /** The presenter for Kotlin property-style callers (`presenter3?.x()`). */
    @get:JvmName("presenter3Property")
    val presenter3: P?
        get() = getPresenter3()

    /**
     * Same steps as the activity version, but applied to the host window; it does nothing while
     * the fragment is detached.
     */
    fun setStatusBarColor(color: Int, fullScreen: Boolean = false) {
        activity?.let {
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.window.statusBarColor = ContextCompat.getColor(it, color)
            if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * Acts on the activity passed in, not on the fragment's own host; null is ignored.
     */
    fun setLightStatusBar(activity: Activity?, lightMode: Boolean) {
        activity?.let {
            ScreenUtils.setLightStatusBar(it, lightMode)
        }
    }
}
