/*
 * Loading popup with at most one registered instance per context. onViewCreated stores each popup
 * in the shared instances map under its context, and onDestroy removes it. showLoading creates a
 * popup only when none is registered for the context, then posts a delayed main-thread task that
 * sets the text and shows whatever popup is registered. dismissLoading cancels every pending task
 * on the shared handler and posts a dismiss, so a dismiss that arrives within the show delay keeps
 * the popup from appearing.
 */
package com.aldavik.base.mvvm.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.aldavik.base.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class AlertLoadingPop : BasePopupWindow {

    constructor(context: Context?) : super(context) {
        setContentView(R.layout.base_alert_loading_pop)
    }

    constructor(fragment: Fragment?) : super(fragment) {
        setContentView(R.layout.base_alert_loading_pop)
    }

    constructor(dialog: Dialog?) : super(dialog) {
        setContentView(R.layout.base_alert_loading_pop)
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Keyed by the host Context, which may be null. An entry lasts from onViewCreated until
         * onDestroy, which lets later showLoading calls reuse the popup.
         */
        private val instances = HashMap<Context?, AlertLoadingPop>()
        /**
         * 显示点点点加载深色背景，不轻易用
         * @param context Context?
         * @param loadingContent String
         * @param delay Long
         */
        fun showLoading(context: Context? = ActivityUtils.getTopActivity(),
                        delay: Long = 300,
                        loadingContent: String = StringUtils.getString(R.string.base_loading),
                        cancelable: Boolean = true) {
            try {
                // The new popup is not kept here; the delayed task finds it through instances,
                // which onViewCreated fills.
                if (!instances.containsKey(context))
                    AlertLoadingPop(context)
                        .setOutSideDismiss(false)
                        .setBackPressEnable(cancelable)
                // Example: with the default 300 ms delay, a dismissLoading call 100 ms later
                // removes this task, so a load that quick never shows the popup.
                mainHandler.postDelayed({
                    instances[context]?.let { pop -> pop.setContent(loadingContent)?.showPopupWindow() }
                }, delay)
            } catch (e: Exception) {
                // Failures while building the popup are only logged and not rethrown to the
                // caller.
                LogUtils.d(e.message)
            }
        }
        /**
         * 隐藏加载框
         * @param context Context?
         */
        fun dismissLoading(context: Context? = ActivityUtils.getTopActivity(), delay: Long = 0) {
            // Clears every pending task on the shared handler, including show and dismiss tasks
            // posted for other contexts.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({ instances[context]?.dismiss() }, delay)
        }
    }


    fun setContent(content: String? = null): AlertLoadingPop {
        findViewById<TextView>(R.id.tv_content).run {
            text = content
            // Null or empty text hides the label instead of leaving a blank line under the
            // indicator.
            visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        return this
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onDestroy() {
        instances.remove(context)
        super.onDestroy()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Registering here lets showLoading's delayed task and dismissLoading find this popup by
        // its context.
        instances[context] = this
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.CENTER)
    }
}
