/*
 * Shows a centred policy dialog whose two agreement titles open web pages and whose two buttons
 * report the user's choice. The views are wired in onActivityCreated: each button sends agreed
 * false or true to the optional DecisionListener and then dismisses. The width comes from the lazy
 * dialogHeight value, which is derived from the screen width.
 */
package cn.welvivex.cjyl.mvp.ui.popup

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup

import cn.welvivex.cjyl.R

import com.aldavik.common.dialog.BaseCentreDialog

import kotlinx.android.synthetic.main.dialog_privacy_policy_layout.*

import app.util.DebounceState
import app.util.ScreenUtils
import app.navigation.H5Router

class PrivacyPolicyDialog : BaseCentreDialog {

    constructor() {}

    /**
     * Only this constructor sets a listener; with the no-arg one, the buttons just dismiss the
     * dialog.
     */
    constructor(listener: DecisionListener) : this() {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_policy_layout
    }


    /**
     * Uses the screen-width-based dialogHeight as the width.
     */
    override fun getWidth(): Int {
        return dialogHeight
    }


    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Tapping outside does not close the dialog, so only the two buttons end it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    interface DecisionListener {
        fun onDecision(agreed: Boolean)
    }

    private var listener: DecisionListener? = null

    /**
     * Integer division runs first, so a 1082 px wide screen gives 1082 / 5 = 216, then 216 * 4 =
     * 864.
     */
    val dialogHeight by lazy { ScreenUtils.getScreenWidth(requireContext()) / 5 * 4 }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mContext: PrivacyPolicyDialog = this

        dialog_privacy_policy_cancel.setOnClickListener {
            // Ignore rapid repeated taps
            if (DebounceState.isDebounced()) return@setOnClickListener
            // The listener hears the choice before the dismiss call.
            listener?.onDecision(false)
            mContext.dismissAllowingStateLoss()
        }

        dialog_privacy_policy_done.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            listener?.onDecision(true)
            mContext.dismissAllowingStateLoss()
        }

        val contentText = "此隐私政策旨在帮助您了解我会收集哪些数据，为什么收集这些数据，会利用这些数据做些什么及如何保护这些数据。本政策与您使用我们的服务关系密切，我们建议那您仔细阅读并理解《示例健康服务协议》和《示例健康隐私服务政策》全部内容，做出您认为适当的选择。\n" +
                "如果您同意，请点击“同意”开始使用示例健康，我们会尽全力保护您的个人信息安全。"
        val spannableString = SpannableString(contentText)
        // The offsets come from indexOf, so these titles must match contentText exactly.
        val registerAgreementIndex = spannableString.indexOf("《示例健康服务协议》")
        val privacyAgreementIndex = spannableString.indexOf("《示例健康隐私服务政策》")
        // Each link covers the title from the opening bracket up to, but not including, the closing bracket
        spannableString.setSpan(
            PolicyLinkSpan(1),
            registerAgreementIndex,
            registerAgreementIndex + 9,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            PolicyLinkSpan(2),
            privacyAgreementIndex,
            privacyAgreementIndex + 11,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, taps never reach the ClickableSpan handlers.
        dialog_privacy_policy_content.movementMethod =
            LinkMovementMethod.getInstance()
        dialog_privacy_policy_content.text = spannableString
    }


    inner class PolicyLinkSpan internal constructor(val type: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (DebounceState.isDebounced()) return
            // Type 1 opens the register agreement; any other value opens the privacy policy.
            if (type == 1) {
                H5Router.openRegisterAgreement()
            } else {
                H5Router.openPrivacyPolicy()
            }
        }

        /**
         * super is not called, so the link gets this colour but no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#657AAB")
        }
    }

}
