/*
 * Lets the user edit the text of one outgoing message and returns it to the calling screen.
 * initData reads the message type from the "smg_type" extra, sets a type-specific title and hint,
 * preloads any "content" extra, and asks the presenter for example content of that type. The
 * presenter answers through onExampleContentLoaded, which shows or hides a panel whose button
 * copies the example into the editor. A text watcher keeps a character counter in step with the
 * editor, and the save button returns the text as the "msg" extra with result code 212, then
 * finishes.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.clinic.mvp.ExampleContentContract
import app.presenter3.ExamplePresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.res.ExampleContentRes

class SendMessageEditActivity : CommonActivity<ExamplePresenter>(), ExampleContentContract.View2 {

    /**
     * Set from the "smg_type" extra in initData. It stays null when that extra is absent, and in
     * that case no presenter request is made.
     */
    private var msgType: MsgTypeEnum? = null

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_send_msg_edit
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_send_msg_edit_title).setTitle("消息内容")
        findViewById<TitleTextBarView>(R.id.wt_act_send_msg_edit_title).setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        // The example panel starts hidden and becomes visible only when onExampleContentLoaded
        // receives non-empty content.
        findViewById<LinearLayout>(R.id.wt_act_send_msg_edit_push_example_view).visibility = View.GONE
        findViewById<TextView>(R.id.wt_act_send_msg_edit_push_example_btn).setOnClickListener {
            // Replaces the editor text with the example rather than appending to it, then moves
            // the cursor to the end so typing continues after the copied text.
            val text = findViewById<TextView>(R.id.wt_act_send_msg_edit_push_example_tv).text.toString()
            val editText = findViewById<EditText>(R.id.wt_act_send_msg_edit_content)
            editText.setText(text)
            editText.setSelection(editText.text.length)
        }
        findViewById<TextView>(R.id.wt_act_send_msg_edit_save).setOnClickListener {
            // Clicks for which DebounceState.isFastClick() returns true are dropped, so rapid taps
            // do not run submitMessage twice.
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            submitMessage()
        }
        addContentWatcher()
    }

    override fun createPresenter(): ExamplePresenter? {
        return ExamplePresenter(this)
    }

    private fun addContentWatcher() {
        findViewById<EditText>(R.id.wt_act_send_msg_edit_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Counts every character of the editor text, including spaces and line breaks, so "ab
            // " shows 3. It runs for typed edits and also for setText calls made after the watcher
            // is attached.
            override fun afterTextChanged(editable: Editable) {
                val s = findViewById<EditText>(R.id.wt_act_send_msg_edit_content).text.toString()
                findViewById<TextView>(R.id.wt_act_send_msg_edit_content_num).text = "" + s.length
            }
        })
    }

    private fun submitMessage() {
        // The trim is used only for the emptiness check. "   " trims to empty and shows a toast
        // without setting a result, while "  hi  " passes and is returned unchanged.
        val msg = findViewById<EditText>(R.id.wt_act_send_msg_edit_content).text.toString().trim()
        if (msg.isEmpty()) {
            ToastUtils2.showToast("请编辑消息内容")
            return
        }
        // Hand the untrimmed message back to the caller
        val intent = Intent()
        intent.putExtra("msg", findViewById<EditText>(R.id.wt_act_send_msg_edit_content).text.toString())
        // 212 is not RESULT_OK (-1), so a caller testing for RESULT_OK would not match this
        // result. Leaving through the title bar's back button finishes without setting any result.
        setResult(212, intent)
        finish()
    }

    override fun onExampleContentLoaded(isSuccess: Boolean, response: ExampleContentRes?) {
        // A failed load changes nothing, so the panel keeps whatever visibility it already had.
        if (!isSuccess) {
            return
        }
        if (response == null || response.content.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.wt_act_send_msg_edit_push_example_view).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.wt_act_send_msg_edit_push_example_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wt_act_send_msg_edit_push_example_tv).text = response.content
        }
    }

    override fun initData() {
        val msg = intent.getSerializableExtra("smg_type")
        if (msg == null) {
            ToastUtils2.showToast("请选择发送消息类型")
            // Returning here skips the type-specific title and hint, the preloaded content and the
            // presenter request.
            return
        }
        this@SendMessageEditActivity.msgType = msg as MsgTypeEnum
        // Any other type keeps the title and hint that were set before this point.
        when (this@SendMessageEditActivity.msgType) {
            MsgTypeEnum.NOTICE -> {
                findViewById<TitleTextBarView>(R.id.wt_act_send_msg_edit_title).setTitle("编辑通知患者")
                findViewById<EditText>(R.id.wt_act_send_msg_edit_content).hint = "请输入诊所通知患者内容"
            }
            MsgTypeEnum.MEDICATION_REMINDER -> {
                findViewById<TitleTextBarView>(R.id.wt_act_send_msg_edit_title).setTitle("编辑用药提醒")
                findViewById<EditText>(R.id.wt_act_send_msg_edit_content).hint = "请输入用药提醒内容"
            }
            MsgTypeEnum.FOLLOW_UP_REMINDER -> {
                findViewById<TitleTextBarView>(R.id.wt_act_send_msg_edit_title).setTitle("编辑复诊提醒")
                findViewById<EditText>(R.id.wt_act_send_msg_edit_content).hint = "请输入复诊提醒内容"
            }
            else -> {
            }
        }
        // A missing "content" extra gives an empty editor. The next line places the cursor after
        // any preloaded text.
        val editMsgContent = intent.getStringExtra("content") ?: ""
        findViewById<EditText>(R.id.wt_act_send_msg_edit_content).setText(editMsgContent)
        findViewById<EditText>(R.id.wt_act_send_msg_edit_content).setSelection(findViewById<EditText>(R.id.wt_act_send_msg_edit_content).text.length)
        // The !! cannot fail here because the null case returned above. The presenter's reply
        // arrives in onExampleContentLoaded.
        getPresenter2()?.selectMsgType(this@SendMessageEditActivity.msgType!!)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen pauses, including after finish() closes it
        // on save.
        ScreenUtils.hideKeyboard(findViewById<EditText>(R.id.wt_act_send_msg_edit_content))
    }

    /**
     * Implements bindLifecycle from the view contract by delegating to bindToLifecycle with the
     * same type argument.
     */
    override fun <T : Any?> bindLifecycle() = bindToLifecycle<T>()

}
