/*
 * Pairs a presenter that loads a patient's records, optionally as a further page, queries by
 * keyword, uploads images and selects tabs. Its view is told of loaded records with refresh and
 * hasMore flags, the patient, deletions by record id and a record count.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.MedicalRecordBean

class MedicalRecordContract {
    interface MedicalRecordView : BaseView {
        fun onRecordsLoaded(success: Boolean, refresh: Boolean, hasMore: Boolean, records: List<MedicalRecordBean>?)
        fun onPatientLoaded(success: Boolean, patient: PatientBean?)
        fun onRecordDeleted(success: Boolean, recordId: String)
        fun onRecordCountUpdated(success: Boolean, count: Int)
    }

    interface MedicalRecordPresenter {
        fun queryRecords(keyword: String)
        fun uploadImages(name: String, header: ArrayList<String>?)
        fun loadRecords(patientId: String, isLoadMore: Boolean)
        fun selectTab(position: Int)
    }
}
