/*
 * Loads a clinic account's bank-bind status, its account data and its account records from
 * ClinicApi, and reports each result to the view with a success flag. The api instance exists only
 * between initialize and releaseResources. Outside that window every load skips its request
 * through the ?. chain, and the view gets no callback. Each request is bound to the view's
 * lifecycle, and its subscription is handed to addDisposable when it starts. Records are fetched
 * only after an account load succeeds.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.AccountContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.entity.AccountRecordBean
import com.aldavik.working.entity.BankBindStatus
import net.ApiException
import io.reactivex.disposables.Disposable

class AccountPresenter(iView: AccountContract.View2) : BasePresenter<AccountContract.View2>(iView), AccountContract.Presenter {
    private var accountModel: ClinicApi? = null

    override fun initialize() {
        accountModel = ClinicApiImpl()
    }

    override fun releaseResources() {
        accountModel = null
    }

    /**
     * Requests the bank-bind status through getBankBindStatus. On failure the view gets false and
     * null rather than partial data.
     */
    override fun loadAccount() {
        accountModel?.getBankBindStatus()
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<BankBindStatus>() {
                    override fun onSuccess(status: BankBindStatus?) {
                        getView()?.onBankBindStatusLoaded(true, status)
                    }

                    override fun onError(e: ApiException) {
                        getView()?.onBankBindStatusLoaded(false, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })

    }


    /**
     * Fetches the account itself through getAccount. Only when that succeeds does it chain
     * refreshRecords, so a failed account load never triggers a records request.
     */
    override fun loadBankBindStatus() {
        accountModel?.getAccount()
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<AccountBean>() {
                    override fun onSuccess(account: AccountBean?) {
                        getView()?.onAccountLoaded(true, account)
                        refreshRecords()

                    }

                    override fun onError(e: ApiException) {
                        getView()?.onAccountLoaded(false, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })

    }

    /**
     * Follows a successful account load. Records are reported separately through
     * onAccountRecordsLoaded, so the view can have account data alongside a failed records load.
     */
    private fun refreshRecords() {
        accountModel?.getAccountRecords()
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ArrayList<AccountRecordBean>>() {
                    override fun onSuccess(records: ArrayList<AccountRecordBean>?) {
                        getView()?.onAccountRecordsLoaded(true, records)

                    }

                    override fun onError(e: ApiException) {
                        getView()?.onAccountRecordsLoaded(false, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

}
