/*
 * Backs the poster screen with four repositories created in initialize. loadPosters and
 * clearPosters fetch data and report to PosterContract.PosterView with true and the data, or with
 * false and null on ApiException. uploadPoster, deletePoster and refreshPosters send requests
 * whose callbacks only register their Disposable. clearPosters also stores its string in the
 * public cachedResult field, the only state kept besides the repositories. Each chain starts with
 * a safe call on a nullable repository, so every method does nothing until initialize runs or
 * after releaseResources.
 */
package app.presenter2

import com.aldavik.common.entity.PosterBean
import app.api2.CoinApi
import app.api2.CoinApiImpl
import app.api2.ContentApi
import app.api2.ContentApiImpl
import contract.PosterContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.api3.PosterApi
import app.api3.PosterApi2 as PosterApiImpl

class PosterPresenter(iView: PosterContract.PosterView) : BasePresenter<PosterContract.PosterView>(iView), PosterContract.PosterPresenter {
    private var favoriteRepository: PosterApi? = null
    /**
     * Holds the last string returned by getClinicLink in clearPosters. It stays null until that
     * call succeeds and is set to null if the response carries no string.
     */
    var cachedResult: String? = null
    private var posterRepository: ContentApi? = null
    private var settingRepository: CoinApi? = null
    private var tokenRepository: ClinicApi? = null
    
    override fun clearPosters() {
        this.tokenRepository?.getClinicLink()?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<String>() {
            public override fun onStart(d: Disposable) {
                this@PosterPresenter.addDisposable(d)
            }
            public override fun onSuccess(str: String?) {
                // Stored before the view is notified, so code reacting to showPosterResult can
                // already read cachedResult.
                this@PosterPresenter.cachedResult = str
                (this@PosterPresenter.view)?.showPosterResult(true, str)
            }
            public override fun onError(e: ApiException) {
                (this@PosterPresenter.view)?.showPosterResult(false, null)
            }
        })
    }
    
    override fun uploadPoster(id: String) {
        // Calls sharePoster for the given id, and the response is not passed on to the view.
        this.favoriteRepository?.sharePoster(id)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any?>(false) {
            public override fun onStart(d: Disposable) {
                this@PosterPresenter.addDisposable(d)
            }
            public override fun onSuccess(obj: Any?) {
            }
            public override fun onError(e: ApiException) {
            }
        })
    }
    
    override fun deletePoster(id: String) {
        // Calls downloadPoster with id, and neither callback reaches the view.
        this.favoriteRepository?.downloadPoster(id)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any?>(false) {
            public override fun onStart(d: Disposable) {
                this@PosterPresenter.addDisposable(d)
            }
            public override fun onSuccess(obj: Any?) {
            }
            public override fun onError(e: ApiException) {
            }
        })
    }
    
    override fun initialize() {
        settingRepository = CoinApiImpl()
        favoriteRepository = PosterApiImpl()
        posterRepository = ContentApiImpl()
        tokenRepository = ClinicApiImpl()
    }
    
    override fun releaseResources() {
        settingRepository = null
        favoriteRepository = null
        posterRepository = null
        tokenRepository = null
    }

    override fun loadPosters() {
        this.posterRepository?.getPosters()?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<List<PosterBean>>() {
            public override fun onStart(d: Disposable) {
                this@PosterPresenter.addDisposable(d)
            }
            public override fun onSuccess(posterBeans: List<PosterBean>?) {
                (this@PosterPresenter.view)?.showPosters(true, posterBeans)
            }
            public override fun onError(e: ApiException) {
                (this@PosterPresenter.view)?.showPosters(false, null)
            }
        })
    }
    override fun refreshPosters() {
        // Calls deleteCoin with the fixed argument 4. Unlike the other requests in this class,
        // this chain is not composed with the view's bindLifecycle, and its Disposable is only
        // handed to addDisposable.
        this.settingRepository?.deleteCoin(4)?.subscribe(object : RxHttpObserver<Any?>(false) {
            public override fun onStart(d: Disposable) {
                this@PosterPresenter.addDisposable(d)
            }
            public override fun onSuccess(obj: Any?) {
            }
            public override fun onError(e: ApiException) {
            }
        })
    }
}
