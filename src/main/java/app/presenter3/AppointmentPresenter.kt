/*
 * Pages through clinic appointments from ClinicApi and hands each page to the view with the
 * refresh flag, a success flag and whether more rows remain. The page counter lives in the
 * presenter. It moves before each request and steps back if a forward request fails.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.ClinicAppointmentContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.ClinicAppointmentBean
import net.ApiException
import io.reactivex.disposables.Disposable

class AppointmentPresenter(iView: ClinicAppointmentContract.View2) : BasePresenter<ClinicAppointmentContract.View2>(iView), ClinicAppointmentContract.Presenter {
    private var appointmentModel: ClinicApi? = null
    /**
     * One-based page index shared across calls; only refreshAppointments changes it.
     */
    private var page: Int = 1

    override fun initialize() {
        appointmentModel = ClinicApiImpl()
    }

    override fun releaseResources() {
        appointmentModel = null
    }

    /**
     * Here true loads the next page and false restarts from page 1. For example, page 2 with true
     * requests page 3, while false requests page 1.
     */
    override fun refreshAppointments(refresh: Boolean) {
        if (refresh) {
            page++
        } else {
            page = 1
        }

        appointmentModel?.getAppointmentPage(page, pageSize)
                ?.compose(view?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ListResBean<ClinicAppointmentBean>>() {
                    override fun onSuccess(listResBean: ListResBean<ClinicAppointmentBean>?) {
                        // A null response body is still reported as success, with no more rows and
                        // null rows.
                        view?.onAppointmentsLoaded(refresh, true, listResBean?.isHaveMore?:false, listResBean?.rows)

                    }

                    override fun onError(e: ApiException) {
                        view?.onAppointmentsLoaded(refresh, false, false, null)
                        // Rolls back the advance so a retry asks for the same page. For example, a
                        // failed request for page 3 returns the counter to 2. A failed restart
                        // stays at 1.
                        if (refresh && page > 1) {
                            page--
                        }
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })

    }
}
