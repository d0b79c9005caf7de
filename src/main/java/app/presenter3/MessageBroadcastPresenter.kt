/*
 * Sends one message of a given type to every patient held in PatientCache. sendMessage collects
 * the cached patient ids, pushes them with the content through the message model, and reports the
 * result through onMessageTypeChanged. The model lives between initialize and releaseResources.
 */
package app.presenter3

import app.api3.MessageApi
import app.api3.MessageRepository
import app.cache.PatientCache
import app.clinic.mvp.MessageTypeContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.type.MsgTypeEnum
import io.reactivex.disposables.Disposable
import net.ApiException

/**
 * 通知类型信息群发
 */
class MessageBroadcastPresenter(view: MessageTypeContract.MessageTypeView) : BasePresenter<MessageTypeContract.MessageTypeView>(view), MessageTypeContract.MessageTypePresenter {

    private var messageModel: MessageApi? = null

    override fun initialize() {
        messageModel = MessageRepository()
    }

    override fun releaseResources() {
        messageModel = null
    }

    override fun sendMessage(msgType: MsgTypeEnum, content: String) {
        val patients = PatientCache.patients
        // A null or empty cache counts as failure. The view is told false at once and no request
        // is made.
        if ((patients?.size ?: 0) == 0) {
            view?.onMessageTypeChanged(false)
            return
        }
        // Ids are added in cache order, one per cached patient, and duplicates are passed on as
        // they are.
        val relationIds = ArrayList<String>()
        PatientCache.patients?.forEach {
            relationIds.add(it.id!!)
        }
        messageModel?.pushMsg(msgType, content, null, relationIds)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    view?.onMessageTypeChanged(true)
                }

                override fun onError(e: ApiException) {
                    view?.onMessageTypeChanged(false)
                }

                override fun onStart(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }
}
