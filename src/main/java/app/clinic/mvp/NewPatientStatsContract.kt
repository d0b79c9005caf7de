/*
 * The presenter loads or refreshes new-patient statistics, and the view receives a success flag
 * and a nullable NewPatientsAndCountRes.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.res.NewPatientsAndCountRes

class NewPatientStatsContract {
    interface NewPatientStatsView : BaseView {
        fun onNewPatientStatsLoaded(success: Boolean, response: NewPatientsAndCountRes?)
    }

    interface NewPatientStatsPresenter {
        fun loadNewPatients()
        fun refresh()
    }
}
