/*
 * Presenter that loads example content for a message type and reports it to the view. The
 * repositories come from initialize and are nulled by releaseResources, after which selectMsgType
 * does nothing. The request is bound to the view's lifecycle, and its Disposable is registered
 * through addDisposable when the observer starts.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.api3.ExampleContentRepository
import app.api3.MsgExampleApi
import app.clinic.mvp.ExampleContentContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.res.ExampleContentRes
import io.reactivex.disposables.Disposable
import net.ApiException

class ExamplePresenter(iView: ExampleContentContract.View2) : BasePresenter<ExampleContentContract.View2>(iView), ExampleContentContract.Presenter {
    private var exampleSource: MsgExampleApi? = null
    private var exampleRepository: ClinicApi? = null
    override fun initialize() {
        exampleSource = ExampleContentRepository()
        exampleRepository = ClinicApiImpl()
    }

    override fun releaseResources() {
        exampleSource = null
        exampleRepository = null
    }

    /**
     * 请求数据
     */
    override fun selectMsgType(type: MsgTypeEnum) {
        // The outcome goes to onExampleContentLoaded: true with the response, possibly null, on
        // success, or false with null on any ApiException.
        exampleSource?.getExampleContent(type)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ExampleContentRes>() {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(t: ExampleContentRes?) {
                view?.onExampleContentLoaded(true, t)
            }

            override fun onError(e: ApiException) {
                view?.onExampleContentLoaded(false, null)
            }
        })
    }
}
