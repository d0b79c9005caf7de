/*
 * Loads and shows the details of a single withdrawal whose id comes from the "id" intent extra.
 * initData stores the id and starts an automatic refresh. The refresh listener passes the id to
 * the presenter, and the onWithdrawBeanLoaded callback fills the account, amount, time, status and
 * remark views. A negative id stops the flow at both the initial load and any later pull.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.clinic.mvp.WithdrawListContract
import app.presenter3.WithdrawDetailPresenter
import app.util.DateUtils
import app.util.NumberFormatter
import app.util.ToastUtils2
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.WithdrawBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.LifecycleTransformer

class WithdrawCashDesActivity : CommonActivity<WithdrawDetailPresenter>(), WithdrawListContract.View2 {
    /**
     * -1 means "no valid id"; any negative value blocks loading.
     */
    private var selectedId = -1 // 当前选中的ID
    
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_withdraw_cash_des
    }
    
    override fun initViews() {
        
        findViewById<TitleTextBarView>(R.id.wt_act_withdraw_cash_des_title_bar)
            .setTitle("提现详情")
        findViewById<TitleTextBarView>(R.id.wt_act_withdraw_cash_des_title_bar)
            .setOnTitleTextBarViewCallBack(object: TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        
        findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_des_refresh)
            .setEnableLoadMore(false)
            .setOnRefreshListener {
                // This guard stops a manual pull from querying the presenter when the screen was
                // opened without a usable id.
                if (selectedId < 0)
                    return@setOnRefreshListener
                
                presenter?.loadWithdrawPage(selectedId)
            }
    }
    
    override fun createPresenter(): WithdrawDetailPresenter? {
        return WithdrawDetailPresenter(this)
    }
    
    override fun initData() {
        // A missing extra gives -1, so the toast is shown and no refresh starts.
        selectedId = intent.getIntExtra("id", -1)
        if (selectedId < 0) {
            ToastUtils2.showMessage("无效提现ID")
            return
        }
        
        findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_des_refresh)
            .autoRefresh()
    }
    
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
    
    @SuppressLint("SetTextI18n")
    override fun onWithdrawBeanLoaded(success: Boolean, withdrawBean: WithdrawBean?) {
        // The refresh is finished before checking success, so a failed load still stops the
        // spinner and leaves the views unchanged.
        findViewById<SmartRefreshLayout>(R.id.wt_act_withdraw_cash_des_refresh).finishRefresh()
        
        if (!success)
            return
        
        if (withdrawBean != null) {
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_name).text = withdrawBean.accountName
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_bank).text = withdrawBean.bankName
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_bank_no).text = withdrawBean.cardNumber
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_amount).text = "${NumberFormatter.formatTwoDecimals(withdrawBean.withdrawAmount.toDouble())}元"
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_fee).text = "${NumberFormatter.formatTwoDecimals(withdrawBean.serviceFeeAmount.toDouble())}元"
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_arrived).text = "${NumberFormatter.formatTwoDecimals(withdrawBean.arrivedAmount.toDouble())}元"
            // applyTime is held as a string of a long value passed to DateUtils.formatDateTime.
            // When it is blank, the time view keeps whatever text it already had.
            if (!withdrawBean.applyTime.isNullOrBlank()) {
                findViewById<TextView>(R.id.wt_act_withdraw_cash_des_time).text = DateUtils.formatDateTime(withdrawBean.applyTime!!.toLong())
            }
            findViewById<TextView>(R.id.wt_act_withdraw_cash_des_status).text = withdrawBean.statusStr
            // The error block appears only when a remark exists, and that remark becomes its text.
            // A null or blank remark hides the whole layout.
            if (withdrawBean.remark.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.wt_act_withdraw_cash_des_error_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.wt_act_withdraw_cash_des_error_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wt_act_withdraw_cash_des_error).text = withdrawBean.remark
            }
        }
    }
}
