/*
 * Base activity for the MVP screens. In onCreate it colours the status bar, starts the push agent
 * only when the privacy agreement check passes, and then calls afterCreate. Its two @Subscribe
 * handlers run on the main thread and finish the activity. An AppOutEvent finishes it unless
 * shouldFinishOnAppOut says otherwise. An OpenHomePageEvent finishes it unless its class is named
 * MainActivity. The shared loading popup is toggled through showLoading and is dismissed again in
 * onDestroy.
 */
package com.aldavik.common

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.aldavik.base.event.AppOutEvent
import com.aldavik.base.mvp.MVPActivity
import com.aldavik.base.mvvm.pop.AlertLoadingPop
import com.aldavik.common.event.OpenHomePageEvent
import com.umeng.message.PushAgent
import base.mvp.BasePresenter
import base.mvp.BaseView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.navigation.PrivacyInitializer
import app.util.LogUtils2

abstract class CommonActivity<P: BasePresenter<out BaseView>> : MVPActivity<P>() {

    fun getPresenter2(): P? {
        // Gives null when there is no presenter; otherwise it does an unchecked cast to P.
        return if (presenter == null) null else presenter as P
    }

    /** The presenter for Kotlin property-style callers (`presenter2?.x()`). */
    @get:JvmName("presenter2Property")
    val presenter2: P?
        get() = getPresenter2()

    /**
     * Runs from onCreate after super.onCreate. It uses colorPrimary on API 23 and above and black
     * below that. Subclasses may override it to choose a different colour.
     */
    open fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(R.color.colorPrimary)
        } else {
            setStatusBarColor(R.color.black)
        }
    }

    /**
     * color is a colour resource id, resolved through ContextCompat. The translucent flag is
     * cleared and the draw-background flag is added so that statusBarColor takes effect. With
     * fullScreen on API 23+, systemUiVisibility is replaced outright, not OR-ed with the existing
     * flags.
     */
    fun setStatusBarColor(color: Int, fullScreen: Boolean = false) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, color)
        if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Posts to the UI thread, so callers on background threads can toggle the popup.
     */
    fun showLoading(showLoading: Boolean) {
        runOnUiThread {
            if (showLoading) {
                AlertLoadingPop.showLoading()
            } else {
                AlertLoadingPop.dismissLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        // The push agent starts only when loadPrivacyAgreement returns true.
        if (PrivacyInitializer.instance.loadPrivacyAgreement()) {
            PushAgent.getInstance(this).onAppStart()
        }
        afterCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the popup even if showLoading(true) was never matched by showLoading(false).
        AlertLoadingPop.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppOutEvent) {
        LogUtils2.logger.log("CommonActivity", "app AppOutEvent ...")
        if (shouldFinishOnAppOut(event)) {
            this.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenHomePageEvent) {
        LogUtils2.logger.log("CommonActivity", "app OpenHomeEvent ...")
        // Matches on the simple class name only. Any activity class called MainActivity, in any
        // package, stays open.
        if (this::class.java.simpleName != "MainActivity") {
            this.finish()
        }
    }

    /**
     * Defaults to true, so every subclass finishes on AppOutEvent unless it overrides this.
     */
    open fun shouldFinishOnAppOut(event: AppOutEvent): Boolean {
        return true
    }

    /**
     * Called last in onCreate; its body is empty.
     */
    fun afterCreate() {}
}
