/*
 * Creates a patient record from form input and loads a label list for a LabelEditContract view,
 * going through a PatientApi service created in initialize. Each request is tied to the view's
 * lifecycle, registers its disposable with the base presenter, and reports a success flag plus
 * payload back to the view. While service is null, before initialize or after releaseResources,
 * every request is skipped by the null-safe chain.
 */
package app.presenter3

import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.LabelEditContract
import app.net.observer.RxHttpObserver
import app.util.ToastUtils2
import base.mvp.BasePresenter
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.res.LabelListResBean
import net.ApiException
import io.reactivex.disposables.Disposable

class AddPatientPresenter(view: LabelEditContract.View2) : BasePresenter<LabelEditContract.View2>(view), LabelEditContract.Presenter{

    private var service: PatientApi? = null

    override fun initialize() {
        service = PatientApi2()
    }

    override fun cancelEdit() {
        // Asks for labels with type 1 and flag 0; on error the view receives false and null, never
        // a partial list.
        service?.getRecommendAndClinicPatientLabel(type = 1, flag = 0)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<LabelListResBean>() {
            override fun onSuccess(res: LabelListResBean?) {
                getView()?.onLabelListLoaded(true, res)
            }
            override fun onError(e: ApiException) {
                getView()?.onLabelListLoaded(false, null)
            }
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Checks the phone first, so a rejected phone shows a toast and the method stops before any
     * bean is built or request is sent.
     */
    override fun saveLabel(name: String, gender: Int, ageStr: String?, phoneStr: String?, labels: List<String>?) {
        if (!isPhoneValid(phoneStr)) {
            return
        }
        val bean = PatientBean()
        bean.userName = name
        bean.gender = gender
        if (!ageStr.isNullOrBlank()) {
            // Non-numeric or out-of-range text such as "12a" shows a toast and sends nothing. A
            // null or blank age leaves patientAge unset.
            val age = ageStr.toIntOrNull()
            if (age == null) {
                ToastUtils2.showMessage("请检查年龄")
                return
            }
            bean.patientAge = age
        }
        // The phone is sent as typed, which may be null or empty because isPhoneValid accepts
        // both.
        bean.mobile = phoneStr
        // Labels become one "#"-joined string, e.g. ["a","b"] gives "a#b"; a null list leaves
        // label null and an empty list gives "".
        bean.label = labels?.joinToString(separator = "#")
        service?.createPatient(bean)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<String>() {
            override fun onSuccess(res: String?) {
                getView()?.onLabelSaved(true, res)
            }
            override fun onError(e: ApiException) {
                getView()?.onLabelSaved(false, null)
            }
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun releaseResources() {
        service = null
    }

    /**
     * Null or empty means no phone was given and passes; any other value must be exactly 11
     * characters long and start with "1", e.g. "13800000000" passes while "2380000000" shows a
     * toast and fails.
     */
    private fun isPhoneValid(phoneNum: String?): Boolean {
        if (phoneNum.isNullOrEmpty()) {
            return true
        }
        if (phoneNum.startsWith("1") && phoneNum.length == 11) {
            return true
        }
        ToastUtils2.showMessage("请检查手机号")
        return false
    }
}
