/*
 * Presenter for the settings screen that registers a device token and fetches configuration, then
 * reports the outcome to the view. initialize creates both remote sources and releaseResources
 * clears them, so the safe-call chains make any request made before initialize or after release do
 * nothing. Each request is bound to the view lifecycle through compose, and its Disposable is
 * handed to the presenter with addDisposable in onStart. Both observers pass false, so neither
 * failure shows a toast.
 */
package app.presenter2

import app.api2.FileApi
import app.api2.FileApiImpl
import app.api2.PushApi
import app.api2.PushRemoteSource
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.ConfigBean
import contract.SettingsContract
import io.reactivex.disposables.Disposable
import net.ApiException

class DeviceConfigPresenter(iView: SettingsContract.SettingsView) : BasePresenter<SettingsContract.SettingsView>(iView), SettingsContract.SettingsPresenter {
    private var configModel: FileApi? = null
    private var deviceModel: PushApi? = null

    override fun initialize() {
        configModel = FileApiImpl()
        deviceModel = PushRemoteSource()
    }

    override fun releaseResources() {
        configModel = null
        deviceModel = null
    }

    override fun saveSetting(deviceToken: String) {
        deviceModel?.registerDeviceToken(deviceToken)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(false) {
                // The registration result is ignored: both callbacks are empty, so a failure is
                // only logged by RxHttpObserver.
                override fun onSuccess(r: Any?) {
                }

                override fun onError(e: ApiException) {
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    override fun getConfig() {
        configModel?.getConfig()
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<List<ConfigBean>>(false) {
                override fun onError(e: ApiException) {
                    val currentClinicId = AppPrefs.clinicName
                    // When config loading fails, the screen is still shown as enabled if a clinic
                    // name is already stored; with no name or a blank one, both flags are false.
                    if (currentClinicId != null && currentClinicId.isNotBlank()) {
                        getView()?.showSettings(true, true)
                    } else {
                        getView()?.showSettings(false, false)
                    }
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(r: List<ConfigBean>?) {
                    // A null list skips saving the parameters, but the view is still shown with
                    // both flags true.
                    if (r != null) {
                        AppPrefs.applyConfigParams(r)
                    }
                    getView()?.showSettings(true, true)
                }
            })
    }
}
