/*
 * Presenter that saves a patient record, optionally with images, and reports progress to the view.
 * shareArticle calls onShareStarted and then either posts the record at once when there are no
 * images or hands off to submitInBackground. That step splits the images into hosted URLs and
 * local paths and compresses the local ones off the main thread. Back on the UI thread,
 * uploadFilesThenSubmit uploads the compressed files and merges the returned URLs before
 * postRecord saves everything. The repositories are nulled by releaseResources, after which the
 * network calls do nothing.
 */
package app.presenter3

import app.api2.FileApi
import app.api2.FileApiImpl
import app.api3.PatientApi
import app.api3.PatientApi2 as PatientApiImpl
import app.core.AppManager
import app.clinic.mvp.ShareContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import java.io.File
import io.reactivex.disposables.Disposable
import net.ApiException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import top.zibin.luban.Luban

/**
 * **Description** 分享患者记录
 */
class RecordSubmitPresenter(iView: ShareContract.View2) : BasePresenter<ShareContract.View2>(iView), ShareContract.Presenter {
    private var recordRepository: PatientApi? = null
    private var fileRepository: FileApi? = null
    override fun initialize() {
        recordRepository = PatientApiImpl()
        fileRepository = FileApiImpl()
    }

    override fun releaseResources() {
        recordRepository = null
        fileRepository = null
    }

    override fun shareArticle(artId: String?, pid: String, name: String, treatDate: String, revisitDate: String, diagnosis: String, chief: String, imgList: List<String>) {
        view?.onShareStarted()

        // 检测图片，压缩图片，上传图片
        if (imgList.isEmpty()) {
            // With no images, null rather than an empty list is sent as the image argument.
            postRecord(artId, pid, name, treatDate, revisitDate, diagnosis, chief, null)
        } else {
            submitInBackground(artId, pid, name, treatDate, revisitDate, diagnosis, chief, imgList)
        }
    }

    /**
     * Final step of every successful path; onShareFinished reports whether the save succeeded.
     */
    fun postRecord(artId: String?, pid: String, name: String, treatDate: String, revisitDate: String, diagnosis: String, chief: String, imgList: List<String>?) {
        recordRepository?.savePatientRecord(artId, pid, name, treatDate, revisitDate, diagnosis, chief, imgList)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: Any?) {
                view?.onShareFinished(true)
            }

            override fun onError(e: ApiException) {
                view?.onShareFinished(false)
            }
        })
    }

    private fun submitInBackground(artId: String?, pid: String, name: String, treatDate: String, revisitDate: String, diagnosis: String, chief: String, imgList: List<String>) {
        doAsync {
            val urlImgList = mutableListOf<String>()
            val needUploadImgList = mutableListOf<String>()
            // Entries starting with "http" are kept as hosted URLs, other non-blank entries are
            // queued for compression and upload, and blank ones are dropped; three entries (one
            // hosted, one local, one blank) give one URL and one upload path.
            imgList.forEach { dataSrc ->
                if (dataSrc.isNotBlank()) {
                    if (dataSrc.startsWith("http")) {
                        urlImgList.add(dataSrc)
                    } else {
                        needUploadImgList.add(dataSrc)
                    }
                }
            }
            val files = try {
                // Luban's get() compresses synchronously, which is why it runs inside doAsync;
                // images below the 200 KB ignoreBy threshold come back uncompressed.
                Luban.with(AppManager.getInstance().context).load(needUploadImgList).ignoreBy(200).get()
            } catch (e: Exception) {
                // Any compression exception reports failure on the UI thread and leaves the block
                // without saving.
                uiThread { view?.onShareFinished(false) }
                return@doAsync
            }
            uiThread {
                uploadFilesThenSubmit(artId, pid, name, treatDate, revisitDate, diagnosis, chief, urlImgList, files)
            }
        }
    }

    private fun uploadFilesThenSubmit(artId: String?, pid: String, name: String, treatDate: String, revisitDate: String, diagnosis: String, chief: String, imgList: MutableList<String>, fileList: List<File>) {
        // An empty file list, for example when every non-blank image was a hosted URL, posts the
        // URLs without an upload.
        if (fileList.isEmpty()) {
            postRecord(artId, pid, name, treatDate, revisitDate, diagnosis, chief, imgList)
            return
        }

        fileRepository?.uploadFiles(fileList, "12")?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<String>>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: ArrayList<String>?) {
                t?.let {
                    // The uploaded URLs are appended after the hosted ones in the list passed in;
                    // a null response posts only the hosted URLs.
                    imgList += it
                }
                postRecord(artId, pid, name, treatDate, revisitDate, diagnosis, chief, imgList)
            }

            override fun onError(e: ApiException) {
                // An upload failure is reported through onSent(false), and the record is not
                // saved.
                view?.onSent(false)
            }
        })
    }
}
