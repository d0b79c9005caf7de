/*
 * Pages the latest news, 20 per request, from the content API to the view, with page tracking
 * refreshes versus pull-up loads. refreshNews(false) resets to page 1 and refreshNews(true)
 * advances. The load flag goes back to the view with each result.
 */
package app.presenter3

import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.clinic.mvp.NewsListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.res.NewsListResBean
import io.reactivex.disposables.Disposable
import net.ApiException

class NewsListPresenter(iView: NewsListContract.View2) : BasePresenter<NewsListContract.View2>(iView),
    NewsListContract.Presenter {

    override fun initialize() {
        newsModel = ContentApiImpl()
    }

    override fun releaseResources() {
        newsModel = null
    }

    private var newsModel: ContentApi? = null
    /**
     * Starts at 1, so a first pull-up load before any refresh requests page 2.
     */
    private var page = 1

    override fun refreshNews(load: Boolean) {
        if (load) {//上拉加载
            page++
        } else {
            page = 1
        }

        newsModel?.getLatestNews(page, 20)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<NewsListResBean?>() {
                override fun onSuccess(data: NewsListResBean?) {
                    view?.onNewsListLoaded(true, load, data)
                }

                override fun onError(e: ApiException) {
                    view?.onNewsListLoaded(false, load, null)

                    // A failed load undoes its increment; for example, page 4 falls back to 3.
                    // This step never takes page below 1.
                    if (load) {
                        if (page > 1) {
                            page--
                        }
                    }
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
