/*
 * Shows the result of binding a bank card, chosen by the boolean "bind_res" extra of the starting
 * intent. initViews wires only the close button; initData then sets the image, message and button
 * label for success or failure and attaches the matching click handler to that button. The
 * presenter is created, but none of its methods are called here.
 */
package com.aldavik.working.mvp.ui.activity

import android.widget.ImageView
import android.widget.TextView
import app.presenter.ReplyPresenter
import app.util.DebounceState
import com.aldavik.common.CommonActivity
import com.aldavik.working.R
import feed.FeedContracts
import com.trello.rxlifecycle3.LifecycleTransformer

class BankCardBindResActivity : CommonActivity<ReplyPresenter>(), FeedContracts.FeedView {
    override fun getLayoutId(): Int {
        return R.layout.wt_bank_card_bind_res
    }

    override fun initViews() {
        findViewById<TextView>(R.id.wt_act_bcb_res_close_btn).setOnClickListener {
            onCloseClick()
        }
    }

    override fun createPresenter(): ReplyPresenter? {
        return ReplyPresenter(this)
    }

    /**
     * The RxLifecycle transformer ends a stream when the activity reaches the matching lifecycle
     * end event.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    override fun initData() {
        val mBundleData = intent
        // A missing extra reads as false, so the failure image, message and retry button are
        // shown.
        val result = mBundleData.getBooleanExtra("bind_res", false)
        if (result) {
            findViewById<ImageView>(R.id.wt_act_bcb_res_img).setImageResource(R.mipmap.wt_bank_card_bind_res_ic)
            findViewById<TextView>(R.id.wt_act_bcb_res_tv).text = "恭喜您，银行卡绑定成功"
            findViewById<TextView>(R.id.wt_act_bcb_res_btn).text = "去提现"
            // Each branch sets exactly one listener on the action button, so its label and handler
            // always match.
            findViewById<TextView>(R.id.wt_act_bcb_res_btn).setOnClickListener {
                onWithdrawClick()
            }
        } else {
            findViewById<ImageView>(R.id.wt_act_bcb_res_img).setImageResource(R.mipmap.wt_res_error_ic)
            findViewById<TextView>(R.id.wt_act_bcb_res_tv).text = "抱歉，银行卡绑定失败"
            findViewById<TextView>(R.id.wt_act_bcb_res_btn).text = "再试一次"
            findViewById<TextView>(R.id.wt_act_bcb_res_btn).setOnClickListener {
                onRetryClick()
            }
        }

    }

    // Only runs the click debounce check; no further action follows
    private fun onWithdrawClick() {
        if (DebounceState.isDebounced()) return
    }

    // Only runs the click debounce check; no further action follows
    private fun onRetryClick() {
        if (DebounceState.isDebounced()) return

    }

    /**
     * Closing just finishes this activity and returns to whichever screen started it.
     */
    private fun onCloseClick() {
        finish()
    }
}
