/*
 * Shows a bank-card screen whose title-bar back button closes the activity and whose two buttons
 * each open a NormalCentreDialog. The unbind button shows a message-only dialog with no listener.
 * The replace button shows a confirm/cancel dialog whose confirm is handled by
 * UnbindDialogListener. Both click handlers first ask DebounceState and ignore the tap when it
 * reports a debounce. The presenter is a BlankPresenter and initData is empty, so this screen
 * loads no data.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import app.clinic.mvp.EmptyContract2
import kotlinx.android.synthetic.main.wt_activity_my_bank_card.*
import app.presenter3.BlankPresenter
import app.util.DebounceState

/**
 * 银行卡界面
 */
class MyBankCardActivity : CommonActivity<BlankPresenter>(), EmptyContract2.View2 {

    /**
     * 解绑按钮点击事件
     *
     * @param view View类型
     */
    fun onUnbindClick(view: View) {
        // A tap that DebounceState reports as debounced is dropped here, so no dialog is created
        // for it.
        if (DebounceState.isDebounced()) {
            return
        }
        showCannotUnbindDialog()
    }

    /**
     * 变更银行卡按钮点击事件
     *
     * @param view View类型
     */
    fun onReplaceClick(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }
        showUnbindDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_my_bank_card
    }

    override fun initViews() {
        wt_act_my_bank_card_title_bar.setTitle("我的银行卡")
        // Back goes straight to finish(), closing this activity without any confirmation.
        wt_act_my_bank_card_title_bar.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        wt_act_my_bank_card_un_bundling.setOnClickListener { view ->
            onUnbindClick(view)
        }
        wt_act_my_bank_card_un_replace.setOnClickListener { view ->
            onReplaceClick(view)
        }
    }

    override fun initData() {

    }

    override fun createPresenter(): BlankPresenter {
        return BlankPresenter(this)
    }

    /**
     * 展示不能解绑弹窗
     */
    fun showCannotUnbindDialog() {
        // No listener is given, so nothing in this class reacts when this dialog's buttons are
        // pressed.
        val dialog = NormalCentreDialog.newInstance(null,
                "您有提现中的订单，无法进行变更/解绑银行卡",
                null)
                .setDoneText("去绑定", true)
        dialog.show(supportFragmentManager, "cant_un_bind")
    }

    /**
     * 显示解绑弹窗
     */
    fun showUnbindDialog() {
        // Confirm is routed to a new UnbindDialogListener; a cancel text is set, but no cancel
        // handling is defined in this class.
        val dialog = NormalCentreDialog.newInstance(null,
                "解绑后无法进行提现，您确定要解绑银行卡么？",
                UnbindDialogListener())
                .setDoneText("去绑定")
                .setCancelText("我点错了")
        dialog.show(supportFragmentManager, "cant_un_bind")
    }

    /**
     * Delegates to bindToLifecycle, so Rx streams composed with this transformer are tied to this
     * activity's lifecycle.
     */
    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
