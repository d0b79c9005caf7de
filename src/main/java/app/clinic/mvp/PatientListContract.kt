/*
 * Declares operations on a patient list whose entries are AZItemEntity wrappers around
 * PatientBean. These operations load the list, send content to selected entries and share articles
 * with them.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import java.util.ArrayList

class PatientListContract {
    interface View2:BaseView{
        fun onPatientsDeleted(success:Boolean)
        fun onPatientShared(success:Boolean)
        fun onPatientsLoaded(
            success:Boolean,
            data:ArrayList<AZItemEntity<PatientBean>>?
        )
    }
    interface Presenter{
        fun sendPatientList(uids: List<AZItemEntity<PatientBean>>, content: String)
        /**
         * sourceType defaults to null, so callers can omit it. Kotlin does not let implementations
         * redeclare the default, so they inherit this one.
         */
        fun sharePatientArticles(list:List<AZItemEntity<PatientBean>>,
                                 bizId:String, sourceType:Int?=null)
        fun loadPatientList()
    }
}
