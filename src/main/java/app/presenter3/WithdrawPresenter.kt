/*
 * Fetches a withdraw receipt by id and pages through withdraw records from ClinicApi. Each result
 * goes to the view with a success flag. The page counter moves before each paged request and steps
 * back if a forward request fails.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.WithdrawRecordContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.WithdrawBean
import net.ApiException
import io.reactivex.disposables.Disposable

class WithdrawPresenter(iView: WithdrawRecordContract.View2) : BasePresenter<WithdrawRecordContract.View2>(iView), WithdrawRecordContract.Presenter {
    private var withdrawModel: ClinicApi? = null
    /**
     * One-based page index; only setRefreshing changes it.
     */
    private var page: Int=1

    override fun initialize() {
        withdrawModel = ClinicApiImpl()

    }

    override fun releaseResources() {
        withdrawModel = null
    }

    override fun loadWithdraws(withdrawId: Int?) {
        // A null id returns at once, with no request and no callback to the view.
        if (withdrawId == null) {
            return
        }
        withdrawModel?.getWithdrawReceipt(withdrawId)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<String>() {
                    override fun onSuccess(status: String?) {
                        // The id is passed back to the view with the status string on both
                        // outcomes.
                        getView()?.onWithdrawStatusChanged(true, withdrawId, status)

                    }

                    override fun onError(e: ApiException) {
                        getView()?.onWithdrawStatusChanged(false, withdrawId, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    override fun setRefreshing(refresh:Boolean) {
        // Here true requests the next page and false restarts at 1. For example, page 2 with true
        // asks for page 3.
        if (refresh)
        {
            page++
        }else
        {
            page=1
        }
        withdrawModel?.getWithdrawPage(page, pageSize)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ArrayList<WithdrawBean>>() {
                    override fun onSuccess(withdraw: ArrayList<WithdrawBean>?) {
                        getView()?.onWithdrawsLoaded(true, refresh, withdraw)

                    }

                    override fun onError(e: ApiException) {
                        // Undoes the advance before notifying the view, so a failed request for
                        // page 3 returns the counter to 2, and a failed restart stays at 1. Since
                        // true always increments first, the page never drops below 1.
                        if (refresh) page--
                        getView()?.onWithdrawsLoaded(false, refresh, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }
}
