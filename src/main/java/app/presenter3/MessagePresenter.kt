/*
 * Drives the chat screen's server calls: it caches a patient fetched by id, clears a patient's
 * messages, reports IM messages, and compresses and uploads images. uploadFile and sendMessage
 * share uuidToUrl. An upload stores the first returned URL under the message's uuid, and a later
 * sendMessage for that uuid reports the message with that URL. chatModel and uploader are created
 * in initialize, while sendText creates patientModel on first use. releaseResources nulls all
 * three, and after that the calls do nothing.
 */
package app.presenter3

import app.api2.FileApi
import app.api2.FileApiImpl
import app.api3.MessageApi
import app.api3.MessageRepository
import app.api3.PatientApi
import app.api3.PatientApi2
import app.clinic.mvp.ChatMessageContract
import app.core.AppManager
import app.cache.PatientCache.PatientCacheInstance
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.PatientBean
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.disposables.Disposable
import net.ApiException
import org.jetbrains.anko.doAsync
import top.zibin.luban.Luban
import java.io.File

class MessagePresenter(iView: ChatMessageContract.View2) : BasePresenter<ChatMessageContract.View2>(iView),
    ChatMessageContract.Presenter {
    override fun initialize() {
        chatModel = MessageRepository()
        uploader = FileApiImpl()
    }

    override fun releaseResources() {
        chatModel = null
        uploader = null
        patientModel = null
    }

    private var chatModel: MessageApi? = null
    private var uploader: FileApi? = null

    override fun sendText(uId: String) {
        if (patientModel == null) {
            patientModel = PatientApi2()
        }

        // fetch the patient and keep it in the shared patient cache
        patientModel?.getPatientsByIds(listOf(uId))
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Map<String, PatientBean?>?>(false) {
                // A null or empty map does nothing and errors are ignored, so the view hears only
                // of a non-empty result; onFileUploaded(true) fires even when the map has no entry
                // for uId.
                override fun onSuccess(data: Map<String, PatientBean?>?) {
                    if (!data.isNullOrEmpty()) {
                        // The shared cache map is created the first time it is needed and keeps
                        // insertion order.
                        if (PatientCacheInstance.patientMap == null) {
                            PatientCacheInstance.patientMap = LinkedHashMap()
                        }

                        val dValue = data[uId]
                        if (dValue != null) {
                            PatientCacheInstance.patientMap?.set(uId, dValue)
                        }

                        view?.onFileUploaded(true)
                    }
                }

                override fun onError(e: ApiException) {
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    override fun sendPicture(url: String?, toClear: Boolean) {
        // A null or empty url returns without a call; otherwise the url is the argument to
        // clearPatientMessages, and both outcomes are ignored.
        if (url.isNullOrEmpty())
            return

        chatModel?.clearPatientMessages(url)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(false) {
                override fun onSuccess(data: Any?) {
                }

                override fun onError(e: ApiException) {
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * This takes the uploaded URL recorded for this message's uuid, if there is one. Otherwise
     * pendingUrl is null.
     */
    override fun sendMessage(msg: IMMessage) {
        if (!uuidToUrl[msg.uuid].isNullOrEmpty())
            pendingUrl = uuidToUrl[msg.uuid]
        else
            pendingUrl = null

        // pendingUrl is overwritten on every call, so it holds only the URL for the latest
        // message.
        chatModel?.reportImMessage(msg, pendingUrl)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any?>(false) {
                override fun onSuccess(data: Any?) {
                }

                override fun onError(e: ApiException) {
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    private var patientModel: PatientApi? = null
    override fun uploadFile(file: File, msg: IMMessage) {
        // compress the image off the main thread, then upload it
        doAsync {
            // Compression runs inside doAsync; if Luban throws, the view is told of the failure
            // and nothing is uploaded.
            val fileList = try {
                Luban.with(AppManager.getInstance().context)
                    .load(file).ignoreBy(600).get()
            } catch (e: Exception) {
                view?.onMessageResult(false, msg)
                return@doAsync
            }

            // A null or empty compressed list ends the task with a success result and no upload,
            // so no URL is recorded for this uuid.
            if (fileList.isNullOrEmpty()) {
                view?.onMessageResult(true, msg)
                return@doAsync
            }

            uploader?.uploadFiles(fileList, "11")
                ?.compose(view?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ArrayList<String>?>(false) {
                    override fun onSuccess(data: ArrayList<String>?) {
                        // Only the first returned URL is kept, stored under the message uuid
                        // before the view is told.
                        uuidToUrl[msg.uuid] = data!![0]

                        view?.onMessageResult(true, msg)
                    }

                    override fun onError(e: ApiException) {
                        view?.onMessageResult(false, msg)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }

    private var pendingUrl: String? = null
    /**
     * Filled only by a successful uploadFile and read by sendMessage; entries are added here and
     * never removed.
     */
    private val uuidToUrl: MutableMap<String, String> = mutableMapOf<String, String>()
}
