/*
 * Loads a paged list of live sessions and sends a per-session request, reporting both to the live
 * list view. The live client exists only between initialize and releaseResources, and requests
 * made outside that window do nothing. The page counter is shared across loads of the list.
 */
package app.presenter4

import app.api2.LiveApi
import app.api2.LiveRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean
import contract.LiveListContract
import io.reactivex.disposables.Disposable
import net.ApiException

class LiveListPresenter(iView: LiveListContract.LiveListView
) : BasePresenter<LiveListContract.LiveListView>(iView),
    LiveListContract.Presenter {

    private var page = 1
    /**
     * Fixed page size sent with every list request.
     */
    private val pageSize3 = 20

    private var liveModel: LiveApi? = null


    override fun initialize() {
        liveModel = LiveRemoteSource()
    }

    override fun releaseResources() {
        liveModel = null
    }

    override fun loadLiveList(loadMore: Boolean) {
        // A refresh restarts at page 1; load-more advances first and is rolled back in onError so
        // that a retry asks for the same page.
        if (loadMore) {
            page ++
        } else {
            page = 1
        }
        liveModel?.getLiveList(page, pageSize3)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResponse<LiveBean>>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    if (loadMore) {
                        page --
                    }
                    getView()?.showLiveList(false, loadMore, null)
                }

                override fun onSuccess(liveResp: ListResponse<LiveBean>?) {
                    // No has-more flag is computed here; the raw response, possibly null, goes
                    // straight to the view.
                    getView()?.showLiveList(true, loadMore, liveResp)
                }


            })

    }

    override fun deleteLive(liveId: Int) {
        liveModel?.getLiveStatus(liveId)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onRemindSuccess(false, liveId)
                }

                override fun onSuccess(t: Any?) {
                    // The id is passed back so the view knows which item the result belongs to.
                    getView()?.onRemindSuccess(true, liveId)
                }

            })
    }

}
