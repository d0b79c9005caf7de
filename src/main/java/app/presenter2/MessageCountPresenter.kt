/*
 * Fetches message statistics and passes them to MsgStatsView as a success flag plus the data, or
 * as false plus null on failure. The repository is created in initialize and cleared in
 * releaseResources, and loadMsgStatistics does nothing outside that window. Each subscription is
 * registered with addDisposable and bound to the view lifecycle.
 */
package app.presenter2

import app.api3.MessageApi
import app.api3.MessageRepository
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.MyMsgStatistics
import contract.MsgStatsContract
import net.ApiException
import io.reactivex.disposables.Disposable

class MessageCountPresenter : BasePresenter<MsgStatsContract.MsgStatsView>, MsgStatsContract.MsgStatsPresenter {

    private var messageRepository: MessageApi? = null

    constructor(iView: MsgStatsContract.MsgStatsView) : super(iView)

    override fun initialize() {
        messageRepository = MessageRepository()
    }

    override fun releaseResources() {
        messageRepository = null
    }

    override fun loadMsgStatistics() {
        messageRepository?.getMsgStatistics()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<MyMsgStatistics>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: MyMsgStatistics?) {
                    // A null body still counts as success.
                    view?.showMsgStatistics(true,t)
                }

                override fun onError(e: ApiException) {
                    view?.showMsgStatistics(false,null)
                }

            })
    }

}
