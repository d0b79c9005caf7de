/*
 * Declares a patient list refresh that takes an isLoadMore flag, with a callback receiving that
 * flag and a nullable PatientListResBean page.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.res.PatientListResBean

class PatientListContract2 {
    interface View2:BaseView{
        fun onPatientPageLoaded(
            success:Boolean,
            isLoadMore: Boolean,
            data: PatientListResBean?
        )
    }
    interface Presenter{
        fun refreshPatients(isLoadMore: Boolean)
    }
}
