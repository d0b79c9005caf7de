/*
 * Shows the outcome of a withdrawal request based on the boolean "apply_res" intent extra. A true
 * value shows the success image and text. A false value, including a missing extra, shows the
 * error image and text and reveals an extra button. Both that button and the close button just
 * finish the screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.presenter.ReplyPresenter
import app.util.DebounceState
import com.aldavik.common.CommonActivity
import com.aldavik.working.R
import feed.FeedContracts
import com.trello.rxlifecycle3.LifecycleTransformer

class WithdrawCashApplyResActivity : CommonActivity<ReplyPresenter>(), FeedContracts.FeedView {
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_withdraw_cash_apply_res
    }
    
    override fun initViews() {
        findViewById<TextView>(R.id.wt_act_wcp_res_close_btn).setOnClickListener { finish() }
        
        // The button is hidden here and made visible again in initData only for the failure case.
        findViewById<TextView>(R.id.wt_act_wcp_res_btn).visibility = View.GONE
        findViewById<TextView>(R.id.wt_act_wcp_res_btn).setOnClickListener {
            if (DebounceState.isDebounced())
                return@setOnClickListener
            
            finish()
        }
    }
    
    override fun createPresenter(): ReplyPresenter? {
        return ReplyPresenter(this)
    }
    
    override fun initData() {
        // The default of false means a launch without the extra is treated as a failed request.
        if (intent.getBooleanExtra("apply_res", false)) {
            findViewById<TextView>(R.id.wt_act_wcp_res_btn).visibility = View.GONE
            findViewById<ImageView>(R.id.wt_act_wcp_res_img).setImageResource(R.mipmap.wt_withdraw_cash_apply_res_ic)
            findViewById<TextView>(R.id.wt_act_wcp_res_tv).text = "您的提现申请已提交成功"
        } else {
            findViewById<TextView>(R.id.wt_act_wcp_res_btn).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.wt_act_wcp_res_img).setImageResource(R.mipmap.wt_res_error_ic)
            findViewById<TextView>(R.id.wt_act_wcp_res_tv).text = "您的提现申请已申请失败"
        }
        
    }
    
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
