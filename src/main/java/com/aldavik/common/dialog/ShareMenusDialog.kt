/*
 * Bottom sheet that offers WeChat chat and WeChat moments as share targets. newInstance stores the
 * share type in the arguments, and initView reads it back to decide which buttons show and
 * respond. onClick reports the chosen SHARE_MEDIA to the callback given through setCallback, then
 * dismisses.
 */
package com.aldavik.common.dialog

import android.os.Bundle
import android.view.View
import com.aldavik.bridge.js.entity.JnShareBean
import com.aldavik.common.R
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.common_dialog_share_menus.*

class ShareMenusDialog : BaseBottomDialog(), View.OnClickListener {

    // This is only a default: initView overwrites it with the argument value, which also falls
    // back to ALL when the key is missing.
    var shareType = JnShareBean.ShareType.ALL.type
    private var callback: ShareCallback? = null

    companion object {
        fun newInstance(shareType: Int): ShareMenusDialog {
            val dialog = ShareMenusDialog()
            val bundle = Bundle()
            bundle.putInt("shareType", shareType)
            dialog.arguments = bundle
            return dialog
        }
    }

    interface ShareCallback {
        fun onShareSelected(share_media: SHARE_MEDIA)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_dialog_share_menus
    }

    fun setCallback(callBack: ShareCallback): ShareMenusDialog {
        callback = callBack
        return this
    }

    override fun dismiss() {
        try {
            // Because the callback is cleared here, it must be invoked before dismiss, as onClick
            // does. Exceptions from super.dismiss are swallowed.
            callback = null
            super.dismiss()
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun initView() {
        shareType = arguments?.getInt("shareType", JnShareBean.ShareType.ALL.type)!!
        common_dialog_share_cancel_btn.setOnClickListener(this)

        if (shareType == JnShareBean.ShareType.WX_CHAT.type) {
            // INVISIBLE keeps the moments button's space in the layout, while the WX_CIRCLE branch
            // uses GONE to remove the chat button.
            common_dialog_share_wx_circle_btn.visibility = View.INVISIBLE
            common_dialog_share_wx_wechat_btn.setOnClickListener(this)
        } else if (shareType == JnShareBean.ShareType.WX_CIRCLE.type) {
            common_dialog_share_wx_wechat_btn.visibility = View.GONE
            common_dialog_share_wx_circle_btn.setOnClickListener(this)
        } else if (shareType == JnShareBean.ShareType.ALL.type) {
            common_dialog_share_wx_wechat_btn.setOnClickListener(this)
            common_dialog_share_wx_circle_btn.setOnClickListener(this)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.common_dialog_share_wx_wechat_btn) {
            callback?.onShareSelected(SHARE_MEDIA.WEIXIN)
        } else if (view.id == R.id.common_dialog_share_wx_circle_btn) {
            callback?.onShareSelected(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        // The cancel button matches neither id, so a cancel click only reaches this dismiss.
        dismiss()
    }

}
