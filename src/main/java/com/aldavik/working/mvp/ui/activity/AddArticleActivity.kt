/*
 * Screen that takes a pasted article link, checks it and hands it to an UploadPresenter, showing a
 * progress dialog while the request runs. The view callbacks work as a pair: onSaved(true) shows
 * the dialog and onSaved(false) dismisses and drops it. onLoaded first clears the dialog. It then
 * either opens the article detail page with the returned string and closes this screen, or shows a
 * retry dialog. onPause also drops the dialog, so a later onSaved(true) builds a new one.
 */
package com.aldavik.working.mvp.ui.activity

import android.app.ProgressDialog
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.clinic.mvp.JsonContract
import app.navigation.H5Router
import app.presenter3.UploadPresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import org.jetbrains.anko.internals.AnkoInternals
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/wt/add_article")
class AddArticleActivity : CommonActivity<UploadPresenter>(),JsonContract.View2 {

    private var resultMessage: String? = null
    private var progressDialog: ProgressDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_add_article
    }

    override fun createPresenter(): UploadPresenter? {
        return UploadPresenter(this)
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_add_article_title_bar)
                .setTitle("添加文章").setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                    override fun onBackClick() {
                        finish()
                    }
                })

        findViewById<LinearLayout>(R.id.wt_act_add_article_help).setOnClickListener {
            // Taps that isFastClick reports as too quick are ignored, so the help screen is not
            // opened twice.
            if (DebounceState.isFastClick()) return@setOnClickListener
            AnkoInternals.internalStartActivity(this, AddArticleHelpActivity::class.java, emptyArray())
        }

        findViewById<TextView>(R.id.wt_act_add_article_create).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener

            val url = findViewById<EditText>(R.id.wt_act_add_article_url).text.toString().trim()
            if (url.isBlank()) {
                ToastUtils2.show("请粘贴文章链接")
                return@setOnClickListener
            }
            if (!url.startsWith("http")) {
                ToastUtils2.show("请粘贴正确的文章链接")
                return@setOnClickListener
            }

            // If the presenter is null, the tap does nothing and shows no message.
            presenter?.requestData(url)
        }
    }

    override fun initData() {


    }

    /**
     * Shown when loading fails, with a "try again" button, and added to the fragment manager under
     * the tag "error".
     */
    fun showErrorDialog() {
        val dialog = NormalCentreDialog.newInstance(null,"文章解析失败，请重新添加")
                .setDoneText("再试一次", true)
        dialog.show(supportFragmentManager,"error")
    }

    /**
     * Uses rxlifecycle's bindToLifecycle, so streams composed with this transformer end with the
     * activity's lifecycle.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onSaved(status: Boolean) {
        if (status) {
            // The dialog is created lazily and reused across repeated true calls, until a false
            // call or onPause clears it.
            if (progressDialog == null){
                progressDialog = ProgressDialog(this)
                progressDialog?.setMessage("文章自动生成中，请您耐心等待")
            }
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
            // Clearing the reference makes the next onSaved(true) build a fresh dialog.
            progressDialog = null
        }
    }

    override fun onLoaded(status: Boolean, data: String?) {
        // The progress dialog is cleared before both the success and the failure branch.
        onSaved(false)
        // A null or blank result counts as failure even when status is true.
        if (status && data != null && !data.isBlank()) {
            resultMessage = data
            H5Router.openArticleDetail(data,1)
            finish()
        } else {
            showErrorDialog()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        // The keyboard is hidden from the URL field before super.onPause runs.
        ScreenUtils.hideKeyboard(findViewById(R.id.wt_act_add_article_url))
        super.onPause()
        // Any open dialog is dropped on each pause, so it is not shown again on return until
        // onSaved(true).
        progressDialog?.dismiss()
        progressDialog = null
    }
}
