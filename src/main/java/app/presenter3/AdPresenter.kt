/*
 * Fetches advertisement entries and clinic propaganda tools for a PropagandaContract view, and
 * reports each outcome to the view as a success flag plus the data. initialize must run first to
 * create both repositories. Before it runs, and after releaseResources nulls them, the
 * null-checked calls turn each load into a silent no-op that never reaches the view. Every request
 * is composed with the view's bindLifecycle transformer and registered through addDisposable when
 * it starts.
 */
package app.presenter3

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.PropagandaContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.AdBean
import com.aldavik.working.entity.ClinicPropagandaToolsBean
import io.reactivex.disposables.Disposable
import net.ApiException

class AdPresenter(iView: PropagandaContract.View2) :
        BasePresenter<PropagandaContract.View2>(iView), PropagandaContract.Presenter {

    private var clinicRepo: ClinicApi? = null
    private var userRepo: UserApi? = null

    override fun loadAds() {
     // On failure the view gets false and null; on success it gets true and the list as received,
     // which may itself be null.
     userRepo?.getAds(9)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<List<AdBean>?>() {
            override fun onError(e: ApiException) {
                view?.onAdsLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(list: List<AdBean>?) {
                view?.onAdsLoaded(true, list)
            }
        })
    }

    override fun initialize() {
        clinicRepo = ClinicApiImpl()
        userRepo= UserRemoteSource()
    }

    override fun releaseResources() {
        clinicRepo = null
        userRepo=null
    }

    override fun loadPropagandaTools() {
 clinicRepo?.getPropagandaTools()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<ClinicPropagandaToolsBean>>() {
            override fun onError(e: ApiException) {
                view?.onPropagandaToolsLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(list: ArrayList<ClinicPropagandaToolsBean>?) {
                view?.onPropagandaToolsLoaded(true, list)
            }
        })
    }
}
