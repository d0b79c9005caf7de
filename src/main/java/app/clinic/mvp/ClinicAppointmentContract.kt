/*
 * Declares a paged appointment list: the refresh request takes a loadMore flag, and the view
 * callback gets that flag back with hasNext and a nullable page of data.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.ClinicAppointmentBean

class ClinicAppointmentContract {
    interface View2:BaseView{
        fun onAppointmentsLoaded(
            success:Boolean, loadMore:Boolean,
            hasNext:Boolean,
            data:List<ClinicAppointmentBean>?
        )
    }
    interface Presenter{
        fun refreshAppointments(loadMore:Boolean)
    }
}
