/*
 * Declares a patient search that takes a loadMore flag, with a callback receiving that flag and a
 * nullable PatientListResBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.res.PatientListResBean

class PatientSearchContract {
    interface View2:BaseView{
        fun onPatientSearchResult(success:Boolean,
                                  loadMore:Boolean, data: PatientListResBean?)
    }
    interface Presenter{
        fun searchPatients(loadMore:Boolean)
    }
}
