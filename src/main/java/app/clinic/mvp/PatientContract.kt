/*
 * Declares loading a patient by uid and saving a PatientBean, with callbacks for a loaded patient
 * and for a deletion result.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.PatientBean

class PatientContract {
    interface View2:BaseView{
        fun onPatientLoaded(success:Boolean,data: PatientBean?)
        fun onPatientDeleted(success:Boolean)
    }
    interface Presenter{
        fun loadPatient(uid:String)
        fun savePatient(patient: PatientBean)
    }
}
