/*
 * Shows the wallet-opening screen: the user must tick the agreement image before the open button
 * sends the request through the presenter. The tick is stored as the ImageView's selected state,
 * which onProtocolCheckClick toggles and isProtocolAgreed reads. The presenter answers in
 * onDataReady, which hides the loading indicator and opens a result screen. On success it also
 * posts a WalletEvent and closes this screen. The agreement line is a SpannableString with two
 * clickable spans that open H5 pages.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.clinic.mvp.SimpleContract
import app.navigation.H5Router
import app.presenter3.ActionPresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.working.R
import com.aldavik.working.event.WalletEvent
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

@Route(path = "/wt/open_wallet")
class OpenWalletActivity : CommonActivity<ActionPresenter>(), SimpleContract.View2 {

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // 标题栏边距适配
        findViewById<RelativeLayout>(R.id.wt_act_open_wallet_title_layout).setPadding(
            0, ScreenUtils.getStatusBarHeight(applicationContext), 0, 0
        )

        // 返回按钮
        findViewById<ImageView>(R.id.wt_act_open_wallet_back_btn).setOnClickListener { onBackClick(this, it) }

        // 协议选择状态初始化
        val ivProtocol = findViewById<ImageView>(R.id.iv_open_wallet_protocol)
        // Starts unticked, so the first tap on the open button only shows the toast until the user
        // ticks the box.
        ivProtocol.isSelected = false
        ivProtocol.setOnClickListener { onProtocolCheckClick(this, it) }

        // 协议文字
        setupProtocolText()

        // 开通按钮
        findViewById<TextView>(R.id.wt_act_open_wallet_btn).setOnClickListener { onOpenWalletClick(this, it) }
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    /** 校验协议是否已勾选 */
    fun isProtocolAgreed(): Boolean {
        if (findViewById<ImageView>(R.id.iv_open_wallet_protocol).isSelected) {
            return true
        } else {
            ToastUtils2.show("请先勾选用户协议")
            return false
        }
    }

    /** 组装多段可点击 + 富文本协议内容 */
    fun setupProtocolText() {
        // Offsets are character indexes into this text: 7 to 15 covers the first bracketed title
        // including its brackets, the joining character at 15 stays plain, and 16 to the end
        // covers the second title. Changing the text means recomputing them.
        val builder = SpannableString("我已阅读并同意《用户服务协议》及《电子商务支付结算服务协议》")

        // 设置“用户服务协议”点击事件
        builder.setSpan(
            UserAgreementSpan(),
            7, 15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置“电子商务支付协议”点击事件
        val paymentStart = 16;
        builder.setSpan(
            PaymentAgreementSpan(),
            paymentStart, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 追加并开启点击事件
        findViewById<TextView>(R.id.tv_open_wallet_protocol).append(builder)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        // append keeps any text the layout already holds in front of the spans.
        findViewById<TextView>(R.id.tv_open_wallet_protocol).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_open_wallet
    }

    override fun createPresenter(): ActionPresenter? {
        return ActionPresenter(this)
    }

    override fun initData() {

    }

    /* ---------- 点击事件 ---------- */
    companion object {
        /** 返回 */
        fun onBackClick(activity: OpenWalletActivity, view: View) {
            activity.finish()
        }

        fun onProtocolCheckClick(activity: OpenWalletActivity, view: View) {
            val ivProtocol = activity.findViewById<ImageView>(R.id.iv_open_wallet_protocol)
            ivProtocol.isSelected = !ivProtocol.isSelected
        }

        /** 开通钱包 */
        fun onOpenWalletClick(activity: OpenWalletActivity, view: View) {
            // 防抖
            if (DebounceState.isDebounced()) {
                return
            }
            // 协议
            if (!activity.isProtocolAgreed()) {
                return
            }
            // 请求开通钱包功能
            activity.showLoading(true)
            activity.presenter?.loadData()
        }
    }

    /**
     * The result screen opens for both outcomes with the outcome in the "res" extra; only on
     * success does this screen post WalletEvent(0) and finish, so after a failure it stays
     * underneath for a retry.
     */
    override fun onDataReady(success: Boolean) {
        // 结束加载
        showLoading(false)
        AnkoInternals.internalStartActivity(this, OpenWalletResActivity::class.java,
            arrayOf("res" to success)
        )

        // 成功后发送WalletEvent
        if (success) {
            EventBus.getDefault().post(WalletEvent(0))
            finish()
        }
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle();
    }


    /* ----------- 协议点击文本 ----------- */
    /** 用户服务协议 */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            H5Router.openCDealPage()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link colour and underline, and the two lines after it
            // replace both with a fixed red and no underline.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#E94544")
            ds.isUnderlineText = false
        }
    }

    /** 电子商务支付协议 */
    class PaymentAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            H5Router.openJianzbAgreement()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Same styling as UserAgreementSpan, so both titles look identical.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#E94544")
            ds.isUnderlineText = false
        }
    }
}
