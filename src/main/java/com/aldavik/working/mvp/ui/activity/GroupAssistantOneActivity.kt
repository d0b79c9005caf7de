/*
 * Entry screen for requesting a group assistant. Tapping apply calls AidePresenter.loadAide, and
 * onAideLoaded opens GroupAssistantTwoActivity with the returned data before closing this screen.
 * Because the status bar is made transparent, the title layout is padded by the status bar height.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.aldavik.common.CommonActivity
import com.aldavik.working.R
import com.aldavik.working.entity.AideBean

import app.clinic.mvp.AideContract
import app.presenter3.AidePresenter
import app.util.DebounceState
import app.util.ScreenUtils
import org.jetbrains.anko.startActivity
import com.trello.rxlifecycle3.LifecycleTransformer

class GroupAssistantOneActivity : CommonActivity<AidePresenter>(), AideContract.AideView {


    override fun getLayoutId(): Int {
        return R.layout.wt_activity_group_assistant_one
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    override fun createPresenter(): AidePresenter {
        return AidePresenter(this)
    }

    override fun initViews() {
        // 标题栏顶部留出状态栏高度
        findViewById<RelativeLayout>(R.id.wt_act_group_assistant_title_layout)
            .setPadding(0, ScreenUtils.getStatusBarHeight(applicationContext), 0, 0)

        findViewById<ImageView>(R.id.wt_act_group_assistant_title_back_btn)
            .setOnClickListener {
                onBackClick(it)
            }
        findViewById<TextView>(R.id.wt_act_group_assistant_apply_btn)
            .setOnClickListener {
                onApplyClick(it)
            }
    }

    override fun initData() {

    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onApplyClick(v: View) {
        // Repeat taps inside the debounce window are dropped, so only one request is sent.
        if (DebounceState.isDebounced()) return
        // 请求小助手信息
        showLoading(true)
        presenter?.loadAide()
    }

    /**
     * 小助手信息加载完成
     */
    override fun onAideLoaded(success: Boolean, bean: AideBean?) {
        showLoading(false)
        // A failed request or a blank authorizationCode only hides the loader and leaves the user
        // on this screen.
        if (!success || bean?.authorizationCode.isNullOrBlank()) return
        // Only the authorization code is checked, so qrCode and nickName may be passed as null.
        startActivity<GroupAssistantTwoActivity>(
            "authCode" to bean?.authorizationCode,
            "qrCode" to bean?.qrCode,
            "nickName" to bean?.nickName
        )
        // Finishing here means that going back from the second screen does not return to this one.
        finish() // 关闭当前页面
    }

    /**
     * 绑定生命周期
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
