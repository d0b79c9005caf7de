/*
 * Screen for redeeming a product voucher code. The code either arrives in the launching intent
 * under "code", which locks the input field and sets scanMode to 1, or is typed by hand with
 * scanMode left at 2. Tapping the button cleans up the text and passes it, with scanMode, to
 * ProductCodePresenter.saveDraft. The presenter's answer comes back through onAutoSyncChanged,
 * which closes the screen only on success.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import app.util.DebounceState as ClickGuard
import app.util.ToastUtils2
import app.clinic.mvp.SimpleStatusContract
import app.presenter3.ProductCodePresenter
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 商品核销
 */
@Route(path = "/wt/write_off")
class ProductWriteOffActivity : CommonActivity<ProductCodePresenter>(), SimpleStatusContract.SimpleStatusView {

    // 1：券码由 intent 传入（不可编辑），2：手动输入
    private var scanMode = 2

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_write_off
    }

    override fun initViews() {
        val titleTextBarView = findViewById<TitleTextBarView>(R.id.wt_act_write_off_title_bar)
        titleTextBarView.setTitle("商品核销")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        val btn = findViewById<TextView>(R.id.wt_act_write_off_btn)
        btn.setOnClickListener(::submitCode)
    }

    /**
     * Removes every ASCII space and turns full-width commas into ASCII commas before sending, so
     * "AB 12，CD" is submitted as "AB12,CD". Blank input stops here with a prompt, and nothing
     * reaches the presenter.
     */
    private fun submitCode(view: View) {
        if (ClickGuard.isFastClick()) return
        val str = findViewById<EditText>(R.id.wt_act_write_off_code).text.toString()
            .replace(" ", "").replace("，", ",")
        if (str.isBlank()) {
            ToastUtils2.show("请输入券码")
            return
        }
        presenter?.saveDraft(str, scanMode)
    }

    override fun initData() {
        val code = intent.getStringExtra("code")
        if (!code.isNullOrBlank()) {
            this.scanMode = 1
            findViewById<EditText>(R.id.wt_act_write_off_code).apply {
                this.setText(code)
                this.isEnabled = false
            }
        }
    }

    /**
     * On failure nothing happens here, so the screen stays open with the code still in the field.
     */
    override fun onAutoSyncChanged(isSuccess: Boolean) {
        if (!isSuccess) return
        ToastUtils2.show("核销成功")
        finish()
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun createPresenter(): ProductCodePresenter? {
        return ProductCodePresenter(this)
    }
}
