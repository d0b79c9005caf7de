/*
 * Loads the patient group tree and delivers a success flag and a nullable list of PatientGroupTree
 * to the view.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.PatientGroupTree

class PatientGroupContract {
    interface PatientGroupView : BaseView {
        fun onGroupTreeLoaded(success: Boolean, groups: List<PatientGroupTree>?)
    }

    interface PatientGroupPresenter {
        fun loadGroupTree()
    }
}
