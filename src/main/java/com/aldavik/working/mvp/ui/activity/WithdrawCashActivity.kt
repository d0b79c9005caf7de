/*
 * Shows the amounts for a pending withdrawal and lets the user submit it once they have accepted
 * the withdrawal rules. initData starts an automatic refresh, and the refresh listener asks the
 * presenter to load the withdrawal info. The onWithdrawApplied callback then fills the views,
 * stores the result in applyInfo and turns the submit button on or off. Submitting goes through
 * the presenter, and onWithdrawResult routes to a result screen or a web page. A WithdrawEvent
 * with isRefreshCash set triggers another load.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.WithdrawApplyBean
import com.aldavik.working.event.WithdrawEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.presenter3.WithdrawApplyPresenter
import app.clinic.mvp.WithdrawApplyContract
import app.router.WebRoutes
import app.util.DebounceState
import app.util.NumberFormatter
import app.util.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import com.trello.rxlifecycle3.LifecycleTransformer
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

@Route(path = "/wt/withdraw_cash")
class WithdrawCashActivity : CommonActivity<WithdrawApplyPresenter>(), WithdrawApplyContract.View2 {
    /**
     * Last successfully loaded withdrawal info; it stays null until the first load that reports
     * success with a non-null bean, and the rule dialog depends on it.
     */
    private var applyInfo: WithdrawApplyBean? = null
    
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_withdraw_cash
    }
    
    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_withdraw_cash_title_bar)
            .setTitle("提现")
        findViewById<TitleTextBarView>(R.id.wt_act_withdraw_cash_title_bar)
            .setMenuText("提现记录")
            .setOnTitleTextBarViewCallBack(object: TitleTextBarView.TitleTextBarCallBack {
                override fun onMenuClick() {
                    // Every click handler here returns early while DebounceState reports a
                    // debounce, so quick repeated taps do nothing.
                    if (DebounceState.isDebounced())
                        return

                    this@WithdrawCashActivity.startActivity<WithdrawCashRecordActivity>()
                }
    
                override fun onBackClick() {
                    finish()
                }
            })
        
        findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_refresh)
            .setEnableLoadMore(false)
            .setOnRefreshListener {
                // Each refresh, whether a pull, initData or the event handler, ends up in this
                // presenter call.
                presenter?.loadWithdrawInfo()
            }
        
        findViewById<ImageView>(R.id.wt_act_withdraw_cash_switch).setOnClickListener {
            if (DebounceState.isDebounced())
                return@setOnClickListener
            
            // The switch's selected flag is the only record that the user agreed to the rules; the
            // submit handler reads it back.
            findViewById<ImageView>(R.id.wt_act_withdraw_cash_switch).isSelected = !findViewById<ImageView>(R.id.wt_act_withdraw_cash_switch).isSelected
        }
        
        findViewById<TextView>(R.id.wt_act_withdraw_cash_rule).setOnClickListener {
            if (DebounceState.isDebounced())
                return@setOnClickListener
            
            showRuleDialog()
        }
        
        // The button starts disabled and is enabled only by onWithdrawApplied when income is
        // positive.
        findViewById<TextView>(R.id.wt_act_withdraw_cash_btn).isEnabled = false
        findViewById<TextView>(R.id.wt_act_withdraw_cash_btn).setOnClickListener {
            if (DebounceState.isDebounced())
                return@setOnClickListener
            
            // Without agreement, a toast is shown and nothing is sent to the presenter.
            if (!findViewById<ImageView>(R.id.wt_act_withdraw_cash_switch).isSelected) {
                ToastUtils2.showMessage("请阅读同意《平台提现规则》")
                return@setOnClickListener
            }
    
            presenter?.submitWithdraw()
        }
    }
    
    override fun createPresenter(): WithdrawApplyPresenter? {
        return WithdrawApplyPresenter(this)
    }
    
    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_refresh)
            .autoRefresh()
    }
    
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
    
    @SuppressLint("SetTextI18n")
    override fun onWithdrawApplied(success: Boolean, applyInfo: WithdrawApplyBean?) {
        // Ending the refresh comes before the success check, so the spinner stops even when the
        // load fails.
        findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_refresh)
            .finishRefresh()
        
        // On failure or a null bean, nothing is overwritten, so the views and applyInfo keep any
        // earlier values.
        if (success && applyInfo != null) {
            this.applyInfo = applyInfo
            findViewById<TextView>(R.id.wt_act_withdraw_cash_name).text = this.applyInfo?.bankCard?.bankName
            findViewById<TextView>(R.id.wt_act_withdraw_cash_no).text = this.applyInfo?.bankCard?.cardNumber
            findViewById<TextView>(R.id.wt_act_withdraw_cash_amount).text = "${NumberFormatter.formatTwoDecimals(this.applyInfo?.withdrawAmount!!.toDouble())}元"
            findViewById<TextView>(R.id.wt_act_withdraw_cash_able).text = "${NumberFormatter.formatTwoDecimals(this.applyInfo?.withdrawAble!!.toDouble())}元"
            findViewById<TextView>(R.id.wt_act_withdraw_cash_fee).text = "${NumberFormatter.formatTwoDecimals(this.applyInfo?.serviceFeeAmount!!.toDouble())}元"
            findViewById<TextView>(R.id.wt_act_withdraw_cash_income).text = "${NumberFormatter.formatTwoDecimals(this.applyInfo?.incomeAmount!!.toDouble())}元"
            
            // compareTo returns -1, 0 or 1, so "< 1" means income is zero or less. For example, an
            // income of 0 gives 0, so the button is greyed and disabled with a toast, while 12.50
            // gives 1 and enables it.
            if (this.applyInfo?.incomeAmount?.compareTo(BigDecimal("0"))!! < 1) {
                findViewById<TextView>(R.id.wt_act_withdraw_cash_btn).setBackgroundResource(R.drawable.common_shape_button_bg_gray)
                findViewById<TextView>(R.id.wt_act_withdraw_cash_btn).isEnabled = false
                ToastUtils2.showMessage("可提现金额不足")
            } else {
                findViewById<TextView>(R.id.wt_act_withdraw_cash_btn).setBackgroundResource(R.drawable.common_shape_button_bg)
                findViewById<TextView>(R.id.wt_act_withdraw_cash_btn).isEnabled = true
            }
        }
    }
    
    override fun onWithdrawResult(success: Boolean, url: String?) {
        // A blank or null url opens the local result screen, passing success under the "apply_res"
        // key, which that screen reads. Otherwise the url is opened in a web page.
        if (url.isNullOrBlank()) {
            startActivity<WithdrawCashApplyResActivity>("apply_res" to success)
        } else {
            WebRoutes.openWeb(url, "提现")
        }
        
        // Only on success is a WithdrawEvent(0) posted to other subscribers and this screen
        // closed; on failure the user stays here to retry.
        if (success) {
            EventBus.getDefault().post(WithdrawEvent(0))
            finish()
        }
    }
    
    private fun showRuleDialog() {
        // Before the first successful load there is no rule text, so tapping the rule link does
        // nothing.
        if (applyInfo == null) {
            return
        }
        
        val rule = applyInfo!!.rule!!
        val dialog = NormalCentreDialog
            .newInstance("平台提现规则", rule, object: NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    // Confirming the dialog counts as agreement and selects the switch, the same
                    // state a tap on the switch produces.
                    findViewById<ImageView>(R.id.wt_act_withdraw_cash_switch).setSelected(true)
                }
            })
            .setDoneText("我知道了", true)
        dialog.show(supportFragmentManager, "cash_rule")
    }
    
    /**
     * Declared to run on the main thread, so it can touch the refresh view directly; events
     * without isRefreshCash are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: WithdrawEvent) {
        if (event.isRefreshCash) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_refresh)
                .autoRefresh()
        }
    }
}
