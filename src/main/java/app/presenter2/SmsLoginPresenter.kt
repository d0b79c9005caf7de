/*
 * Drives SMS login for a token view through the UserApi created in initialize. Sending a code
 * starts a one-second countdown, while login, mobile binding and SMS token fetches each report
 * their result back to the view. Every request is composed with the view's lifecycle transformer
 * and registers its disposable through addDisposable in onStart. Calls made before initialize or
 * after releaseResources do nothing, because smsService is then null. The countdown disposable is
 * shared state: loadToken replaces it and releaseResources disposes it.
 */
package app.presenter2

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import app.util.ToastUtils2
import base.mvp.BasePresenter
import com.aldavik.common.entity.SmsTokenBean
import com.aldavik.common.entity.UserBean
import com.nirvana.prd.sms.auth.Tokens
import contract.TokenContract
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import net.ApiException
import app.push.PushManager as AliasManager
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SmsLoginPresenter(iView: TokenContract.TokenView) : BasePresenter<TokenContract.TokenView>(iView), TokenContract.TokenPresenter {
    private var smsService: UserApi? = null
    /**
     * Holds the running countdown and is lateinit, so loadToken and releaseResources check
     * isInitialized before disposing it.
     */
    private lateinit var downSubscribe: Disposable

    // Reports the seconds left to the view and stops the timer once none remain.
    private fun updateCountdown(total: Int, presenter: SmsLoginPresenter, elapsed: Long) {
        // With total 59, the first tick (elapsed 0) shows 59, and the sixtieth tick (elapsed 59)
        // shows 0 and disposes the timer.
        val remaining = total - elapsed
        if (remaining <= 0) {
            presenter.getView()?.onTokenExpire(remaining.toInt())
            presenter.downSubscribe.dispose()
        } else {
            presenter.getView()?.onTokenExpire(remaining.toInt())
        }
    }

    override fun bindToken(phoneNum: String) {
        this.smsService?.run {
            sendSmsCode(phoneNum)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>(true) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(o: Any?) {
                    ToastUtils2.showMessage("验证码已下发到您手机")
                    loadToken()
                }

                override fun onError(e: ApiException) {

                }
            })
        }
    }

    override fun loadToken() {
        // Disposing the old timer first keeps repeated code requests from running two countdowns
        // at once.
        if (this::downSubscribe.isInitialized) this.downSubscribe.dispose()
        // Emits 0, 1, 2 and so on each second from the start and delivers them on the main thread;
        // take(60) ends the stream after elapsed 59, which matches the 59 passed as total.
        this.downSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(60)
                .subscribe({ updateCountdown(59, this, it) })
    }

    override fun initialize() {
        this.smsService = UserRemoteSource()
    }

    override fun releaseResources() {
        this.smsService = null
        // With the service nulled, later request calls skip their work.
        if (this::downSubscribe.isInitialized) this.downSubscribe.dispose()
    }

    override fun requestToken(phoneNum: String, code: String, smsToken: String) {
        this.smsService?.run {
            loginBySms(phoneNum, code, smsToken)?.compose(getView()?.bindLifecycle())?.subscribe(object :RxHttpObserver<UserBean>(true){
                override fun onSuccess(bean: UserBean?) {
                    getView()?.onTokenRefresh(true)
                    // Only a non-null uid is bound as the push alias, and only after the view has
                    // been told of success.
                    bean?.uid?.also(::bindAlias)
                }

                override fun onError(e: ApiException) {
                    getView()?.onTokenRefresh(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
        }
    }

    override fun refreshToken(phone: String, code: String, unionId: String) {
        this.smsService?.run {
            val view = getView()
            // A missing view or token sends an empty string as the token; showTokenUser gets the
            // user, or null on error.
            bindMobile(view?.getToken() ?: "", phone, unionId, code)
                    ?.compose(view?.bindLifecycle())
                    ?.subscribe(object : RxHttpObserver<UserBean>(){
                        override fun onSuccess(bean: UserBean?) {
                            getView()?.showTokenUser(bean)
                        }

                        override fun onError(e: ApiException) {
                            getView()?.showTokenUser(null)
                        }

                        override fun onStart(d: Disposable) {
                            addDisposable(d)
                        }
                    })

        }
    }

    fun bindAlias(aliasId: String) {
        // Binds the user id under a fixed tag on the shared push manager instance.
        AliasManager.getInstance().bindAlias(aliasId,"cjyl-app")
    }

    override fun revokeToken(sceneId: String) {
        this.smsService?.run {
            getSmsToken(sceneId)?.compose(getView()?.bindLifecycle())?.subscribe(object :RxHttpObserver<SmsTokenBean>(true){
                override fun onSuccess(bean: SmsTokenBean?) {
                    // A null bean leaves the view uncalled; otherwise the expiry, biz token and
                    // STS credentials are set on a new Tokens object.
                    bean?.run {
                        getView()?.showToken(true, Tokens().apply {
                            expiredTimeMills = bean.expireTime
                            bizToken = bean.bizToken
                            accessKeyId = bean.stsAccessKeyId
                            accessKeySecret = bean.stsAccessKeySecret
                            stsToken = bean.stsToken
                        })
                    }
                }

                override fun onError(e: ApiException) {
                    getView()?.showToken(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
        }
    }
}
