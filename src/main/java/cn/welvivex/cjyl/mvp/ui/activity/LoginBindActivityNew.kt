/*
 * Takes a phone number, hands the trimmed value to the presenter's changePassword, and on a
 * successful reply moves on to VerificationCodeActivity with that number and the unionId extra.
 * The clear icon follows the field's content through a TextWatcher, and both buttons ignore fast
 * repeated taps. initData requires a non-blank "unionId" extra or the screen closes, and any
 * LoginEvent posted on the EventBus also closes it.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import cn.welvivex.cjyl.R
import com.aldavik.common.CommonActivity
import com.aldavik.common.event.LoginEvent
import contract.PasswordContract
import org.jetbrains.anko.internals.AnkoInternals
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.presenter2.SmsCodePresenter
import app.util.DebounceState
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer

class LoginBindActivityNew : CommonActivity<SmsCodePresenter>(), PasswordContract.PasswordView {

    /**
     * Read from the "unionId" intent extra in initData and passed on unchanged to
     * VerificationCodeActivity; null until initData runs.
     */
    private var unionId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_login_bind_new

    override fun initViews() {
        findViewById<ImageView>(R.id.act_login_bind_new_back).setOnClickListener { finish() }

        // Hidden at start; afterwards the watcher below shows it only while the trimmed phone text
        // is non-blank.
        findViewById<ImageView>(R.id.act_login_bind_new_phone_x).visibility = View.GONE

        findViewById<EditText>(R.id.act_login_bind_new_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rereads and trims the field instead of using s, so input of only spaces keeps
                // the icon hidden, e.g. "  " becomes "" and the icon stays GONE.
                val mobile = findViewById<EditText>(R.id.act_login_bind_new_phone).text.toString().trim()
                if (mobile.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.act_login_bind_new_phone_x).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.act_login_bind_new_phone_x).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<ImageView>(R.id.act_login_bind_new_phone_x).setOnClickListener {
            // Clearing the text fires the watcher above, which hides the icon again.
            if (DebounceState.isFastClick()) return@setOnClickListener
            findViewById<EditText>(R.id.act_login_bind_new_phone).setText("")
        }

        findViewById<android.widget.TextView>(R.id.act_login_bind_new_btn).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // No check is made here, so an empty field is sent as ""; if getPresenter2() returns
            // null the tap does nothing.
            getPresenter2()?.changePassword(findViewById<EditText>(R.id.act_login_bind_new_phone).text.toString().trim())
        }
    }

    override fun initData() {
        unionId = intent.getStringExtra("unionId")
        // isNullOrBlank covers both a missing extra and one holding only spaces.
        if (unionId.isNullOrBlank()) {
            finish()
        }
    }

    override fun onPasswordChanged(isOK: Boolean) {
        // A failed request ends here with no message or navigation.
        if (!isOK) return
        ToastUtils2.show("验证码已下发到您手机")
        AnkoInternals.internalStartActivity(
            this@LoginBindActivityNew,
            VerificationCodeActivity::class.java,
            arrayOf("phone" to findViewById<EditText>(R.id.act_login_bind_new_phone).text.toString(),
            "unionId" to unionId)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(loginEvent: LoginEvent) {
        // ThreadMode.MAIN already delivers on the main thread; any LoginEvent closes this screen
        // regardless of its content.
        runOnUiThread { finish() }
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    override fun createPresenter(): SmsCodePresenter? = SmsCodePresenter(this)

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()
}
