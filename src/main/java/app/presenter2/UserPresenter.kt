/*
 * Registers a user by sending third-party profile fields through the same wechatLogin request as
 * LoginPresenter. The resulting user, or null, goes to showRegisterResult. userModel exists only
 * between initialize and releaseResources.
 */
package app.presenter2

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.UserBean
import contract.RegisterContract
import net.ApiException
import io.reactivex.disposables.Disposable

class UserPresenter(iView: RegisterContract.RegisterView) :
    BasePresenter<RegisterContract.RegisterView>(iView), RegisterContract.RegisterPresenter {

    // 数据处理
    private var userModel: UserApi? = null

    override fun initialize() {
        userModel = UserRemoteSource()
    }

    override fun releaseResources() {
        userModel = null
    }

    //register
    override fun register(
        nickName: String?,
        openId: String?,
        headImgUrl: String?,
        accessToken: String?,
        refreshToken: String?,
        type: Int,
        unionid: String
    ) {
        // This is the same request as LoginPresenter.loginWithToken, but it does not bind a push
        // alias afterwards.
        userModel?.wechatLogin(
            nickName,
            openId,
            headImgUrl,
            accessToken,
            refreshToken,
            type,
            unionid
        )?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<UserBean?>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: UserBean?) {
                    // The caller's unionid is copied onto the returned user before the view gets
                    // it.
                    data?.unionid = unionid
                    view?.showRegisterResult(data)
                }

                override fun onError(e: ApiException) {
                    // Failure shows up as a null result, which the view cannot tell apart from a
                    // success with an empty body.
                    view?.showRegisterResult(null)
                }
            })
    }

}
