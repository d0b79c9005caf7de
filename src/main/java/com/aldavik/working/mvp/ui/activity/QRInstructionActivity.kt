/*
 * Static help screen for QR codes: it only sets the title bar text and makes its back button close
 * the activity, while initData does nothing and the ReplyPresenter it creates is never called from
 * this class.
 */
package com.aldavik.working.mvp.ui.activity

import app.presenter.ReplyPresenter
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.trello.rxlifecycle3.LifecycleTransformer
import feed.FeedContracts

class QRInstructionActivity : CommonActivity<ReplyPresenter>(),
    FeedContracts.FeedView {
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_qr_instruction
    }

    override fun initData() {

    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_qr_instruction_title_bar)
            .setTitle("二维码使用说明")
        // The same title bar is looked up again to attach the back handler, which just calls
        // finish.
        findViewById<TitleTextBarView>(R.id.wt_act_qr_instruction_title_bar)
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {

                override fun onBackClick() {
                    finish()
                }
            })
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun createPresenter(): ReplyPresenter? {
        return ReplyPresenter(this)
    }
}
