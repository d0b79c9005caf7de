/*
 * Loads the data for a clinic home screen: clinic statistics, recommended content, the current
 * user and banner posters, each through its own repository call and its own view callback.
 * initialize creates the three repositories and releaseResources nulls them; while they are null,
 * every load is a silent no-op. Each request is tied to the view through bindLifecycle and its
 * subscription is handed to addDisposable on start. Results arrive as a success flag plus data,
 * with null data on failure.
 */
package app.presenter3

import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.ClinicHomeContract
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.ClinicStatsBean
import io.reactivex.disposables.Disposable
import net.ApiException

class HomePresenter(iView: ClinicHomeContract.View2) :
        BasePresenter<ClinicHomeContract.View2>(iView), ClinicHomeContract.Presenter {

    private var statsRepo: ClinicApi? = null
    private var contentRepo: ContentApi? = null
    private var userRepo: UserApi? = null

    override fun loadPosters() {
        // Requests clinic statistics with the stored clinic token and reports through
        // onClinicStatsLoaded. A null-checked call skips evaluating its arguments, so the token is
        // read only when statsRepo is set. If the token is then null, !! throws
        // NullPointerException before any request is made.
        statsRepo?.getClinicStats(AppPrefs.UserManager.getClinicToken()!!)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ClinicStatsBean>() {
            override fun onError(e: ApiException) {
                view?.onClinicStatsLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(bean: ClinicStatsBean?) {
                view?.onClinicStatsLoaded(true, bean)
            }
        })
    }

    override fun loadContents() {
        contentRepo?.getRecommendedContent(2)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<ContentBean>>() {
            override fun onError(e: ApiException) {
                view?.onContentsLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(list: ArrayList<ContentBean>?) {
                view?.onContentsLoaded(true, list)
            }
        })
    }

    override fun loadUserInfo() {
     userRepo?.getUserInfo()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<UserBean>() {
            override fun onError(e: ApiException) {
                view?.onUserInfoLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(bean: UserBean?) {
                view?.onUserInfoLoaded(true, bean)
            }
        })
    }

    override fun loadClinicStats() {
 // Fetches banners from contentRepo and reports them through onPostersLoaded, so the view's poster
 // callback is driven by this method and not by loadPosters.
 contentRepo?.getBanners()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<PosterBean>>() {
            override fun onError(e: ApiException) {
                view?.onPostersLoaded(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(list: ArrayList<PosterBean>?) {
                view?.onPostersLoaded(true, list)
            }
        })
    }

    override fun initialize() {
        statsRepo = ClinicApiImpl()
        contentRepo = ContentApiImpl()
        userRepo = UserRemoteSource()
    }

    override fun releaseResources() {
        statsRepo = null
        contentRepo = null
        userRepo = null
    }
}
