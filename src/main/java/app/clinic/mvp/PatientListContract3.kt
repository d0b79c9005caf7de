/*
 * Loads patients and hands the view one page as AZItemEntity groups of PatientBean, together with
 * the page number, page size and a success flag.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity

class PatientListContract3 {
    interface PatientListView : BaseView {
        fun onPatientGroupsLoaded(success: Boolean, page: Int, pageSize: Int, groups: ArrayList<AZItemEntity<PatientBean>>?)
    }

    interface PatientListPresenter {
        fun loadPatients()
    }
}
