/*
 * Runs a wallet screen whose list comes from MyWalletActAdapter. Each resume or pull-to-refresh
 * asks the presenter for the bank binding status. onBankBindStatusLoaded either opens
 * WithdrawCashActivity or shows a dialog offering to bind a card. The adapter's withdraw action
 * loads the account, which is pushed into the adapter through setAccount. Record results are
 * appended through addRecords, and the refresh spinner is closed in the record and account-failure
 * callbacks.
 */
package com.aldavik.working.mvp.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.entity.AccountRecordBean
import com.aldavik.working.entity.BankBindStatus
import com.aldavik.working.mvp.ui.adapter.MyWalletActAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.DebounceState
import app.router.WebRoutes
import app.presenter3.AccountPresenter
import app.clinic.mvp.AccountContract
import com.trello.rxlifecycle3.LifecycleTransformer

class MyWalletActivity : CommonActivity<AccountPresenter>(),
    AccountContract.View2, MyWalletActAdapter.WalletActionListener {


    override fun getLayoutId(): Int {
        return R.layout.wt_activity_my_wallet
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_my_wallet_title_bar).apply {
            setTitle("我的钱包")
            setMenuText("提现记录")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {
                    // Ignores taps inside the debounce window, so the record screen is not opened
                    // twice.
                    if (DebounceState.isDebounced()){
                        return
                    }
                    AnkoInternals.internalStartActivity(this@MyWalletActivity, WithdrawCashRecordActivity::class.java, emptyArray())
                }
            })
        }
        findViewById<SmartRefreshLayout>(R.id.wt_act_my_wallet_refresh).apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                // Reloads only the binding status. onBankBindStatusLoaded does not call
                // finishRefresh, so the spinner is stopped by the record or account-failure
                // callbacks.
                presenter2?.loadBankBindStatus()
            }
        }
        findViewById<RecyclerView>(R.id.wt_act_my_wallet_recycler).apply {
            layoutManager = LinearLayoutManager(this@MyWalletActivity)
            adapter = MyWalletActAdapter(this@MyWalletActivity)
        }
    }

    override fun initData() {

    }

    override fun onWithdraw() {
        // Shows the loading indicator before asking the presenter for the account.
        showLoading(true)
        presenter2?.loadAccount()
    }

    override fun createPresenter(): AccountPresenter? {
        return AccountPresenter(this)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    override fun onAccountLoaded(success: Boolean, bean: AccountBean?) {
        // On failure only the spinner stops. On success the bean, possibly null, goes to the
        // adapter and the spinner is left as it is.
        if (!success) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_my_wallet_refresh).finishRefresh()
            return
        }
        (findViewById<RecyclerView>(R.id.wt_act_my_wallet_recycler).adapter as MyWalletActAdapter).setAccount(bean)
    }

    override fun onAccountRecordsLoaded(
        success: Boolean,
        list: ArrayList<AccountRecordBean>?
    ) {
        // The spinner stops before the success check, so it ends on failure too. addRecords then
        // receives the list as given, even if null.
        findViewById<SmartRefreshLayout>(R.id.wt_act_my_wallet_refresh).finishRefresh()
        if (!success) {
            return
        }
        val adapter = findViewById<RecyclerView>(R.id.wt_act_my_wallet_recycler).adapter as MyWalletActAdapter
        adapter.addRecords(list)
    }

    override fun onBankBindStatusLoaded(success: Boolean, status: BankBindStatus?) {
        showLoading(false)
        if (!success) {
            return
        }
        // A null status counts as not bound and shows the dialog, whose listener then does nothing
        // on confirm.
        if (status?.isBound == true) {
            //发起提现
            AnkoInternals.internalStartActivity(this, WithdrawCashActivity::class.java, emptyArray())
        } else {
            //弹对话框
            NormalCentreDialog.newInstance(null, "您还未绑定银行卡，绑定银行卡后可申请提现", BankBindListener(status))
                .setDoneText("去绑定", true)
                .show(supportFragmentManager, "bind_card")
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks binding on every resume, so the bound or unbound branch runs each time the
        // screen returns.
        presenter2?.loadBankBindStatus()
    }

    /**
     * Nested, not inner, so the dialog listener holds only the status. On confirm it opens the
     * status url in a web page titled for card binding, and does nothing if status or url is null.
     */
    class BankBindListener(private val status: BankBindStatus?) : NormalCentreDialog.DialogListener {
        override fun onConfirm() {
            status?.apply {
                url?.let {
                    WebRoutes.openWeb(it, "绑定银行卡")
                }
            }
        }

    }

}
