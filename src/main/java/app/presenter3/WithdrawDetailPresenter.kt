/*
 * Loads one page of withdrawal records at a time for a WithdrawListContract view through a
 * ClinicApi created in initialize and cleared in releaseResources.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.WithdrawListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.WithdrawBean
import net.ApiException
import io.reactivex.disposables.Disposable

class WithdrawDetailPresenter(view: WithdrawListContract.View2) :
    BasePresenter<WithdrawListContract.View2>(view), WithdrawListContract.Presenter {

    private var service: ClinicApi? = null

    /**
     * pageNum is passed through unchanged and no page state is kept here, so the caller tracks
     * which page to ask for next; each result, or false and null on error, goes to
     * onWithdrawBeanLoaded.
     */
    override fun loadWithdrawPage(pageNum: Int) {
        service?.getWithdraw(pageNum)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<WithdrawBean>(){
            override fun onSuccess(res: WithdrawBean?) {
                getView()?.onWithdrawBeanLoaded(true, res)
            }
            override fun onError(e: ApiException) {
                getView()?.onWithdrawBeanLoaded(false, null)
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
