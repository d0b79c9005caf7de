/*
 * Shows one patient's details and a paged list of medical records, and sends patient updates, all
 * through one PatientApi2 created in initialize. queryRecords loads the patient first and only on
 * success requests the first page of records, so a failed patient load shows no records.
 * loadRecords moves pageIndex before each request and rolls it back on failure.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.MedicalRecordContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.res.MedicalRecordListRes
import net.ApiException

class PatientRecordPresenter(iView: MedicalRecordContract.MedicalRecordView) : BasePresenter<MedicalRecordContract.MedicalRecordView>(iView), MedicalRecordContract.MedicalRecordPresenter {

    private var model: PatientApi? = null
    /**
     * Current 1-based page number; it is the only paging state and is shared by first loads and
     * load-more calls.
     */
    private var pageIndex = 1
    /**
     * Fixed page size sent with every records request.
     */
    private var pageSize2 = 20

    override fun queryRecords(patientId: String) {
        model?.getPatient(patientId)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<PatientBean?>() {
            override fun onSuccess(bean: PatientBean?) {
                view?.onPatientLoaded(true, bean)
                loadRecords(patientId, false)
            }

            override fun onError(e: ApiException) {
                view?.onPatientLoaded(false, null)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun selectTab(index: Int) {
        model?.deletePatient(index)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                view?.onRecordCountUpdated(true, index)
            }

            override fun onError(e: ApiException) {
                view?.onRecordCountUpdated(false, index)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun initialize() {
        model = PatientApi2()
    }

    override fun uploadImages(patientId: String, list: ArrayList<String>?) {
        if (list != null) {
            // Paths are joined with "#" into one label, e.g. ["a.jpg","b.jpg"] becomes
            // "a.jpg#b.jpg"; an empty list still sends an update, while a null list sends nothing.
            val label = list.joinToString("#")
            val bean = PatientBean().apply {
                id = patientId
                this.label = label
            }
            model?.updatePatient(bean)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
                override fun onSuccess(result: Any?) {
                    // The view receives the joined label on success and on error alike.
                    view?.onRecordDeleted(true, label)
                }

                override fun onError(e: ApiException) {
                    view?.onRecordDeleted(false, label)
                }

                override fun onStart(d: io.reactivex.disposables.Disposable) {
                    addDisposable(d)
                }
            })
        }
    }

    override fun loadRecords(patientId: String, isLoadMore: Boolean) {
        // A fresh load resets to page 1; load-more advances first so the request asks for the next
        // page, e.g. after page 2 it requests page 3.
        if (!isLoadMore) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        model?.getMedicalRecords(patientId, pageIndex, pageSize2)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<MedicalRecordListRes?>() {
            override fun onSuccess(res: MedicalRecordListRes?) {
                // A null response counts as success, with hasMore true and null rows.
                view?.onRecordsLoaded(true, isLoadMore, res?.isHaveMore ?: true, res?.rows)
            }

            override fun onError(e: ApiException) {
                view?.onRecordsLoaded(false, isLoadMore, true, null)
                // roll back the page that failed to load
                if (pageIndex > 1) {
                    pageIndex--
                }
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun releaseResources() {
        model = null
    }
}
