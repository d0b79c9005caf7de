/*
 * Lets the user write a shop announcement and submit it through ClinicPresenter after a
 * confirmation dialog. The screen closes once the presenter reports a successful save. The field
 * text and the checkbox state flow into saveClinicSettings. The presenter answers through
 * onSettingsSaved, which also clears the loading indicator that onConfirm turned on. A separate
 * callback, onClinicSettingsLoaded, shows how many push notifications remain this month.
 */
package com.aldavik.working.mvp.ui.activity

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicConfigInfo
import app.clinic.mvp.ClinicSettingsContract
import kotlinx.android.synthetic.main.wt_activity_send_announcement_edit.*
import app.presenter3.ClinicPresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer

class SendAnnouncementActivity : CommonActivity<ClinicPresenter>(), ClinicSettingsContract.ClinicSettingsView {
    override fun initViews() {
        wt_act_send_msg_edit_title.setTitle("发布公告")
        wt_act_send_msg_edit_title.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })

        wt_act_send_announcement_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Recounts the whole field on every edit, so the counter shows the raw length
            // including spaces and line breaks; for example "ab " shows 3.
            override fun afterTextChanged(s: Editable?) {
                val content = wt_act_send_announcement_content.text.toString()
                wt_act_send_announcement_content_num.text = content.length.toString()
            }
        })

        wt_act_send_msg_edit_btn.setOnClickListener {
            // Taps inside the debounce window are dropped, so repeated taps do not stack several
            // confirmation dialogs.
            if (DebounceState.isDebounced()) return@setOnClickListener
            // Only this trimmed copy is checked for emptiness, so whitespace-only input is
            // rejected, while onConfirm sends the field text as typed.
            val content = wt_act_send_announcement_content.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils2.show("请编辑店铺公告内容")
                return@setOnClickListener
            }
            val tips = "您确定要发布此条公告么？"
            val dialog = NormalCentreDialog.newInstance(content = tips, listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    showLoading(true)
                    // The loading state stays on until onSettingsSaved or onPause turns it off.
                    presenter?.saveClinicSettings(wt_act_send_announcement_content.text.toString(), wt_act_send_announcement_mini_check_box.isChecked)
                }
            })
            dialog.show(supportFragmentManager, "send_announcement")
        }
    }

    override fun initData() {}

    override fun createPresenter(): ClinicPresenter? {
        return ClinicPresenter(this)
    }

    fun showPushCount(count: Int) {
        wt_act_send_msg_edit_push_num_view.visibility = View.VISIBLE
        val sp = SpannableString("本月还可推送通知${count}次")
        // The fixed prefix is eight characters long, so the red span starts at index 8 and covers
        // exactly the digits of count; for count 12 it spans indices 8 to 10.
        sp.setSpan(ForegroundColorSpan(Color.parseColor("#ff0000")), 8, 8 + count.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        wt_act_send_msg_edit_push_num.text = sp
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_send_announcement_edit
    }

    override fun onClinicSettingsLoaded(isSuccess: Boolean, info: ClinicConfigInfo?) {
        // A failed or empty load leaves the push count view as the layout set it.
        if (isSuccess && null != info) {
            showPushCount(info.noticePushCurrentCount)
        }
    }

    override fun onSettingsSaved(success: Boolean) {
        showLoading(false)
        // On failure the screen stays open with the entered text, so the user can retry.
        if (success) {
            ToastUtils2.show("公告发布成功")
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner and keyboard whenever the screen leaves the foreground, even while a
        // save is still pending.
        showLoading(false)
        ScreenUtils.hideKeyboard(wt_act_send_announcement_content)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
