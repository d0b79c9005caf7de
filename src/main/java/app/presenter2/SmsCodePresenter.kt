/*
 * Validates a phone number and asks the server to send an SMS code for the password flow. The
 * outcome reaches the view through onPasswordChanged. userModel exists only between initialize and
 * releaseResources.
 */
package app.presenter2

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import app.util.ToastUtils2
import base.mvp.BasePresenter
import contract.PasswordContract
import net.ApiException
import io.reactivex.disposables.Disposable

/**
 * 设置密码对应的presenter
 */
class SmsCodePresenter(iView: PasswordContract.PasswordView) :
    BasePresenter<PasswordContract.PasswordView>(iView), PasswordContract.PasswordPresenter {

    //数据处理
    private var userModel: UserApi? = null

    override fun initialize() {
        userModel = UserRemoteSource()
    }

    override fun releaseResources() {
        userModel = null
    }

    //判断手机号是否正确
    private fun isValidPhone(num: String?): Boolean {
        // A null or empty number shows the "enter phone" prompt.
        if (num == null || num.isEmpty()) {
            ToastUtils2.showMessage("请输入手机号")
            return false
        }
        // Uses the same rule as LoginPresenter: 11 characters starting with "1", with the content
        // of the digits not checked.
        return if (num.startsWith("1")
            && num.length == 11
        ) {
            true
        } else {
            ToastUtils2.showMessage("请检查手机号")
            false
        }
    }

    //发送短信验证码
    override fun changePassword(phone: String) {
        // An invalid number stops after the toast, with no request and no view callback.
        if (!isValidPhone(phone)) return
        userModel?.sendSmsCode(phone)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(true) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(data: Any?) {
                    // True here means the SMS code was sent; no password has been changed at this
                    // point.
                    getView()?.onPasswordChanged(true)
                }
                override fun onError(e: ApiException) {
                    getView()?.onPasswordChanged(false)
                }
            })
    }
}
