/*
 * Wires three tap targets of a profile-area row: customer service, feedback and device management.
 * Every handler passes the same debounce check, then either shows a dialog or starts an activity
 * through AnkoInternals.internalStartActivity with no extras. Each handler takes its context from
 * the holder's view, not from the tapped child.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppPrefs
import app.util.DebounceState
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.FeedbackActivity
import cn.welvivex.cjyl.mvp.ui.popup.CustomerServiceDialog
import cn.welvivex.device.printer.activity.PrinterManagerActivity
import com.aldavik.common.dialog.BaseCentreDialog

class MainMineFun2Item(view: View) : RecyclerView.ViewHolder(view) {
    init {
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_fun1_item_wx).setOnClickListener { onServiceClick(view, it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_fun1_item_feedback).setOnClickListener { onFeedbackClick(view, it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_fun1_item_device).setOnClickListener { onDeviceClick(view, it) }
    }

    private fun onServiceClick(view: View, v: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // platformWechat is only read as a gate: when it is null or blank the tap does nothing,
        // and its value is not passed to the dialog.
        val type = AppPrefs.platformWechat
        if (type.isNullOrBlank()) {
            return
        }
        val dialog: BaseCentreDialog = CustomerServiceDialog()
        // The cast needs the host context to be a FragmentActivity; any other context throws
        // ClassCastException here. The dialog is added under the tag "service".
        dialog.show((view.context as FragmentActivity).supportFragmentManager, "service")
    }

    private fun onFeedbackClick(view: View, v: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        AnkoInternals.internalStartActivity(view.context, FeedbackActivity::class.java, arrayOf())
    }

    private fun onDeviceClick(view: View, v: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        AnkoInternals.internalStartActivity(view.context, PrinterManagerActivity::class.java, arrayOf())
    }
}
