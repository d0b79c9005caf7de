/*
 * Requests the patient list with type 1 and reshapes each returned group into a tree node for the
 * view. The API exists only between initialize and releaseResources, and a call outside that
 * window does nothing.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.PatientGroupContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.PatientGroupTitle
import com.aldavik.working.entity.PatientGroupTree
import com.aldavik.working.entity.res.AZPatientsResBean
import net.ApiException

class PatientGroupPresenter(iView: PatientGroupContract.PatientGroupView) : BasePresenter<PatientGroupContract.PatientGroupView>(iView), PatientGroupContract.PatientGroupPresenter {
    private var model: PatientApi? = null

    override fun initialize() {
        model = PatientApi2()
    }

    override fun releaseResources() {
        model = null
    }

    override fun loadGroupTree() {
        model?.getPatientList(type = 1)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<AZPatientsResBean>?>() {
            override fun onSuccess(list: ArrayList<AZPatientsResBean>?) {
                // Each group becomes a node whose title holds its head, the size of its patientVo
                // and its position, with that same patient list kept as children. For example, the
                // third group with 4 patients gets the title (head, 4, 2). A null response yields
                // an empty list that is still reported as success.
                val list1 = ArrayList<PatientGroupTree>()
                list?.forEachIndexed { index, bean ->
                    list1.add(PatientGroupTree(
                        PatientGroupTitle(bean.head, bean.patientVo.size, index),
                        bean.patientVo
                    ))
                }
                view?.onGroupTreeLoaded(true, list1)
            }

            override fun onError(e: ApiException) {
                view?.onGroupTreeLoaded(false, null)
            }

            override fun onStart(d: io.reactivex.disposables.Disposable) {
                addDisposable(d)
            }
        })
    }
}
