/*
 * Loads one live session's details and toggles its follow state for the live detail view. It uses
 * a live client and a user client, both created in initialize and cleared in releaseResources.
 * Both requests are bound to the view lifecycle and registered with addDisposable, and nothing is
 * sent while the clients are null.
 */
package app.presenter4

import app.api2.LiveApi
import app.api2.LiveRemoteSource
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.LiveBean
import contract.LiveDetailContract
import io.reactivex.disposables.Disposable
import net.ApiException

class LivePresenter(iView: LiveDetailContract.LiveDetailView)
    : BasePresenter<LiveDetailContract.LiveDetailView>(iView), LiveDetailContract.Presenter {

    private var liveModel: LiveApi? = null
    private var orderModel: UserApi? = null

    override fun initialize() {
        liveModel = LiveRemoteSource()
        orderModel = UserRemoteSource()
    }

    override fun releaseResources() {
        liveModel = null
        orderModel = null
    }

    override fun loadLiveDetail(liveId: String) {

        liveModel?.getLiveInfo(liveId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<LiveBean>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    getView()?.onLiveLoaded(false, null)
                }

                override fun onSuccess(liveBean: LiveBean?) {
                    getView()?.onLiveLoaded(true, liveBean)
                }

            })
    }

    /**
     * The request sends only the id with the fixed value 7; the current state is kept locally so
     * the result can be worked out.
     */
    override fun updateFollowState(liveId: Int, state: Int) {
        orderModel?.reportBizEvent(liveId.toString(), 7)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onError(e: ApiException) {
                    getView()?.onCollectResult(false, state)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: Any?) {
                    // 刷新界面上的关注按钮状态
                    if (state == 0) {
                        getView()?.onCollectResult(true, 1)
                    } else {
                        getView()?.onCollectResult(true, 0)
                    }
                }

            })
    }



}
