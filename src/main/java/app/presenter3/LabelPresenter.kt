/*
 * Presenter for user labels that loads recommended and clinic labels, sends one label to the
 * clinic label delete call, and saves the list of custom labels. Every request goes through a
 * repository created in initialize and cleared in releaseResources, so calls made after release do
 * nothing. Each request is bound to the view's lifecycle, registers its Disposable in onStart, and
 * reports success or failure through exactly one view callback.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.api3.PatientApi
import app.api3.PatientApi2 as PatientApiImpl
import app.clinic.mvp.LabelContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.LabelBean
import com.aldavik.working.entity.res.LabelListResBean
import io.reactivex.disposables.Disposable
import net.ApiException

/**
 * **Description** 用户标签
 */
class LabelPresenter(iView: LabelContract.View2) : BasePresenter<LabelContract.View2>(iView), LabelContract.Presenter {
    private var labelSource: PatientApi? = null
    private var labelRepository: ClinicApi? = null
    override fun initialize() {
        labelSource = PatientApiImpl()
        labelRepository = ClinicApiImpl()
    }

    override fun releaseResources() {
        labelSource = null
        labelRepository = null
    }

    /**
     * 选择标签后提交
     */
    override fun addLabel(newLabel: String) {
        // The same label string is echoed back to the view with the result, so the view knows
        // which label the outcome belongs to.
        labelRepository?.deleteClinicLabel(newLabel)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: Any?) {
                getView()?.onLabelResult(true, newLabel)
            }

            override fun onError(e: ApiException) {
                getView()?.onLabelResult(false, newLabel)
            }
        })
    }

    /**
     * 保存显示标签的列表
     */
    override fun showLabels(markList: List<LabelBean>) {
        // Only labels whose isSysLabel is false are kept, and their names are joined with '#'; for
        // example, custom labels A and B plus one system label send "A#B".
        val clinicLabels = markList.filter { it.isSysLabel.not() }.map { it.name }
        labelRepository?.saveClinicLabel(clinicLabels.joinToString(separator = "#"))?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: Any?) {
                // The outcome of the save is reported through onLabelRemoved, true on success and
                // false on any ApiException.
                getView()?.onLabelRemoved(true)
            }

            override fun onError(e: ApiException) {
                getView()?.onLabelRemoved(false)
            }
        })
    }

    /**
     * 请求数据
     */
    override fun selectLabel(type: Int) {
        // The type argument is always 0, and the caller's type is passed as flag.
        labelSource?.getRecommendAndClinicPatientLabel(type = 0, flag = type)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<LabelListResBean>() {

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            // Success passes the response, possibly null, with true; errors pass false and null.
            override fun onSuccess(t: LabelListResBean?) {
                getView()?.onLabelsLoaded(true, t)
            }

            override fun onError(e: ApiException) {
                getView()?.onLabelsLoaded(false, null)
            }
        })
    }
}
