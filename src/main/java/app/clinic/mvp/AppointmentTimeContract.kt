/*
 * The presenter takes a list of appointment time beans to show, and the view learns only whether
 * the update succeeded.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.AppointmentTimeBean

class AppointmentTimeContract {
    interface AppointmentTimeView : BaseView {
        fun onTimeSlotsUpdated(success: Boolean)
    }

    interface AppointmentTimePresenter {
        fun showAppointmentTimes(items: List<AppointmentTimeBean>)
    }
}
