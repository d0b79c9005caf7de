/*
 * Shows a set of dimmed, non-cancelable guide dialogs on the home screen, each placing a highlight
 * icon at the window position of an anchor view. Each show method inflates its own layout and
 * reads the anchor's position with getLocationInWindow. It then turns that position into the
 * icon's margins and wires a next button that dismisses the dialog and calls the given
 * GuideCallback. showHomeGuides chains the five show methods through nested callbacks, so each
 * guide opens only after the previous one is finished. It also stores a preference flag so that a
 * second call does not run the chain again.
 */
package app.home.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.DimensionUtils
import app.util.PrefsCache
import com.aldavik.push.R

/**
 * Keeps no state: every dialog is built fresh on each call, and only the passed callbacks link one
 * guide to the next.
 */
object GuideDialogs {


    /**
     * Unlike the other show methods, this one accepts a null activity or view and then does
     * nothing. The listener is never called, so a chain waiting on it stops here.
     */
    fun showHomeAddressGuide(activity: Activity?, view: View?, listener: GuideCallback) {
        if (activity != null && view != null) {
            val guideViewPos = IntArray(2)
            // Fills guideViewPos with the anchor's left and top in window pixels, which become the
            // icon margins below.
            view.getLocationInWindow(guideViewPos)
            val dialog = Dialog(activity, R.style.common_guide_dialog)
            // Cancel is disabled, so the back key cannot close the dialog. The next button is the
            // only way out and the only path that reaches the listener.
            dialog.setCancelable(false)
            @SuppressLint("InflateParams") val contentView = LayoutInflater.from(activity)
                .inflate(cn.welvivex.cjyl.R.layout.dialog_guide_310_home_address_list, null)
            dialog.addContentView(contentView, CoordinatorLayout.LayoutParams(-1, -1))
            val window = dialog.window
            if (window != null) {
                val pa = window.attributes
                // Sets 0.6 as the dim amount for the content behind the dialog. The change takes
                // effect only once the attributes are written back to the window.
                pa.dimAmount = 0.6f
                window.attributes = pa
                window.addFlags(2)
            }
            val ivIcon =
                contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_address_list_icon)
            // The icon is 60 by 80 dp, for example 120 by 160 px at a density of 2.
            val param = RelativeLayout.LayoutParams(
                DimensionUtils.dpToPx(60F),
                DimensionUtils.dpToPx(80F)
            )
            // The params object is attached before its margins are set. This works because the
            // view keeps the same object and is not laid out until dialog.show().
            ivIcon.layoutParams = param
            // The margins equal the anchor's window coordinates, so an anchor at (40, 300) px puts
            // the icon's top-left corner at 40, 300 inside the content view.
            param.leftMargin = guideViewPos[0]
            param.topMargin = guideViewPos[1]
            contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_address_list_next)
                .setOnClickListener { view -> onAddressNextClick(dialog, listener, view) }
            // If show throws, the exception is dropped and the listener never runs, so later
            // guides in a chain do not appear.
            try {
                dialog.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same steps as the address guide, but the arguments are non-null and the icon is nudged
     * slightly.
     */
    fun showHomeSendMsgGuide(activity: Activity, view: View, listener: GuideCallback) {
        val guideViewPos = IntArray(2)
        view.getLocationInWindow(guideViewPos)
        val dialog = Dialog(activity, R.style.common_guide_dialog)
        dialog.setCancelable(false)
        @SuppressLint("InflateParams") val contentView = LayoutInflater.from(activity)
            .inflate(cn.welvivex.cjyl.R.layout.dialog_guide_310_home_send_msg, null)
        dialog.addContentView(contentView, CoordinatorLayout.LayoutParams(-1, -1))
        val window = dialog.window
        if (window != null) {
            val pa = window.attributes
            pa.dimAmount = 0.6f
            window.attributes = pa
            window.addFlags(2)
        }
        val ivIcon =
            contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_send_msg_icon)
        val param = RelativeLayout.LayoutParams(
            DimensionUtils.dpToPx(60F),
            DimensionUtils.dpToPx(80F)
        )
        ivIcon.layoutParams = param
        // Shifts the icon 2 dp left and 1 dp down from the anchor. At a density of 3, an anchor at
        // (100, 500) gives margins of 94 and 503.
        param.leftMargin = guideViewPos[0] - DimensionUtils.dpToPx(2F)
        param.topMargin = guideViewPos[1] + DimensionUtils.dpToPx(1F)
        contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_send_msg_next)
            .setOnClickListener { view -> onSendMsgNextClick(dialog, listener, view) }
        try {
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Same icon size and offsets as the send-message guide, but with the clinic manager layout and
     * ids.
     */
    fun showHomeClinicManagerGuide(activity: Activity, view: View, listener: GuideCallback) {
        val guideViewPos = IntArray(2)
        view.getLocationInWindow(guideViewPos)
        val dialog = Dialog(activity, R.style.common_guide_dialog)
        dialog.setCancelable(false)
        @SuppressLint("InflateParams") val contentView = LayoutInflater.from(activity)
            .inflate(cn.welvivex.cjyl.R.layout.dialog_guide_310_home_clinic_manager, null)
        dialog.addContentView(contentView, CoordinatorLayout.LayoutParams(-1, -1))
        val window = dialog.window
        if (window != null) {
            val pa = window.attributes
            pa.dimAmount = 0.6f
            window.attributes = pa
            window.addFlags(2)
        }
        val ivIcon =
            contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_clinic_manager_icon)
        val param = RelativeLayout.LayoutParams(
            DimensionUtils.dpToPx(60F),
            DimensionUtils.dpToPx(80F)
        )
        ivIcon.layoutParams = param
        param.leftMargin = guideViewPos[0] - DimensionUtils.dpToPx(2F)
        param.topMargin = guideViewPos[1] + DimensionUtils.dpToPx(1F)
        contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_clinic_manager_next)
            .setOnClickListener { view -> onClinicManagerNextClick(dialog, listener, view) }
        try {
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Same flow as the other guides, with a smaller 55 by 57 dp icon and a different offset.
     */
    fun showHomeAppointmentGuide(activity: Activity, view: View, listener: GuideCallback) {
        val guideViewPos = IntArray(2)
        view.getLocationInWindow(guideViewPos)
        val dialog = Dialog(activity, R.style.common_guide_dialog)
        dialog.setCancelable(false)
        @SuppressLint("InflateParams") val contentView = LayoutInflater.from(activity)
            .inflate(cn.welvivex.cjyl.R.layout.dialog_guide_310_home_appointment, null)
        dialog.addContentView(contentView, CoordinatorLayout.LayoutParams(-1, -1))
        val window = dialog.window
        if (window != null) {
            val pa = window.attributes
            pa.dimAmount = 0.6f
            window.attributes = pa
            window.addFlags(2)
        }
        val ivIcon =
            contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_appointment_icon)
        val param = RelativeLayout.LayoutParams(
            DimensionUtils.dpToPx(55F),
            DimensionUtils.dpToPx(57F)
        )
        ivIcon.layoutParams = param
        // Only the left edge is adjusted, by 10 dp. The top matches the anchor exactly.
        param.leftMargin = guideViewPos[0] - DimensionUtils.dpToPx(10F)
        param.topMargin = guideViewPos[1]
        contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_appointment_next)
            .setOnClickListener { view -> onAppointmentNextClick(dialog, listener, view) }
        try {
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Draws a bar that is sized by the layout width instead of a fixed-size icon.
     */
    fun showHomeOpenClinicGuide(activity: Activity, view: View, listener: GuideCallback) {
        val guideViewPos = IntArray(2)
        view.getLocationInWindow(guideViewPos)
        val dialog = Dialog(activity, R.style.common_guide_dialog)
        dialog.setCancelable(false)
        @SuppressLint("InflateParams") val contentView = LayoutInflater.from(activity)
            .inflate(cn.welvivex.cjyl.R.layout.dialog_guide_310_home_open_clinic, null)
        dialog.addContentView(contentView, CoordinatorLayout.LayoutParams(-1, -1))
        val window = dialog.window
        if (window != null) {
            val pa = window.attributes
            pa.dimAmount = 0.6f
            window.attributes = pa
            window.addFlags(2)
        }
        val ivIcon =
            contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_open_clinic_icon)
        val param = RelativeLayout.LayoutParams(
            -1,
            DimensionUtils.dpToPx(60F)
        )
        ivIcon.layoutParams = param
        // The horizontal position ignores the anchor's x. The bar keeps 16 dp from each side and
        // follows only the anchor's y plus 2 dp.
        param.leftMargin = DimensionUtils.dpToPx(16F)
        param.rightMargin = DimensionUtils.dpToPx(16F)
        param.topMargin = guideViewPos[1] + DimensionUtils.dpToPx(2F)
        contentView.findViewById<ImageView>(cn.welvivex.cjyl.R.id.dialog_guide_310_home_open_clinic_next)
            .setOnClickListener { view -> onOpenClinicNextClick(dialog, listener, view) }
        try {
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Signals that a guide's next button was pressed and its dialog dismissed. It is the only link
     * between one guide and the next.
     */
    interface GuideCallback {
        fun onFinished()
    }

    /**
     * Dismisses the dialog before notifying, so when the listener opens the next guide, this one
     * is already closed.
     */
    private fun onAddressNextClick(dialog: Dialog, listener: GuideCallback, view: View) {
        dialog.dismiss()
        listener.onFinished()
    }

    /**
     * Same dismiss-then-notify order as the address handler.
     */
    private fun onSendMsgNextClick(dialog: Dialog, listener: GuideCallback, view: View) {
        dialog.dismiss()
        listener.onFinished()
    }

    /**
     * Same dismiss-then-notify order as the address handler.
     */
    private fun onClinicManagerNextClick(dialog: Dialog, listener: GuideCallback, view: View) {
        dialog.dismiss()
        listener.onFinished()
    }

    /**
     * Same dismiss-then-notify order as the address handler.
     */
    private fun onAppointmentNextClick(dialog: Dialog, listener: GuideCallback, view: View) {
        dialog.dismiss()
        listener.onFinished()
    }

    /**
     * Last handler in the chain built by showHomeGuides. It uses the same dismiss-then-notify
     * order.
     */
    private fun onOpenClinicNextClick(dialog: Dialog, listener: GuideCallback, view: View) {
        dialog.dismiss()
        listener.onFinished()
    }

    /**
     * 依次显示首页引导：地址、发消息、诊所管理、预约、开通诊所
     * @return 当未显示过才显示，返回true，否返回false
     */
    fun showHomeGuides(
        activity: Activity,
        guideView: View,
        guideSendMsgView: View,
        guideAppointmentView: View,
        guideClinicManagerView: View,
        guideOpenClinicView: View,
        callback: GuideCallback
    ): Boolean {
        // Reads the flag as a string. A missing key yields "false", so only the exact stored value
        // "true" skips the guides and returns false.
        if ("true" == PrefsCache.getString(
                "guide_home",
                "false"
            )
        ) {
            return false
        }
        // The flag is written before any dialog shows, so a sequence that is left midway, or whose
        // show fails, is not offered again.
        PrefsCache.putString("guide_home", "true")

        // Each guide's callback starts the next one, in this order: address, send message, clinic
        // manager, appointment, open clinic. The appointment view comes before the clinic manager
        // view in the parameters, but clinic manager is shown third.
        showHomeAddressGuide(activity, guideView, object : GuideCallback {
            override fun onFinished() {
                showHomeSendMsgGuide(activity, guideSendMsgView, object : GuideCallback {
                    override fun onFinished() {
                        showHomeClinicManagerGuide(
                            activity,
                            guideClinicManagerView,
                            object : GuideCallback {
                                override fun onFinished() {
                                    showHomeAppointmentGuide(
                                        activity,
                                        guideAppointmentView,
                                        object : GuideCallback {
                                            override fun onFinished() {
                                                showHomeOpenClinicGuide(
                                                    activity,
                                                    guideOpenClinicView,
                                                    object : GuideCallback {
                                                        override fun onFinished() {
                                                            // The caller's callback fires only after the fifth
                                                            // next button is pressed.
                                                            callback.onFinished()
                                                        }
                                                    })
                                            }
                                        })
                                }
                            })
                    }
                })
            }
        })
        // True means the sequence was started, not finished. Completion is reported only through
        // callback.
        return true
    }
}
