/*
 * Loads and saves clinic settings for a view through two models. The config model is created in
 * initialize and reads settings using the stored session token. The message model is built on the
 * first save. Each request is bound to the view's lifecycle, its disposable is handed to the base
 * presenter, and the outcome reaches the view as a boolean flag.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.api3.MessageApi
import app.api3.MessageRepository
import app.clinic.mvp.ClinicSettingsContract
import app.net.observer.RxHttpObserver
import app.navigation.AppPrefs
import base.mvp.BasePresenter
import com.aldavik.working.entity.ClinicConfigInfo
import io.reactivex.disposables.Disposable
import net.ApiException

class ClinicPresenter(view: ClinicSettingsContract.ClinicSettingsView) : BasePresenter<ClinicSettingsContract.ClinicSettingsView>(view), ClinicSettingsContract.ClinicSettingsPresenter {

    private var configModel: ClinicApi? = null
    /**
     * Not set in initialize. saveClinicSettings creates it on demand, and a save after
     * releaseResources creates a new one.
     */
    private var messageModel: MessageApi? = null

    override fun initialize() {
        configModel = ClinicApiImpl()
    }

    override fun releaseResources() {
        configModel = null
        messageModel = null
    }

    override fun loadClinicSettings() {
        val token = AppPrefs.sessionToken
        // With a null or empty token the method returns without a request or a view callback, so
        // the view gets no onClinicSettingsLoaded in that case.
        if (token.isNullOrEmpty()) {
            return
        }
        configModel?.getClinicConfig(token)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ClinicConfigInfo>() {
                override fun onSuccess(info: ClinicConfigInfo?) {
                    view?.onClinicSettingsLoaded(true, info)
                }

                override fun onError(e: ApiException) {
                    view?.onClinicSettingsLoaded(false, null)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    override fun saveClinicSettings(content: String, isOpen: Boolean) {
        if (null == messageModel) {
            messageModel = MessageRepository()
        }
        // The content and open flag are passed to sendMessage unchanged. Any response counts as
        // success and only the flag reaches the view.
        messageModel?.sendMessage(content, isOpen)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    view?.onSettingsSaved(true)
                }

                override fun onError(e: ApiException) {
                    view?.onSettingsSaved(false)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }
}
