/*
 * Presenter that asks the server for an item's status or a live session's details and reports each
 * outcome to its view with a success flag. Each repository is created on first use and dropped by
 * releaseResources, so a later call recreates it. Every subscription registers its Disposable
 * through addDisposable so the base presenter can track it.
 */
package app.presenter

import app.api2.LiveApi
import app.api2.LiveRemoteSource
import app.api2.PushApi
import app.api2.PushRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.AdCourse
import com.aldavik.common.entity.LiveBean
import com.aldavik.common.entity.PushNewsBean
import feed.ItemStatusContracts.ItemActionListener
import feed.ItemStatusContracts.ItemStatusView
import io.reactivex.disposables.Disposable
import net.ApiException
import org.json.JSONException

class ContentPresenter(iView: ItemStatusView) : BasePresenter<ItemStatusView>(iView), ItemActionListener {

    /**
     * Null until the first onItemAction and again after releaseResources.
     */
    private var itemRepository: PushApi? = null
    private var liveRepository: LiveApi? = null

    override fun initialize() {
    }

    override fun releaseResources() {
        itemRepository = null
        liveRepository = null
    }

    @Throws(JSONException::class)
    override fun onItemAction(itemId: String, adCourse: AdCourse?, pushNews: PushNewsBean?) {
        if (itemRepository == null) {
            itemRepository = PushRemoteSource()
        }
        itemRepository?.getItemStatus(itemId)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Int?>() {

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                // The first flag marks a completed request; only a status of exactly 1 gives true
                // for the second, so null or any other value gives false.
                override fun onSuccess(status: Int?) {
                    view?.onItemStatus(true, status == 1, itemId, adCourse, pushNews)
                }

                override fun onError(e: ApiException) {
                    // A failed request reports false for both flags and still passes the item and
                    // its extras back.
                    view?.onItemStatus(false, false, itemId, adCourse, pushNews)
                }
            })
    }

    override fun onMessage(liveId: String) {
        if (liveRepository == null) {
            liveRepository = LiveRemoteSource()
        }
        // Unlike the item status request, this one is not composed with the view's lifecycle
        // binding and relies only on addDisposable.
        liveRepository?.getLiveInfo(liveId)
            ?.subscribe(object : RxHttpObserver<LiveBean?>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(bean: LiveBean?) {
                    view?.onLiveStatus(true, bean)
                }

                override fun onError(e: ApiException) {
                    // On failure, the flag is false and the bean is null.
                    view?.onLiveStatus(false, null)
                }
            })
    }
}
