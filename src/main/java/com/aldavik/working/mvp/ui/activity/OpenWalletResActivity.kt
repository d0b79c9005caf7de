/*
 * Shows the outcome of opening a wallet, using the boolean "res" extra and, on success,
 * AppPrefs.isWalletActivated() to pick the icon, message, second line and button label. The result
 * button's handler repeats the same two checks to choose where to go: MallManagerActivity,
 * MyWalletActivity, or nowhere when opening failed. Every path then finishes this screen, and the
 * close button only finishes.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import app.presenter.ReplyPresenter
import app.navigation.AppPrefs
import app.util.DebounceState
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.common.CommonActivity
import com.aldavik.working.R
import feed.FeedContracts
import kotlinx.android.synthetic.main.wt_activity_open_wallet_res.*
import com.trello.rxlifecycle3.LifecycleTransformer

class OpenWalletResActivity : CommonActivity<ReplyPresenter>(), FeedContracts.FeedView {
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_open_wallet_res
    }

    override fun createPresenter(): ReplyPresenter {
        return ReplyPresenter(this)
    }


    override fun initViews() {

        wt_act_open_wallet_res_close_btn.setOnClickListener { view ->handleCloseClick(view)}
    }

    override fun initData() {
        //是否开通成功
        val isSuccess=intent.getBooleanExtra("res",false)
        if (isSuccess){
            // Success splits on the activation flag. When activated, the second line shows and the
            // button offers to add; otherwise the second line is hidden and the button points to
            // the wallet.
            if (AppPrefs.isWalletActivated()){
                wt_act_open_wallet_res_img.setImageResource(R.mipmap.wt_open_wallet_res_ic)
                wt_act_open_wallet_res_tv.setText("恭喜您，钱包开通已成功")
                wt_act_open_wallet_res_tv_2.visibility= View.VISIBLE
                wt_act_open_wallet_res_btn.setText("去添加")

            }else{
                wt_act_open_wallet_res_img.setImageResource(R.mipmap.wt_open_wallet_res_ic)
                wt_act_open_wallet_res_tv.setText("恭喜您，钱包开通已成功")
                wt_act_open_wallet_res_tv_2.visibility= View.GONE
                wt_act_open_wallet_res_btn.setText("我的钱包")

            }

        }else{
            wt_act_open_wallet_res_img.setImageResource(R.mipmap.wt_res_error_ic)
            wt_act_open_wallet_res_tv.setText("抱歉，钱包开通失败")
            wt_act_open_wallet_res_tv_2.visibility= View.GONE
            wt_act_open_wallet_res_btn.setText("再试一次")

        }

        // isSuccess is captured here, so the click uses the same outcome that chose the labels.
        wt_act_open_wallet_res_btn.setOnClickListener { view ->handleResultClick(isSuccess, view) }

    }

    private fun handleResultClick(isSuccess: Boolean, view: View?) {
        // Rapid repeat taps are dropped before any navigation or finish.
        if (DebounceState.isFastClick())return
        if (isSuccess){
            // The activation flag is read again at click time rather than reused from initData.
            if (AppPrefs.isWalletActivated()){
                AnkoInternals.internalStartActivity(this@OpenWalletResActivity, MallManagerActivity::class.java, emptyArray())

            }else{
                AnkoInternals.internalStartActivity(this@OpenWalletResActivity, MyWalletActivity::class.java, emptyArray())

            }

        }
        // This runs on every branch, so after a failure the button just closes this screen.
        finish()
    }

    private fun handleCloseClick(view: View?) {
        finish()
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }
}
