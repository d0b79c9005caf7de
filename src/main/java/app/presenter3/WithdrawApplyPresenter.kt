/*
 * Submits a withdrawal and loads withdrawal application details for a WithdrawApplyContract view
 * through a ClinicApi created in initialize. Each request is tied to the view's lifecycle,
 * registers its disposable with the base presenter, and reports a success flag with the payload,
 * or false and null on error. Requests made before initialize or after releaseResources are
 * skipped.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.WithdrawApplyContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.WithdrawApplyBean
import net.ApiException
import io.reactivex.disposables.Disposable

class WithdrawApplyPresenter(view: WithdrawApplyContract.View2) :
    BasePresenter<WithdrawApplyContract.View2>(view), WithdrawApplyContract.Presenter {

    private var service: ClinicApi? = null

    override fun submitWithdraw() {
        service?.submitWithdraw()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<String>(){
            override fun onSuccess(res: String?) {
                getView()?.onWithdrawResult(true, res)
            }
            override fun onError(e: ApiException) {
                getView()?.onWithdrawResult(false, null)
            }
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun loadWithdrawInfo() {
        // Loading and submitting are independent requests; nothing here makes one wait for the
        // other.
        service?.getWithdrawApply()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<WithdrawApplyBean>(){
            override fun onSuccess(res: WithdrawApplyBean?) {
                getView()?.onWithdrawApplied(true, res)
            }

            override fun onError(e: ApiException) {
                getView()?.onWithdrawApplied(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

        })
    }

    override fun initialize() {
        service = ClinicApiImpl()
    }

    override fun releaseResources() {
        service = null
    }
}
