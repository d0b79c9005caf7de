/*
 * Presenter for assistant messages that runs two requests through a MessageRepository created in
 * initialize. After releaseResources clears the repository, both actions do nothing. Each request
 * is bound to the view's lifecycle and registers its Disposable in onStart. markAllRead fetches
 * the message list and reports it to the view, while loadMessages calls clearMessages and ignores
 * both success and errors.
 */
package app.presenter3

import app.api3.MessageApi
import app.api3.MessageRepository
import app.clinic.mvp.AssistantMsgContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.AssistantMsgBean
import io.reactivex.disposables.Disposable
import net.ApiException

/**
 * **Description** 小助手消息
 */
class AssistantMsgPresenter(iView: AssistantMsgContract.View2) : BasePresenter<AssistantMsgContract.View2>(iView), AssistantMsgContract.Presenter {
    private var assistantRepository: MessageApi? = null

    override fun initialize() {
        assistantRepository = MessageRepository()
    }

    override fun releaseResources() {
        assistantRepository = null
    }

    override fun loadMessages() {
        // Neither outcome calls the view, so the view gets no signal about this request.
        assistantRepository?.clearMessages()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: Any?) {

            }

            override fun onError(e: ApiException) {
            }
        })
    }

    override fun markAllRead() {
        assistantRepository?.getAssistantMessages()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<AssistantMsgBean>>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: ArrayList<AssistantMsgBean>?) {
                // Success passes true with the list, which may be null; any ApiException passes
                // false and null.
                getView()?.onAssistantMsgsLoaded(true, t)
            }

            override fun onError(e: ApiException) {
                getView()?.onAssistantMsgsLoaded(false, null)
            }
        })
    }
}
