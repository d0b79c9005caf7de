/*
 * Edits a single text value passed in by the caller and returns it as the activity result.
 * initData reads the title, the initial text and the allow_null flag from the launching Intent.
 * initViews wires a live character counter and a confirm button, which either returns the text
 * under result code 200 or shows a toast asking for input. The title field is shared by the title
 * bar, the input hint and that toast.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R

import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2

import app.clinic.mvp.EmptyContract5
import app.presenter3.NoOpPresenter

import com.trello.rxlifecycle3.LifecycleTransformer

class ChiefComplaintEditActivity : CommonActivity<NoOpPresenter>(),
    EmptyContract5.View2 {
    /**
     * Replaced in initData by the title extra, or by an empty string when that extra is absent.
     */
    private var title: String = "内容"
    /**
     * Set from the allow_null extra; when true, empty or whitespace-only text may be returned.
     */
    private var allowNull = false
    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_chief_complaint_edit_title).apply {
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        }
        findViewById<EditText>(R.id.wt_act_chief_complaint_edit_view).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Counts the UTF-16 chars of the whole text, so "abc" shows 3. setText in initData
            // also fires this, provided the watcher is already attached.
            override fun afterTextChanged(s: Editable?) {
                val content = findViewById<EditText>(R.id.wt_act_chief_complaint_edit_view).text.toString()
                findViewById<TextView>(R.id.wt_act_chief_complaint_edit_num).text = "${content.length}"
            }

        })
        findViewById<TextView>(R.id.wt_act_chief_complaint_edit_btn).setOnClickListener {
            // Clicks for which DebounceState.isDebounced() returns true are dropped before the
            // text is read.
            if (DebounceState.isDebounced()) {
                return@setOnClickListener
            }
            val content = findViewById<EditText>(R.id.wt_act_chief_complaint_edit_view).text.toString()
            // isBlank treats "   " as empty, so whitespace-only input is rejected unless allowNull
            // is set.
            if (allowNull || !content.isBlank()) {
                val intent = Intent()
                intent.putExtra("content", content)
                // Uses the literal code 200 rather than RESULT_OK, so the caller must compare
                // against 200 before reading the content extra.
                setResult(200, intent)
                finish()
            } else {
                ToastUtils2.showMessage("请输入${title}")
            }
        }
    }

    override fun createPresenter(): NoOpPresenter? {
        return NoOpPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_chief_complaint_edit
    }

    override fun initData() {
        // Without an Intent there is no title or content to edit, so the screen closes at once.
        if (intent == null) {
            finish()
            return
        }
        title = intent.getStringExtra("title") ?: ""
        findViewById<TitleTextBarView>(R.id.wt_act_chief_complaint_edit_title).apply {
            setTitle(this@ChiefComplaintEditActivity.title)
        }
        val detail = intent.getStringExtra("content") ?: ""
        findViewById<EditText>(R.id.wt_act_chief_complaint_edit_view).setText(detail)
        allowNull = intent.getBooleanExtra("allow_null", false)
        findViewById<EditText>(R.id.wt_act_chief_complaint_edit_view).hint = "请输入$title"
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * Hides the soft keyboard tied to the edit field as the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScreenUtils.hideKeyboard(findViewById<EditText>(R.id.wt_act_chief_complaint_edit_view))
    }
}
