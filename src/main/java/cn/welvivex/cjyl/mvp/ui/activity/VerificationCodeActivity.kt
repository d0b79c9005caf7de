/*
 * Runs SMS-code login for a phone number passed in by intent, which may come with a unionId. On
 * start it revokes a token and then loads one through the presenter. Once showToken receives
 * tokens, it hands them to SmsAuthHelper and sends a code, and the smsVerifyToken that comes back
 * is kept for the login request. Entering the full code calls requestToken, or refreshToken when a
 * unionId is present. The presenter answers through onTokenRefresh or showTokenUser, and both
 * clear the activity stack and open MainActivity. onTokenExpire drives the resend button's
 * countdown.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.widget.VerificationEditText
import com.blankj.utilcode.util.ActivityUtils
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.UserBean
import com.aldavik.common.event.LoginEvent
import com.nirvana.prd.sms.auth.SmsAuthHelper
import com.nirvana.prd.sms.auth.Tokens
import app.navigation.AppPrefs
import contract.TokenContract
import kotlinx.android.synthetic.main.activity_verification_code.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import app.presenter2.SmsLoginPresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2

/**
登录相关。
 */
class VerificationCodeActivity : CommonActivity<SmsLoginPresenter>(),
    TokenContract.TokenView {
    private var phone: String? = null
    /**
     * Chooses the login path in onCodeEntered: null or blank means requestToken, and any other
     * value means refreshToken.
     */
    private var unionId: String? = null
    override fun getLayoutId(): Int = R.layout.activity_verification_code

    /**
     * Stays empty until a send succeeds in requestVerifyCode; onCodeEntered passes whatever value
     * it holds at that moment, and getToken exposes the same value.
     */
    private var smsVerifyToken: String = ""
    /**
     * Created on first use in showToken or requestVerifyCode; initData revokes the same scheme
     * code string.
     */
    private val smsAuthHelper by lazy {
        SmsAuthHelper(this@VerificationCodeActivity, "YOUR_SMS_SCHEME_CODE")
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.activity_code_back).setOnClickListener {
            ScreenUtils.hideKeyboard(act_verification_code_edit)
            finish()
        }

        act_verification_code_edit.setOnVerificationEditTextListener(object :
            VerificationEditText.VerificationListener {
            override fun onCodeEntered(code: String) {
                if (unionId.isNullOrBlank()) {
                    phone?.let { presenter?.requestToken(it, code, smsVerifyToken) }
                } else {
                    // The else branch is reached only with a non-blank unionId, so the non-null
                    // assertion holds here.
                    phone?.let { presenter?.refreshToken(it, code, unionId!!) }
                }
            }
        })

        // The resend button starts disabled and is re-enabled only when onTokenExpire reaches zero
        // or a send fails.
        act_verification_code_retrieve.isEnabled = false
        act_verification_code_retrieve.setOnClickListener {
            if (!DebounceState.isFastClick()) {
                phone?.let { requestVerifyCode(it) }
            }
        }

        act_verification_code_call_phone.setOnClickListener {
            if (!DebounceState.isFastClick()) {
                dialPhone(AppPrefs.platformTel)
            }
        }
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    override fun onTokenRefresh(isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils2.show("登录成功")

            // 发送登录成功事件并结束当前页面
            EventBus.getDefault().post(LoginEvent())
            // Clearing every activity first leaves MainActivity as the only screen, so going back
            // does not return to the login pages.
            ActivityUtils.finishAllActivities()
            startActivity<MainActivity>()
            finish()
        } else {
            ToastUtils2.show("登录失败")
        }
    }

    /**
     * 拨打电话
     */
    @SuppressLint("CheckResult")
    fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNumber")
        intent.data = data
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    override fun showToken(isSuccess: Boolean, tokens: Tokens?) {
        if (!isSuccess){
            val toast = Toast.makeText(this, "短信验证token获取失败！", Toast.LENGTH_SHORT)
            toast.show()
        }else{
            if (tokens != null){
                // The updater lambda always returns this same tokens object, so the helper keeps
                // using it until showToken sets a new one.
                smsAuthHelper.setTokenUpdater {
                    tokens
                }
                phone?.let { requestVerifyCode(it) }
            }
        }
    }

    override fun showTokenUser(userBean: UserBean?) {
        if (userBean == null) {
            return
        }
        // Same exit as onTokenRefresh, but LoginEvent(1) is posted after MainActivity is started;
        // a null user leaves the screen as it is, with no message.
        ActivityUtils.finishAllActivities()
        startActivity<MainActivity>()
        EventBus.getDefault().post(LoginEvent(1))
        finish()
    }

    override fun createPresenter(): SmsLoginPresenter? = SmsLoginPresenter(this)

    override fun initData() {
        phone = intent.getStringExtra("phone")
        act_verification_code_phone.text = "  (+86)  $phone"
        unionId = intent.getStringExtra("unionId")
        // revokeToken is issued before loadToken, and the first code is sent only once showToken
        // receives tokens.
        presenter?.revokeToken("YOUR_SMS_SCHEME_CODE")
        presenter?.loadToken()
    }

    override fun <T : Any?> bindLifecycle() = bindToLifecycle<T>()

    override fun onTokenExpire(expireSeconds: Int) {
        // Zero or below ends the countdown and makes the button tappable in the accent colour; any
        // positive value shows the remaining seconds and keeps the button disabled.
        if (expireSeconds <= 0) {
            act_verification_code_retrieve.isEnabled = true
            act_verification_code_retrieve.text = "获取验证码"
            act_verification_code_retrieve.setTextColor(
                ContextCompat.getColor(
                    this@VerificationCodeActivity,
                    R.color.colorAccent
                )
            )
        } else {
            act_verification_code_retrieve.isEnabled = false
            act_verification_code_retrieve.text = createCountdownText(expireSeconds)
        }
    }

    /**
     * 当前的短信验证 token
     */
    override fun getToken(): String = smsVerifyToken


    /**
     * 创建倒计时文本
     */
    private fun createCountdownText(seconds: Int): SpannableString {
        val text = "重新获取（${seconds}s）"
        val spannableString = SpannableString(text)

        // 设置 ClickableSpan 的范围为最后一组数字
        val start = 4
        val end = text.length
        val customSpan = ColoredLinkSpan()
        spannableString.setSpan(customSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    private fun requestVerifyCode(phone: String) {
        smsAuthHelper.sendVerifyCode(
            86,
            phone,
            { ret ->
                Log.d("短信验证登陆", ret.toString())
                // Any other code counts as a failure and restores the resend button; on success,
                // loadToken is requested again.
                if (ret.code == "600000") {
                    // 发送验证码成功
                    smsVerifyToken = ret.smsVerifyToken
                    presenter?.loadToken()
                } else {
                    val toast = Toast.makeText(this, "验证码发送失败，请重试", Toast.LENGTH_SHORT)
                    toast.show()
                    act_verification_code_retrieve.isEnabled = true
                    act_verification_code_retrieve.text = "获取验证码"
                    act_verification_code_retrieve.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorAccent
                        )
                    )
                }
            },
            5000 // 超时毫秒
        )
    }

}
