/*
 * Drives a paged news list and a combined screen of ads plus the first news page for a NewsView,
 * turning repository Observables into view callbacks. The repositories start null and every call
 * goes through ?., so calls made before initialize or after releaseResources do nothing. Each
 * subscription is registered with addDisposable.
 */
package app.presenter2

import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import cn.welvivex.cjyl.entity.res.NewsDataResBean
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.NewsListResBean
import contract.NewsContract
import io.reactivex.Observable
import net.ApiException
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint

class ArticlePresenter : BasePresenter<NewsContract.NewsView>, NewsContract.NewsPresenter {
    private var commonRepository: UserApi? = null
    private var articleRepository: ContentApi? = null

    /**
     * Current page of the list. It is advanced before a request, overwritten by the server's page
     * number, and rolled back on failure.
     */
    private var pageNo = 1

    constructor(iView: NewsContract.NewsView) : super(iView)

    override fun initialize() {
        commonRepository = UserRemoteSource()
        articleRepository = ContentApiImpl()
    }

    override fun releaseResources() {
        commonRepository = null
        articleRepository = null
    }

    override fun onNewsRefresh(refresh: Boolean) {
        // A true flag asks for the next page and false restarts from page 1. For example, pageNo 3
        // with true requests page 4.
        if(refresh) pageNo++
        else pageNo = 1
        articleRepository?.getNewsList(pageNo, pageSize)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<NewsListResBean>() {
                override fun onStart(d: Disposable) {addDisposable(d)}
                override fun onSuccess(t: NewsListResBean?) {
                    t?.let {
                        // Later increments continue from the page the server actually returned.
                        pageNo = it.pageNo
                        view?.showNewsContents(true, refresh, it.rows, it.isHaveMore)
                    }
                }
                override fun onError(e: ApiException) {
                    // Undoes the increment so that a retry asks for the same page again: 3 → 4
                    // fails → back to 3.
                    if(refresh) { pageNo-- }
                    view?.showNewsContents(false, refresh, null, false)
                }
            })
    }

    override fun openNews(articleId: String) {
        // The response and any error are ignored; only the subscription is tracked.
        articleRepository?.likeArticle(articleId)
            ?.subscribe(object : RxHttpObserver<Any>(false) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: Any?) {
                }

                override fun onError(e: ApiException) {
                }

            })
    }

    // 将两个请求的结果合并为一个
    private fun zipArticleData(): Observable<HttpResult<NewsDataResBean>> {
        // Ad slot 4 and page 1 of the news list. zip emits one result only after both have
        // emitted, and an error from either one fails the pair.
        val ads = commonRepository?.getAds(4)?.compose(view?.bindLifecycle())
        val newsList = articleRepository?.getNewsList(1,pageSize)?.compose(view?.bindLifecycle())
        return Observable.zip(ads,newsList) { bean1, bean2 ->
            combineArticleData(bean1,bean2)
        }
    }

    @SuppressLint("CheckResult")
    override fun getData(){
        zipArticleData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxHttpObserver<NewsDataResBean>(true) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: NewsDataResBean?) {
                    view?.showNewsData(true,t)
                }

                override fun onError(e: ApiException) {
                    view?.showNewsData(false,null)
                }

            })
    }

    /**
     * code and success come from the ad result only, so the news request's status has no effect on
     * them. If a payload has another type, the cast throws, and zip routes that exception to
     * onError.
     */
    private fun combineArticleData(bean1: HttpResult<*>, bean2: HttpResult<*>): HttpResult<NewsDataResBean> {
        val httpResult = HttpResult<NewsDataResBean>()
        httpResult.code = bean1.code

        httpResult.success = bean1.success

        httpResult.data = NewsDataResBean(bean1.data as List<*>?, bean2.data as NewsListResBean?)
        return httpResult
    }

}
