/*
 * Saves a clinic's appointment time slots by serialising the list to JSON and sending it as the
 * single registerTimeScope field of a clinic-config save. The view only learns whether the save
 * succeeded. The API is created in initialize and dropped in releaseResources, so a call outside
 * that window does nothing.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.AppointmentTimeContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.google.gson.Gson
import com.aldavik.working.entity.AppointmentTimeBean
import net.ApiException

/**
 * 修改预约时间段
 */
class AppointmentTimePresenter(iView: AppointmentTimeContract.AppointmentTimeView) : BasePresenter<AppointmentTimeContract.AppointmentTimeView>(iView), AppointmentTimeContract.AppointmentTimePresenter {

    private var model: ClinicApi? = null

    override fun showAppointmentTimes(timeList: List<AppointmentTimeBean>) {
        // Gson writes the whole list as one JSON array string, so an empty list is still sent, as
        // "[]", rather than skipped.
        val sectionGson = Gson().toJson(timeList)
        model?.saveClinicConfig(registerTimeScope = sectionGson)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onTimeSlotsUpdated(true)
            }

            override fun onError(e: ApiException) {
                view?.onTimeSlotsUpdated(false)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun initialize() {
        model = ClinicApiImpl()
    }

    override fun releaseResources() {
        model = null
    }
}
