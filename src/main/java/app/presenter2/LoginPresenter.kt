/*
 * Drives the login screen: phone checks before an SMS code is sent, token login, device-token
 * registration, system config fetch and third-party login. Any successful login that returns a uid
 * binds the push alias to that uid. The user, file and push models are created together in
 * initialize and cleared together in releaseResources.
 */
package app.presenter2

import app.api2.FileApi
import app.api2.FileApiImpl
import app.api2.PushApi
import app.api2.PushRemoteSource
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import app.util.ToastUtils2
import base.mvp.BasePresenter
import com.aldavik.common.entity.ConfigBean
import com.aldavik.common.entity.UserBean
import contract.LoginContract
import net.ApiException
import io.reactivex.disposables.Disposable
import org.json.JSONException
import app.push.PushManager

/**
 * 登录对应的presenter
 */
class LoginPresenter(iView: LoginContract.LoginView) :
    BasePresenter<LoginContract.LoginView>(iView), LoginContract.LoginPresenter {

    //用户相关数据处理,如登录,注册
    private var userModel: UserApi? = null

    //文件相关数据处理
    private var configModel: FileApi? = null

    private var pushModel: PushApi? = null

    override fun initialize() {
        userModel = UserRemoteSource()
        configModel = FileApiImpl()
        pushModel = PushRemoteSource()
    }

    override fun releaseResources() {
        userModel = null
        configModel = null
        pushModel = null
    }

    //判断手机号是否正确
    private fun isValidPhone(num: String?): Boolean {
        // A null or empty number shows the "enter phone" prompt and fails the check.
        if (num == null || num.isEmpty()) {
            ToastUtils2.showMessage("请输入手机号")
            return false
        }
        // Only the first character and the length are checked. Any 11-character string starting
        // with "1" passes, even one containing non-digit characters.
        return if (num.startsWith("1")
            && num.length == 11
        ) {
            true
        } else {
            ToastUtils2.showMessage("请检查手机号")
            false
        }
    }

    //获取验证码并登录
    override fun loginByCode(phone: String, isGetCode: Boolean) {
        // An invalid number stops here after the toast, with no view callback.
        if (!isValidPhone(phone)) return
        // When no code is requested, the view is told the step succeeded without any network call.
        if (!isGetCode) {
            getView()?.onLoginStatus(true)
            return
        }
        userModel?.sendSmsCode(phone)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(true) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: Any?) {
                    getView()?.onLoginStatus(true)
                }

                override fun onError(e: ApiException) {
                    getView()?.onLoginStatus(false)
                }
            })
    }

    @Throws(JSONException::class)
    override fun loginByPassword(token: String, outId: String) {
        // The token and outId are passed to loginByToken unchanged.
        userModel?.loginByToken(token, outId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<UserBean?>(true) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: UserBean?) {
                    getView()?.onLoginSuccess(true)
                    // The view is notified before the alias is bound. The alias is skipped when
                    // the user or uid is null.
                    data?.uid?.let { bindPushAlias(it) }
                }

                override fun onError(e: ApiException) {
                    getView()?.onLoginSuccess(false)
                }
            })
    }

    override fun loginByAccount(deviceToken: String) {
        // Registers the device token with the server. Success and failure are both ignored, so the
        // view gets no callback.
        pushModel?.registerDeviceToken(deviceToken)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(false) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: Any?) {

                }

                override fun onError(e: ApiException) {

                }
            })
    }

    //绑定推送别名
    fun bindPushAlias(aliasId: String) {
        // Ties push delivery to the given id under a fixed tag string, which PushTokenPresenter
        // also uses.
        PushManager.getInstance().setAlias(aliasId, "cjyl-app")
    }

    //获取系统参数
    override fun getConfig() {
        configModel?.getConfig()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<List<ConfigBean>?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(data: List<ConfigBean>?) {
                // A returned config list is saved through AppPrefs. A null list and any error are
                // both ignored.
                data?.let { AppPrefs.applyConfigParams(it) }
            }

            override fun onError(e: ApiException) {

            }
        })
    }

    //三方微信等登录
    override fun loginWithToken(
        nickName: String?,
        openId: String?,
        headImgUrl: String?,
        accessToken: String?,
        refreshToken: String?,
        type: Int,
        unionid: String
    ) {
        userModel?.wechatLogin(
            nickName,
            openId,
            headImgUrl,
            accessToken,
            refreshToken,
            type,
            unionid
        )?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<UserBean?>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: UserBean?) {
                    // The caller's unionid is written onto the returned user before the view sees
                    // it. A null body reaches the view as null, the same as a failure.
                    data?.unionid = unionid
                    getView()?.showLoginUser(data)
                    data?.uid?.let {
                        bindPushAlias(it)
                    }
                }

                override fun onError(e: ApiException) {
                    // Failure is signalled to the view by a null user.
                    getView()?.showLoginUser(null)
                }
            })
    }
}
