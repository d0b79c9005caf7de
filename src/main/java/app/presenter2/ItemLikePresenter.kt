/*
 * Loads one item's status through PushApi and passes it to the project view, together with the
 * item id it was requested for. The model exists only between initialize and releaseResources;
 * outside that window loadProject sends nothing and the view hears nothing.
 */
package app.presenter2

import app.api2.PushApi
import app.api2.PushRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import contract.ProjectContract
import io.reactivex.disposables.Disposable
import net.ApiException
import org.json.JSONException

class ItemLikePresenter(
    iView: ProjectContract.ProjectView
) : BasePresenter<ProjectContract.ProjectView>(iView), ProjectContract.ProjectPresenter {

    private var model: PushApi? = null

    override fun initialize() {
        model = PushRemoteSource()
    }

    override fun releaseResources() {
        model = null
    }

    @Throws(JSONException::class)
    override fun loadProject(itemId: String) {
        model?.getItemStatus(itemId)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Int?>() {
                override fun onSuccess(result: Int?) {
                    getView()?.showProjectStatus(true, itemId, result)
                }

                override fun onError(e: ApiException) {
                    getView()?.showProjectStatus(false, itemId, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

}
