/*
 * Loads the user's coin balance and then pages through the coin history, reporting each result to
 * the view. Every request is bound to the view's lifecycle and its disposable is registered with
 * the base presenter. coinModel exists only between initialize and releaseResources, so calls
 * outside that window do nothing. The page field keeps track of the last page requested.
 */
package app.presenter2

import app.api2.CoinApi
import app.api2.CoinApiImpl
import app.net.observer.RxHttpObserver
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.common.entity.res.CoinRecordListResBean
import contract.CoinContract
import net.ApiException
import io.reactivex.disposables.Disposable
import base.mvp.BasePresenter

class CoinRecordPresenter(iView: CoinContract.CoinView) :
    BasePresenter<CoinContract.CoinView>(iView), CoinContract.CoinPresenter {

    //请求数据管理类
    private var coinModel: CoinApi? = null

    /**
     * Page number of the last records request; 1 means the first page.
     */
    private var page = 1

    override fun initialize() {
        coinModel = CoinApiImpl()
    }

    override fun releaseResources() {
        coinModel = null
    }

    override fun loadMyCoin() {
        // The first page of records loads after the balance request whether it succeeds or fails,
        // so the list appears even when the balance does not.
        coinModel?.getMyCoin()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<MyCoinBean?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(data: MyCoinBean?) {
                getView()?.showMyCoin(data)
                loadCoins(false)
            }

            override fun onError(e: ApiException) {
                loadCoins(false)
            }
        })
    }

    override fun loadCoins(refresh: Boolean) {
        // A true flag asks for the next page (for example, page 2 becomes 3), and false starts
        // over at page 1.
        page = if (refresh) {
            page + 1
        } else 1
        coinModel?.getCoinRecords(page, pageSize)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<CoinRecordListResBean?>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(data: CoinRecordListResBean?) {
                data?.let {
                    // The server's pageNo replaces the local counter. A null body produces no view
                    // callback at all.
                    page = it.pageNo
                    getView()?.showCoins(true, refresh, data.rows, data.total)
                }
            }

            override fun onError(e: ApiException) {
                // Stepping back undoes the earlier increment, so a retry asks for the same page
                // again.
                if (refresh) {
                    page -= 1
                }
                getView()?.showCoins(false, refresh, null, null)
            }
        })
    }

}
