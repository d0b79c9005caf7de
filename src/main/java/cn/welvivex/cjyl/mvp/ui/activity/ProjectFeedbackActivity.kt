/*
 * Collects a message in a text field and, when the button is tapped, passes it to the presenter's
 * onDownloadStart. A loading indicator is shown before that call and hidden in showConfig.
 * showConfig then shows any returned message and closes the screen only on success.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.presenter2.FeedbackPresenter2
import app.util.DebounceState
import app.util.ToastUtils2
import cn.welvivex.cjyl.R
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import contract.ConfigView
import com.trello.rxlifecycle3.LifecycleTransformer

class ProjectFeedbackActivity : CommonActivity<FeedbackPresenter2>(),
    ConfigView {
    public override fun getLayoutId(): Int = R.layout.activity_project_feedback

    public override fun initViews() {
        findViewById<TitleTextBarView>(R.id.activity_project_feedback_title).setTitle("专区留言")
        findViewById<TitleTextBarView>(R.id.activity_project_feedback_title)
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                public override fun onBackClick() { finish() }

                public override fun onMenuClick() {
                }
            })
        // Taps are dropped while DebounceState.isFastClick returns true. The text is trimmed, so
        // input of only spaces counts as empty and shows a prompt instead of being sent.
        findViewById<TextView>(R.id.activity_project_feedback_btn).setOnClickListener(View.OnClickListener { v: View?
            ->
            if (DebounceState.isFastClick()) {
                return@OnClickListener
            }
            val text = findViewById<AppCompatEditText>(R.id.activity_project_feedback_edit).text.toString().trim()
            if (text.isNullOrEmpty()) {
                ToastUtils2.showToast("请输入留言内容")
                return@OnClickListener
            }
            showLoading(true)
            presenter?.onDownloadStart(
                findViewById<AppCompatEditText>(R.id.activity_project_feedback_edit).text.toString().trim()
            )
        })
    }

    public override fun createPresenter(): FeedbackPresenter2? {
        return FeedbackPresenter2(this)
    }

    public override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * A null message shows no toast. On failure the screen stays open with the text still in the
     * field, so it can be sent again.
     */
    public override fun showConfig(success: Boolean, message: String?) {
        showLoading(false)
        if (message != null) {
            ToastUtils2.showToast(message)
        }
        if (success) {
            finish()
        }
    }

    public override fun initData() {
    }

}
