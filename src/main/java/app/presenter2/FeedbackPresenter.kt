/*
 * Loads the feedback categories and submits feedback that may carry pictures. With pictures, the
 * work runs in order: compress on a background thread, upload the files, then submit the returned
 * URLs. Without pictures, the text is submitted directly. Each outcome reaches the view through
 * onFeedbackSubmitted as true or false. feedbackModel is created in initialize, imageUploadModel
 * is created on the first upload, and releaseResources clears both.
 */
package app.presenter2

import android.annotation.SuppressLint
import app.api2.FileApi
import app.api2.FileApiImpl
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import app.util.LogUtils2
import base.mvp.BasePresenter
import cn.welvivex.cjyl.YdbApplication
import com.aldavik.common.entity.FeedbackTypeBean
import contract.FeedbackContract
import java.io.File
import top.zibin.luban.Luban
import net.ApiException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class FeedbackPresenter(iVew: FeedbackContract.FeedbackView) :
    BasePresenter<FeedbackContract.FeedbackView>(iVew), FeedbackContract.FeedbackPresenter {

    private var feedbackModel: UserRemoteSource? = null
    /**
     * Created lazily by uploadImages, unlike feedbackModel, so releaseResources only clears it if
     * it has been used.
     */
    private var imageUploadModel: FileApi? = null

    override fun initialize() {
        feedbackModel = UserRemoteSource()
    }

    override fun releaseResources() {
        feedbackModel = null
        imageUploadModel = null
    }

    override fun loadFeedbackTypes() {
        feedbackModel?.getFeedbackTypes()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<List<FeedbackTypeBean>?>() {
                override fun onStart(d: io.reactivex.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: List<FeedbackTypeBean>?) {
                    view?.showFeedbackTypes(true, data)
                }

                override fun onError(e: ApiException) {
                    view?.showFeedbackTypes(false, null)
                }
            })
    }

    override fun submitFeedback(
        typeBean: FeedbackTypeBean,
        content: String?,
        previewList: List<String>?
    ) {
        // The image path runs only when the list has more than one entry. For example, three paths
        // go through compression and upload. A single path, an empty list or null goes straight to
        // a text-only submit with no URLs.
        if (!previewList.isNullOrEmpty() && previewList.size != 1) {
            var localPicPaths = ArrayList<String>()
            // compress the picked images off the main thread, then upload them
            doAsync {
                // Blank or empty paths are dropped before they are handed to the compressor.
                previewList?.forEach {
                    if (it.isNotEmpty() && (!it.isBlank())) {
                        localPicPaths.add(it)
                    }
                }
                // Luban's get() compresses synchronously, which is why this runs inside doAsync.
                // Files under the ignoreBy threshold are left as they are.
                val fileList: MutableList<File> = try {
                    Luban.with(YdbApplication.getInstance())
                        .load(localPicPaths)
                        .ignoreBy(200).get()
                } catch (e: Exception) {
                    // A compression failure is reported on the UI thread, and the block stops so
                    // no upload starts.
                    uiThread { view?.onFeedbackSubmitted(false) }
                    return@doAsync
                }
                // The upload request is started back on the UI thread.
                uiThread {
                    uploadImages(typeBean, content, fileList)
                }
            }

            // This return keeps the text-only submit below from also running when images are
            // present.
            return
        }
        submitFeedback2(typeBean, content, null)
    }

    private fun submitFeedback2(
        typeBean: FeedbackTypeBean,
        content: String?,
        urlList: List<String>?
    ) {
        // Only the type's code is sent. urlList is null for text-only feedback, and otherwise it
        // holds the uploaded image addresses.
        feedbackModel?.submitFeedback(typeBean.code, content, urlList)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {

                override fun onStart(d: io.reactivex.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: Any?) {
                    view?.onFeedbackSubmitted(true)
                }

                override fun onError(e: ApiException) {
                    view?.onFeedbackSubmitted(false)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun uploadImages(
        typeBean: FeedbackTypeBean,
        content: String?,
        fileList: List<File>?
    ) {
        // An empty or null file list returns here with no callback to the view.
        if (fileList.isNullOrEmpty()) return
        if (imageUploadModel == null) imageUploadModel = FileApiImpl()
        imageUploadModel?.uploadFiles(fileList, "7")?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ArrayList<String>?>() {
                override fun onStart(d: io.reactivex.disposables.Disposable) {
                    addDisposable(d)
                }

                // The URLs returned by the upload become the attachments of the final feedback
                // request.
                override fun onSuccess(urlList: ArrayList<String>?) {
                    submitFeedback2(typeBean, content, urlList)
                }

                override fun onError(e: ApiException) {
                    // The error message is logged only when there is one, and the view is told the
                    // submission failed in every case.
                    e.displayMsg?.let {
                        LogUtils2.e(it)
                    }
                    view?.onFeedbackSubmitted(false)
                }
            })
    }
}
