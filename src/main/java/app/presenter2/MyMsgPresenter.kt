/*
 * Presenter for message screens that sends three requests through MessageApi: recalling one
 * message, marking a message type as read, and fetching a paged list. Each result goes to a
 * matching view callback with a success flag. The bean or the load-more flag is passed back so the
 * view knows which item or list operation the result belongs to. The page field is the only state
 * kept between calls; only setMsgRead changes it, and a failed request leaves it as it was.
 */
package app.presenter2

import app.api3.MessageApi
import app.api3.MessageRepository
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.MyMsgBean
import com.aldavik.working.entity.res.MyMsgListRes
import contract.MsgContract
import io.reactivex.disposables.Disposable
import net.ApiException

class MyMsgPresenter(iView: MsgContract.MsgView) : BasePresenter<MsgContract.MsgView>(iView), MsgContract.MsgPresenter {
    private var model: MessageApi? = null
    /**
     * Pages are counted from 1; this holds the page most recently requested by setMsgRead.
     */
    private var page = 1

    override fun initialize() {
        model = MessageRepository()
    }

    override fun releaseResources() {
        model = null
    }

    override fun deleteMsg(bean: MyMsgBean) {
        // The bean's id selects the message; the whole bean is passed back to showMsg on both
        // success and failure.
        model?.recallMessage(bean.id)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>() {
                override fun onError(e: ApiException) {
                    view?.showMsg(false, bean)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(r: Any?) {
                    view?.showMsg(true, bean)
                }
            });
    }

    override fun loadMsgPage(type: Int) {
        // Only the success flag reaches the view; any response data is dropped.
        model?.markTypeRead(type)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>() {
                override fun onError(e: ApiException) {
                    view?.onMsgRead(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(r: Any?) {
                    view?.onMsgRead(true)
                }
            });
    }

    override fun setMsgRead(type: Int, isLoad: Boolean) {
        // 加载更多时翻到下一页，否则从第一页重新开始
        page = if (isLoad) ++page else 1
        // Each page is requested with a fixed size of 16.
        model?.getMsgPage(type, page, 16)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<MyMsgListRes?>() {
                override fun onSuccess(r: MyMsgListRes?) {
                    // isLoad is passed back so the view can decide whether to append to the list
                    // or replace it.
                    view?.showMsgList(true, isLoad, r)
                }

                override fun onError(e: ApiException) {
                    view?.showMsgList(false, isLoad, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            });
    }
}
