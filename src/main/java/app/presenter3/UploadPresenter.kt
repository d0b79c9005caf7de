/*
 * Presenter that fetches raw text from a URL for the view and sends a JSON string through the
 * repository's unlikeArticle call. Both requests use a ContentApi made in initialize and cleared
 * in releaseResources. Both are bound to the view's lifecycle and register their Disposable when
 * the observer starts.
 */
package app.presenter3

import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.clinic.mvp.JsonContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import org.json.JSONException

class UploadPresenter(iView: JsonContract.View2) : BasePresenter<JsonContract.View2>(iView), JsonContract.Presenter {
    private var uploadRepository: ContentApi? = null
    override fun initialize() {
        uploadRepository = ContentApiImpl()
    }

    override fun releaseResources() {
        uploadRepository = null
    }

    override fun requestData(url: String) {
        uploadRepository?.getUrlContent(url)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<String>(false) {
            override fun onStart(d: Disposable) {
                // onSaved(true) fires as soon as the request starts, before any response arrives.
                view?.onSaved(true)
                addDisposable(d)
            }

            override fun onSuccess(t: String?) {
                // The body text goes to onLoaded with true; errors give false and null.
                view?.onLoaded(true, t)
            }

            override fun onError(e: ApiException) {
                view?.onLoaded(false, null)
            }
        })
    }

    @Throws(JSONException::class)
    override fun parseJson(json: String?) {
        // Null, empty or whitespace-only input returns before any request is made.
        if (json == null || json.isBlank()) return

        uploadRepository?.unlikeArticle(json)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>(false) {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            // Both outcomes are ignored, so the view hears nothing from this request.
            override fun onSuccess(t: Any?) {

            }

            override fun onError(e: ApiException) {
            }
        })
    }
}
