/*
 * Runs the login screen, which offers three routes: one-key phone-number login through
 * PhoneNumberAuthHelper, SMS-code login, and WeChat login through UMShareAPI. The auth SDK's token
 * goes to the presenter's loginByPassword and WeChat profile fields go to loginWithToken; the
 * presenter answers through onLoginSuccess, showLoginUser or onLoginStatus. SMS and WeChat login
 * first pass ensureAgreementChecked, which reads the selected state of the agreement check box.
 * loginInProgress is shared between the SDK's UI click listener and the token callbacks, so
 * loadingDialog is hidden only if that click showed it. In debug builds a hidden tap sequence on
 * the tip text lets the server base URL be replaced.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.mvp.ui.popup.PrivacyPolicyDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.aldavik.base.event.AppOutEvent
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.BaseCentreDialog
import com.aldavik.common.entity.UserBean
import com.aldavik.common.event.LoginEvent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import app.config.AppConfig
import config.DebugFlags
import contract.LoginContract
import app.core.UserSession
import app.dialog.LoadingDialog
import app.navigation.H5Router
import app.navigation.PrivacyInitializer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import app.presenter2.LoginPresenter
import config.AppContextHolder
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.util.ToastUtils2

@Route(path = "/app/Login")
class LoginActivityNew : CommonActivity<LoginPresenter>(), LoginContract.LoginView {

    /**
     * Set to true by the SDK's login-button click in startOneKeyLogin and read by both token
     * callbacks; no shown code sets it back to false, so loadingDialog appears at most once per
     * activity.
     */
    private var loginInProgress = false
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * authHelper and tokenListener are lazy and refer to each other, but the listener's bodies use
     * authHelper only when the SDK calls them. By then getInstance has already returned, so first
     * access does not loop.
     */
    private val authHelper: PhoneNumberAuthHelper by lazy { PhoneNumberAuthHelper.getInstance(this, tokenListener) }
    private val tokenListener: TokenResultListener by lazy {
        object : TokenResultListener {

            /**
             * Hides both loading indicators and closes the authorization page whatever code
             * TokenRet carries. If the JSON cannot be parsed, the exception is only printed, and
             * the listener is still detached because that call sits outside the try.
             */
            override fun onTokenFailed(s: String) {
                Log.e("TAG", "获取token失败：" + s)
                if (loginInProgress) {
                    loadingDialog.hide()
                }
                authHelper.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    if ("700000" == tokenRet.code) {
                        //关闭授权页
                        authHelper.quitLoginPage()
                    } else {
                        //关闭授权页
                        authHelper.quitLoginPage()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                authHelper.setAuthListener(null)
            }

            /**
             * Can be called more than once. Per its comments, 600001 means the auth page opened
             * and 600000 means the token is ready. Only the latter sends token and requestId to
             * the presenter and detaches the listener. The page stays open until onLoginSuccess
             * quits it.
             */
            override fun onTokenSuccess(s: String) {
                if (loginInProgress) {
                    loadingDialog.hide()
                }
                authHelper.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    if ("600001" == tokenRet.code) {
                        //唤起授权页成功
                        Log.i("TAG", "唤起授权页成功：$s")
                    }
                    if ("600000" == tokenRet.code) {
                        //获取token成功
                        Log.i("TAG", "获取token成功")
                        presenter?.loginByPassword(tokenRet.token, tokenRet.requestId)
                        authHelper.setAuthListener(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Starts one-key login before wiring the manual controls, so the SDK's auth page can appear
     * over this layout while it is still being set up.
     */
    override fun initViews() {
        startOneKeyLogin()
        val etPhone = findViewById<EditText>(R.id.activity_login_new_phone)
        val ivClose = findViewById<ImageView>(R.id.activity_login_new_phone_x)
        ivClose.visibility = View.GONE
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("ResourceAsColor")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field is re-read rather than using s. The button is enabled and the clear
                // icon shown only when the trimmed text is exactly 11 characters: 11 digits with a
                // leading space still enables it, while 10 or 12 disable it.
                if (findViewById<EditText>(R.id.activity_login_new_phone).text.toString().trim().length != 11) {
                    findViewById<ImageView>(R.id.activity_login_new_phone_x).visibility = View.GONE
                    findViewById<TextView>(R.id.act_login_new_get_code_btn).setBackgroundResource(R.drawable.common_shape_button_not_bg)
                    findViewById<TextView>(R.id.act_login_new_get_code_btn).isEnabled = false
                } else {
                    findViewById<ImageView>(R.id.activity_login_new_phone_x).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.act_login_new_get_code_btn).setBackgroundResource(R.drawable.common_shape_button_bg)
                    findViewById<TextView>(R.id.act_login_new_get_code_btn).isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        ivClose.setOnClickListener View@{
            if (DebounceState.isFastClick()) {
                return@View
            }
            // Emptying the field fires onTextChanged, which also hides this icon and disables the
            // button. The next line sets the same background again.
            findViewById<EditText>(R.id.activity_login_new_phone).setText("")
            findViewById<TextView>(R.id.act_login_new_get_code_btn).setBackgroundResource(R.drawable.common_shape_button_not_bg)
        }
        // Opens VerificationCodeActivity directly, passing the field text as is under the key
        // "phone". onLoginStatus opens the same screen after the presenter reports a sent code.
        findViewById<TextView>(R.id.act_login_new_get_code_btn).setOnClickListener View@{
            if (DebounceState.isFastClick()) return@View
            // ensureAgreementChecked returns false whenever it has to ask. Even if the user then
            // agrees in the dialog, this tap is consumed and must be repeated.
            if (!ensureAgreementChecked()) return@View
            ScreenUtils.hideKeyboard(findViewById<EditText>(R.id.activity_login_new_phone))
            startActivity<VerificationCodeActivity>(
                "phone" to findViewById<EditText>(R.id.activity_login_new_phone).text.toString()
            )
        }
        findViewById<ImageView>(R.id.act_login_new_by_wx).setOnClickListener View@{
            if (DebounceState.isFastClick()) return@View
            if (!ensureAgreementChecked()) return@View
            startWechatLogin()
        }
        findViewById<TextView>(R.id.act_login_new_agreement_register_btn).setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            H5Router.openRegisterAgreement()
        }
        findViewById<TextView>(R.id.act_login_new_agreement_secret_btn).setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            H5Router.openPrivacyPolicy()
        }
        // The box starts unselected each time the views are set up. Its selected state is the only
        // record of agreement that the login buttons check.
        findViewById<ImageView>(R.id.act_login_new_agreement_check_box).setSelected(false)
        findViewById<ImageView>(R.id.act_login_new_agreement_check_box)
            .setOnClickListener {
            it.setSelected(!it.isSelected)
        }
        bindDebugTip()
    }

    /**
     * An AppOutEvent that reports an account exit leaves this screen open; any other event falls
     * back to the base class decision.
     */
    override fun shouldFinishOnAppOut(event: AppOutEvent): Boolean {
        if (event.exitAccount()) {
            return false
        }
        return super.shouldFinishOnAppOut(event)
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    /**
     * Either way the auth page is closed. On success it posts LoginEvent, opens MainActivity and
     * finishes. If this activity is registered with EventBus, onEventMainThread will also receive
     * that event and call finish.
     */
    override fun onLoginSuccess(result: Boolean) {
        if (!result) {
            authHelper.quitLoginPage()
            Toast.makeText(this, "一键登录失败", Toast.LENGTH_SHORT).show()
            return
        }
        authHelper.quitLoginPage()
        ToastUtils2.show("登录成功")
        EventBus.getDefault().post(LoginEvent())
        startActivity<MainActivity>()
        finish()
    }

    /**
     * Returns true only when the box is already ticked. Otherwise it shows PrivacyPolicyDialog and
     * returns false at once, without waiting for the answer. Any exception while building or
     * showing the dialog is swallowed, and the result is still false.
     */
    private fun ensureAgreementChecked(): Boolean {
        if (this.findViewById<ImageView>(R.id.act_login_new_agreement_check_box).isSelected) {
            return true
        }
        try {
            val dialog: BaseCentreDialog = PrivacyPolicyDialog(object : PrivacyPolicyDialog.DecisionListener {
                // Runs on either answer: the box mirrors the answer, and the agreement is saved
                // only when the user agrees.
                override fun onDecision(agreed: Boolean) {
                    findViewById<ImageView>(R.id.act_login_new_agreement_check_box).setSelected(agreed)
                    if (agreed) {
                        //保存协议同意
                        PrivacyInitializer.instance.saveAgreement()
                        AppContextHolder.getInstance().onAgreed()
                    }
                }
            })
            dialog.show(supportFragmentManager, "dialog_privacy")
        } catch (ignored: Exception) {
        }
        return false
    }


    override fun createPresenter(): LoginPresenter? {
        return LoginPresenter(this)
    }

    /**
     * A null user only clears the loading state. A user with no mobile goes to
     * LoginBindActivityNew with the unionid, and this screen stays open. Otherwise the push alias
     * is bound with uid, where !! throws if it is null, and the app moves to MainActivity.
     */
    override fun showLoginUser(userBean: UserBean?) {
        showLoading(false)
        if (userBean == null) {
            return
        }
        if (userBean.mobile.isNullOrEmpty()) {
            startActivity<LoginBindActivityNew>(
                "unionId" to userBean.unionid
            )
        } else {
            ToastUtils2.show("登录成功")
            presenter?.bindPushAlias(userBean.uid!!)
            startActivity<MainActivity>()
            finish()
        }
    }

    /**
     * Does nothing outside debug builds. The counters are locals captured by the click lambda, so
     * they persist between taps but start again each time this method runs.
     */
    private fun bindDebugTip() {
        if (!DebugFlags.isDebug()) {
            return
        }
        var mTestCount = 0
        var mTestTime = 0L
        val tip = findViewById<TextView>(R.id.act_login_new_tip)
        tip.setOnClickListener { v: View? ->
            if (mTestTime == 0L) {
                mTestTime = System.currentTimeMillis()
            }
            // The window opens at the first counted tap and lasts 2000 ms. Traced: taps 1–4 raise
            // the count to 4, tap 5 shows the toast and raises it to 5, taps 6–8 reach 8, and tap
            // 9 opens the dialog and resets. A tap after the window only resets both values and is
            // not counted.
            if (System.currentTimeMillis() - mTestTime < 2000) {
                if (mTestCount == 4) {
                    val toast = Toast.makeText(
                        applicationContext, "继续继续 继续努力", Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -ScreenUtils.screenHeight1 / 2)
                    toast.show()
                }
                if (mTestCount >= 8) {
                    mTestCount = 0
                    mTestTime = 0L
                    val builder = AlertDialog.Builder(this)
                    builder.setIcon(R.mipmap.debug_test_dialog_tip)
                    builder.setCancelable(false)
                    builder.setTitle("重置地址(以 / 结尾)\n 如：http://192.*.*.*:80/yideb-app/")
                    val text = EditText(applicationContext)
                    text.setSingleLine()
                    val margin: Int = DimensionUtils.dpToPx(10f)
                    text.setPadding(margin, margin * 2, margin, margin)
                    text.setTextSize(18f)
                    text.hintTextColor = Color.GRAY
                    text.textColor = Color.BLUE
                    text.hint = UserSession.getBaseUrl()
                    builder.setView(text)
                    builder.setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> }
                    // An AlertDialog positive button dismisses the dialog even when input is
                    // rejected, so a bad entry means repeating the nine taps. Accepted text must
                    // start with "http" and end with "/" after trimming, and it is written to both
                    // H5Router.baseUrl and AppConfig.setTestIp.
                    builder.setPositiveButton("设置") { dialog: DialogInterface?, which: Int ->
                        if (text.getText().toString().trim()
                                .isBlank() || text.getText().toString().trim().length == 0) {
                            val toast = Toast.makeText(
                                applicationContext, "淘气，输入地址啊啊啊..", Toast.LENGTH_LONG
                            )
                            toast.setGravity(
                                Gravity.CENTER_HORIZONTAL, 0, -ScreenUtils.screenHeight1 / 2
                            )
                            toast.show()
                            return@setPositiveButton
                        }
                        if (!text.getText().toString().trim()
                                .startsWith("http") || !text.getText().toString().trim()
                                .endsWith("/")) {
                            val toast = Toast.makeText(
                                applicationContext, "淘气，挑战底线，http开始 /结束", Toast.LENGTH_LONG
                            )
                            toast.setGravity(
                                Gravity.CENTER_HORIZONTAL, 0, -ScreenUtils.screenHeight1 / 2
                            )
                            toast.show()
                            return@setPositiveButton
                        }
                        H5Router.baseUrl = text.getText().toString().trim()
                        AppConfig.setTestIp(text.getText().toString().trim())
                        ToastUtils2.show("地址已重置")
                    }
                    builder.show()
                } else {
                    mTestCount = mTestCount + 1
                }
            } else {
                mTestCount = 0
                mTestTime = 0L
            }
        }
    }

    /**
     * A stored session token skips login entirely. Otherwise the presenter fetches config and web
     * cookies are cleared.
     */
    override fun initData() {
        if (!UserSession.token.isNullOrEmpty()) {
            startActivity<MainActivity>()
            finish()
            return
        }
        presenter?.getConfig()
        PrivacyInitializer.instance.clearWebCookies()
    }


    /**
     * Configures the SDK and then requests a token with 5000 passed as the timeout. Results arrive
     * only through tokenListener.
     */
    private fun startOneKeyLogin() {
        //原生方案
        //1.配置sdk
        authHelper.checkEnvAvailable(2)
        authHelper.keepAuthPageLandscapeFullSreen(true)
        authHelper.reporter.setLoggerEnable(true)
        // Shows loadingDialog only for the SDK's login-button click event and only while no login
        // is in progress, so repeated clicks do not stack dialogs.
        authHelper.setUIClickListener { code, content, jsonObj ->
            Log.d("testtest", code.toString())
            if ("点击登录按钮事件" == code && !loginInProgress) {
                loginInProgress = true
                loadingDialog.show()
            }
        }
        //设置sdk授权信息
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        authHelper.getLoginToken(this, 5000)
    }


    override fun <T : Any?> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    /**
     * Forwards the result to UMShareAPI so that the WeChat authorization started in
     * startWechatLogin can reach its UMAuthListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * ThreadMode.MAIN already delivers on the main thread, so runOnUiThread runs finish straight
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        runOnUiThread {
            finish()
        }
    }

    /**
     * Clears the loading state whenever the screen pauses, for example while WeChat is in front
     * during authorization.
     */
    override fun onPause() {
        showLoading(false)
        super.onPause()
    }

    /**
     * Only a true result counts as a sent code; it then hides the keyboard and opens
     * VerificationCodeActivity with the field text.
     */
    override fun onLoginStatus(bind: Boolean) {
        if (!bind) {
            return
        }
        ToastUtils2.show("验证码已下发到您手机")
        ScreenUtils.hideKeyboard(findViewById<EditText>(R.id.activity_login_new_phone))
        startActivity<VerificationCodeActivity>(
            "phone" to findViewById<EditText>(R.id.activity_login_new_phone).text.toString()
        )
    }

    /**
     * Stops with a toast if WeChat is not installed. Otherwise it shows loading and asks for
     * authorization when fetching user info, so the result depends on the user's consent in
     * WeChat.
     */
    private fun startWechatLogin() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.show("请安装微信")
            return
        }
        showLoading(true)
        UMShareAPI.get(this).setShareConfig(UMShareConfig().apply { isNeedAuthOnGetUserInfo(true) })
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {

            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onComplete(
                platform: SHARE_MEDIA?,
                action: Int,
                data: Map<String, String>?
            ) {
                showLoading(false)
                if (data == null || data.isEmpty()) {
                    ToastUtils2.show("微信授权失败!")
                    return
                }
                // Gender "女" maps to 1 and any other value, including a missing one, maps to 0.
                // unionid is required: !! throws if the map lacks it.
                presenter?.loginWithToken(
                    data["city"],
                    data["country"],
                    data["iconurl"],
                    data["name"],
                    data["province"],
                    if ("女" == data["gender"]) 1 else 0,
                    data["unionid"]!!
                )
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                showLoading(false)
                ToastUtils2.show("微信授权失败!")
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

}
