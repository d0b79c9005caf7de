/*
 * Shows short custom-layout toasts through one Toast kept in the companion object. showToast
 * builds it on first use via createToast; later calls reuse it, swapping the text when the message
 * differs from lastMessage and re-showing a repeat only once more than SHOW_TOAST_DIFFER_TIME
 * milliseconds have passed since lastShowTime. The overloads without a Context drop null messages
 * and go through showMessage, which uses the AppManager context and does nothing when it is
 * absent.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.core.AppManager
import com.aldavik.base.R

class ToastUtils2 {
    companion object {
        /**
         * Toast 间隔时间 单位ms
         */
        private const val SHOW_TOAST_DIFFER_TIME = 0L

        /**
         * 当前 Toast
         */
        private var currentToast: Toast? = null

        /**
         * 上次 Toast 提示
         */
        private var lastMessage: String? = null

        /**
         * 上次显示 toast 的时间戳
         */
        private var lastShowTime = 0L

        @SuppressLint("InflateParams")
        fun createToast(context: Context, msg: String) {
            // Toast 自定义布局
            val appContext = context.applicationContext
            // Inflated without a parent, hence the InflateParams suppression; the layout must
            // contain the message TextView or the !! fails.
            val customLayoutView = LayoutInflater.from(appContext).inflate(R.layout.base_toast_custom_layout, null)
            customLayoutView.findViewById<TextView>(R.id.toast_custom_msg_tv)!!.text = msg

            // A single Toast is shared, and later messages only swap the text in its view, still
            // bound to the application context.
            currentToast = Toast(appContext)
            currentToast!!.duration = Toast.LENGTH_SHORT
            currentToast!!.view = customLayoutView
        }

        /**
         * 显示提示信息
         */
        fun showToast(context: Context, msg: String) {
            // Only an empty message is skipped; blank text still shows.
            if (msg.isEmpty()) return

            try {
                if (currentToast == null) {
                    lastMessage = msg
                    lastShowTime = System.currentTimeMillis()
                    createToast(context, msg)
                    currentToast!!.show()
                } else {
                    val currentTime = System.currentTimeMillis()

                    // 内容相同时
                    if (msg == lastMessage) {
                        // 达到间隔时间才能显示
                        if (currentTime - lastShowTime > SHOW_TOAST_DIFFER_TIME) {
                            currentToast!!.show()
                        }
                    }
                    // 内容不相同时，直接显示
                    else {
                        lastMessage = msg
                        lastShowTime = currentTime

                        currentToast?.view?.findViewById<TextView>(R.id.toast_custom_msg_tv)?.text = msg
                        currentToast!!.show()
                    }
                }
            } catch (e: Exception) {
                // Any exception from inflating or showing is logged and swallowed, so callers
                // never receive it.
                LogUtils2.logger.logInfo(e.localizedMessage )
            }
        }

        @JvmStatic
        fun show(msg: String?) {
            if (msg != null) showMessage(msg)
        }

        @JvmStatic
        fun showToast(msg: String?) {
            if (msg != null) showMessage(msg)
        }

        @JvmStatic
        fun showToastMessage(msg: String?) {
            if (msg != null) showMessage(msg)
        }

        @JvmStatic
        fun showIn(context: Context, msg: String) {
            showToast(context, msg)
        }

        /**
         * 显示提示信息
         */
        @JvmStatic
        fun showMessage(msg: String) {
            AppManager.getInstance().context?.apply {
                showToast(this, msg)
            }
        }
    }
}
