/*
 * Uploads the file at a local path and passes the returned string to the view. A null or blank
 * response counts as a failure, just like a request error. The repository exists only between
 * initialize and releaseResources, and calls outside that window send nothing.
 */
package app.presenter3

import app.api2.FileApi
import app.api2.FileApiImpl
import app.clinic.mvp.TextResultContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import java.io.File
import net.ApiException
import io.reactivex.disposables.Disposable

class VideoPresenter(iView: TextResultContract.TextResultView) : BasePresenter<TextResultContract.TextResultView>(iView), TextResultContract.TextResultPresenter {

    private var videoRepo: FileApi? = null

    override fun initialize() {
        videoRepo = FileApiImpl()
    }

    override fun releaseResources() {
        videoRepo = null
    }

    override fun submitText(videoPath: String) {
        // The path is wrapped in a File without checking that it exists. The fixed arguments 3 and
        // 15 go to uploadResource unchanged.
        videoRepo?.uploadResource(File(videoPath), 3, 15)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<String?>() {
            override fun onError(e: ApiException) {
                view?.onCheckResult(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(s: String?) {
                // An empty or whitespace-only result is reported as failure with null, so the view
                // only ever gets non-blank text on success.
                if (null == s || s.isBlank()) {
                    view?.onCheckResult(false, null)
                    return
                }

                view?.onCheckResult(true, s)
            }
        })
    }
}
