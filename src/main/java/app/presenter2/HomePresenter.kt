/*
 * Loads the separate parts of the home screen through repositories created in initialize: user
 * info, latest news, tab and bottom ads, the item index and clinic statistics. Every request is
 * composed with the view's lifecycle binding and registers its Disposable via addDisposable. Each
 * reports to HomeContract.HomeView with true and the data on success, or false and null on
 * ApiException. The methods share no state besides the repository fields, so their order does not
 * matter, but none of them does anything until initialize has run or after releaseResources.
 */
package app.presenter2

import api.ItemApiImpl
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.working.entity.ClinicStatisticsBean
import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.api2.PushApi
import app.api2.UserApi
import app.api2.UserRemoteSource
import contract.HomeContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import app.api3.ClinicApiImpl
import app.api3.MessageApi
import app.api3.MessageRepository
import app.api3.PatientApi
import app.api3.PatientApi2 as PatientApiImpl

class HomePresenter(iView: HomeContract.HomeView) : BasePresenter<HomeContract.HomeView>(iView), HomeContract.HomePresenter {
    
    /**
     * Serves loadHome for user info, and also the ad requests in selectTab and loadNews.
     */
    private var userRepository: UserApi? = null
    private var infoRepository: PatientApi? = null
    private var serviceRepository: PushApi? = null
    private var newsRepository: ContentApi? = null
    private var consultationRepository: MessageApi? = null
    private var clinicRepository: ClinicApiImpl? = null
    private var homeRepository: ItemApiImpl? = null
    
    /**
     * Must run before any load method, because each call chain starts with a safe call on one of
     * these fields and a null field turns that request into a no-op.
     */
    override fun initialize() {
        userRepository = UserRemoteSource()
        infoRepository = PatientApiImpl()
        newsRepository = ContentApiImpl()
        consultationRepository = MessageRepository()
        clinicRepository = ClinicApiImpl()
        homeRepository = ItemApiImpl()
    }
    
    override fun releaseResources() {
        userRepository = null
        infoRepository = null
        serviceRepository = null
        newsRepository = null
        consultationRepository = null
        clinicRepository = null
        homeRepository = null
    }
    
    override fun loadHome() {
        this.userRepository?.getUserInfo()?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<UserBean>() {
            public override fun onStart(d: Disposable) {
                this@HomePresenter.addDisposable(d)
            }
            public override fun onSuccess(userBean: UserBean?) {
                (this@HomePresenter.view)?.showUser(true, userBean)
            }
            public override fun onError(e: ApiException) {
                (this@HomePresenter.view)?.showUser(false, null)
            }
        })
    }
    
    override fun refreshHome() {
        // Requests news with the fixed arguments 1 and 5 and forwards the response unchanged to
        // showNewsList.
        this.newsRepository?.getLatestNews(1, 5)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<NewsListResBean>() {
            public override fun onStart(d: Disposable) {
                this@HomePresenter.addDisposable(d)
            }
            public override fun onSuccess(newsListResBean: NewsListResBean?) {
                (this@HomePresenter.view)?.showNewsList(true, newsListResBean)
            }
            public override fun onError(e: ApiException) {
                (this@HomePresenter.view)?.showNewsList(false, null)
            }
        })
    }
    
    override fun selectTab(index: Int) {
        // The ad slot requested is index itself, and the view slot is chosen from the captured
        // index. Index 1 goes to showAdsMiddle, and any other value, for example 0 or 2, goes to
        // showAdsTop, so success and failure always land in the same slot.
        this.userRepository?.getAds(index)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<List<AdBean>>() {
            public override fun onStart(d: Disposable) {
                this@HomePresenter.addDisposable(d)
            }
            public override fun onSuccess(adBeans: List<AdBean>?) {
                if (index == 1) {
                    (this@HomePresenter.view)?.showAdsMiddle(true, adBeans)
                } else {
                    (this@HomePresenter.view)?.showAdsTop(true, adBeans)
                }
            }
            public override fun onError(e: ApiException) {
                // Mirrors the success branch, so a failed request for index 1 reports false to the
                // middle slot and any other index reports false to the top slot.
                if (index == 1) {
                    (this@HomePresenter.view)?.showAdsMiddle(false, null)
                } else {
                    (this@HomePresenter.view)?.showAdsTop(false, null)
                }
            }
        })
    }
    
    override fun loadAds() {
        // Fetches the home item index from homeRepository and reports it through showItemIndex,
        // not through any ad callback.
        this.homeRepository?.getHomeIndex()?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<HomeItemIndexResBean>() {
            public override fun onStart(d: Disposable) {
                this@HomePresenter.addDisposable(d)
            }
            public override fun onSuccess(adBeans: HomeItemIndexResBean?) {
                (this@HomePresenter.view)?.showItemIndex(true, adBeans)
            }
            public override fun onError(e: ApiException) {
                (this@HomePresenter.view)?.showItemIndex(false, null)
            }
        })
    }

    override fun loadNews() {
        // Requests ads with argument 5 and routes them to the bottom slot. Unlike the other
        // methods here, both callbacks first check isViewAttached and drop the result if the view
        // is gone.
        this.userRepository?.getAds(5)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<List<AdBean>>() {
            public override fun onStart(d: Disposable) {
                this@HomePresenter.addDisposable(d)
            }
            // For example, a null or empty list yields showAdsBottom(false, null), while a list
            // holding one ad yields showAdsBottom(true, thatList).
            public override fun onSuccess(adBeans: List<AdBean>?) {
                if (!isViewAttached()) {
                    return
                }
                // an empty list is reported as a failure
                if (!adBeans.isNullOrEmpty()) {
                    (this@HomePresenter.view)?.showAdsBottom(true, adBeans)
                } else {
                    (this@HomePresenter.view)?.showAdsBottom(false, null)
                }
            }
            public override fun onError(e: ApiException) {
                if (!isViewAttached()) {
                    return
                }
                (this@HomePresenter.view)?.showAdsBottom(false, null)
            }
        })
    }
    
    override fun loadClinicStatistics() {
        // Requests statistics with the fixed argument 0, and the bean, possibly null, goes to
        // showClinicStatistics with true.
        this.clinicRepository?.getClinicStatistics(0)?.compose(this.view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ClinicStatisticsBean>() {
            public override fun onStart(d: Disposable) {
                this@HomePresenter.addDisposable(d)
            }
            public override fun onSuccess(clinicStatisticsBean: ClinicStatisticsBean?) {
                (this@HomePresenter.view)?.showClinicStatistics(true, clinicStatisticsBean)
            }
            public override fun onError(e: ApiException) {
                (this@HomePresenter.view)?.showClinicStatistics(false, null)
            }
        })
    }
}
