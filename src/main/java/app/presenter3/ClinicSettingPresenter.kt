/*
 * Reads and writes clinic configuration through one ClinicApiImpl that exists only between
 * initialize and releaseResources; outside that window the request methods do nothing because
 * every call is null-safe. Each setter passes only named arguments to saveClinicConfig, one field
 * or the disturb start/end pair, so the remaining parameters take their defaults. Each setter then
 * hands the view the value it sent along with a success flag. loadConfig fetches the stored
 * configuration with the clinic token. Every subscription's disposable goes to the base presenter
 * through addDisposable.
 */
package app.presenter3

import app.api3.ClinicApiImpl
import app.clinic.mvp.ClinicConfigContract
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.ClinicConfigInfo
import net.ApiException

class ClinicSettingPresenter(iView: ClinicConfigContract.ClinicConfigView) : BasePresenter<ClinicConfigContract.ClinicConfigView>(iView), ClinicConfigContract.ClinicConfigPresenter {

    /**
     * Null until initialize and again after releaseResources; every request is skipped while it is
     * null.
     */
    private var clinicApi: ClinicApiImpl? = null

    /**
     * Sends only registerAdvanceTime; the view gets the same advanceTime on success and on error,
     * so it can tell which value the outcome refers to.
     */
    override fun setAdvanceTime(advanceTime: Int) {
        clinicApi?.saveClinicConfig(
            registerAdvanceTime = advanceTime
        )?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onAdvanceTimeChanged(true, advanceTime)
            }

            override fun onError(e: ApiException) {
                view?.onAdvanceTimeChanged(false, advanceTime)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun saveConfig(
        registerSwitch: Boolean?,
        registerPushSwitch: Boolean?,
        registerDisturbSwitch: Boolean?,
        registerAdvanceTime: Int?,
        registerDisturbEndTime: String?,
        registerDisturbStartTime: String?,
        registerTimeScope: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun setDisturbStartTime(registerTimeScope: String) {
        TODO("Not yet implemented")
    }

    override fun initialize() {
        clinicApi = ClinicApiImpl()
    }

    override fun setRegisterSwitch(enabled: Boolean) {
        clinicApi?.saveClinicConfig(
            registerDisturbSwitch = enabled
        )?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onRegisterSwitchChanged(true, enabled)
            }

            override fun onError(e: ApiException) {
                view?.onRegisterSwitchChanged(false, enabled)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun loadConfig() {
        // A clinic token must be stored: a null token throws at the !! before any request is
        // built. On error the view gets null instead of a partial config.
        clinicApi?.getClinicConfig(AppPrefs.getClinicToken()!!)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ClinicConfigInfo?>() {
            override fun onSuccess(info: ClinicConfigInfo?) {
                view?.onClinicConfigLoaded(true, info)
            }

            override fun onError(e: ApiException) {
                view?.onClinicConfigLoaded(false, null)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun setDisturbSwitch(enabled: Boolean) {
        clinicApi?.saveClinicConfig(
            registerSwitch = enabled
        )?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onDisturbSwitchChanged(true, enabled)
            }

            override fun onError(e: ApiException) {
                view?.onDisturbSwitchChanged(false, enabled)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Clearing the reference turns later setter calls into no-ops; this method itself does not
     * cancel subscriptions already running.
     */
    override fun releaseResources() {
        clinicApi = null
    }

    /**
     * Both times go in one request, so start and end are saved or fail together, and the view is
     * handed back the strings it sent rather than server values.
     */
    override fun updateDisturbTime(startTime: String, endTime: String) {
        clinicApi?.saveClinicConfig(
            registerDisturbStartTime = startTime,
            registerDisturbEndTime = endTime
        )?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onDisturbTimeLoaded(true, startTime, endTime)
            }

            override fun onError(e: ApiException) {
                view?.onDisturbTimeLoaded(false, startTime, endTime)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Sends only registerPushSwitch and reports the requested state together with the outcome.
     */
    override fun setPushSwitch(enabled: Boolean) {
        clinicApi?.saveClinicConfig(
            registerPushSwitch = enabled
        )?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onPushSwitchChanged(true, enabled)
            }

            override fun onError(e: ApiException) {
                view?.onPushSwitchChanged(false, enabled)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }
}
