/*
 * Shows a bottom sheet of share targets and reports the chosen SHARE_MEDIA to a callback set
 * through setShareCallback. initView routes the cancel button and three target buttons to onClick,
 * which maps the view id to a media type, notifies the callback and then dismisses on every click.
 * dismiss clears the callback first, so it has to be set again before the same instance is shown
 * another time.
 */
package com.aldavik.working.mvp.ui.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.working.R
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareAndSaveMenusDialog : BaseBottomDialog(), View.OnClickListener {

    // ============================================================================
    // Interface
    // ============================================================================

    interface ShareMediaCallback {
        fun onShareMediaSelected(media: SHARE_MEDIA)
    }

    // ============================================================================
    // Fields
    // ============================================================================

    private var callback: ShareMediaCallback? = null

    // ============================================================================
    // Lifecycle Methods
    // ============================================================================

    override fun getLayoutId(): Int = R.layout.wt_dialog_share_save_menus

    override fun initView() {

        // All four clickable views share the single onClick below.
        requireView().findViewById<TextView>(R.id.wt_dialog_share_cancel_btn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.wt_dialog_share_wx_wechat_btn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.wt_dialog_share_wx_circle_btn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.wt_dialog_share_wx_patient_btn).setOnClickListener(this)
    }

    /**
     * The cancel button matches no branch, so it only dismisses. The callback has to be notified
     * before dismiss, because dismiss sets it to null.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.wt_dialog_share_wx_wechat_btn -> {
                callback?.onShareMediaSelected(SHARE_MEDIA.WEIXIN)
            }

            R.id.wt_dialog_share_wx_circle_btn -> {
                callback?.onShareMediaSelected(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.wt_dialog_share_wx_patient_btn -> {
                // This button maps to SHARE_MEDIA.MORE rather than a WeChat target.
                callback?.onShareMediaSelected(SHARE_MEDIA.MORE)
            }
        }
        dismiss()
    }

    // ============================================================================
    // Public Methods
    // ============================================================================

    fun setShareCallback(callback: ShareMediaCallback): ShareAndSaveMenusDialog {
        this.callback = callback

        // Returns this, so the call can be chained onto newInstance().
        return this
    }

    override fun dismiss() {
        // The callback is cleared before the base dismiss runs, and any exception that dismiss
        // throws is caught and dropped.
        try {
            this.callback = null
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    // ============================================================================
    // Companion Object
    // ============================================================================

    companion object {
        fun newInstance(): ShareAndSaveMenusDialog {
            val fragment = ShareAndSaveMenusDialog()
            return fragment
        }
    }
}
