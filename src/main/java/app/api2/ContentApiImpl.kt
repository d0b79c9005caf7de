/*
 * Implements ContentApi: each method packs its arguments into a JSONObject, turns it into a
 * request body with the inherited getRequestBody and calls one endpoint of
 * ServiceLocator.contentService(). The read calls go through RxSchedulers.io_main(), while
 * likeArticle and unlikeArticle pick their own schedulers and so deliver results on other threads.
 * Calls with no arguments still send an empty JSON object rather than no body. The `!!` on the
 * locator throws NullPointerException when the method is called, before any Observable exists, if
 * no service is returned.
 */
package app.api2

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ScienceBean
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.common.entity.res.NewsListResBean
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject
import services.ServiceLocator

class ContentApiImpl : JsonRequestBuilder(), ContentApi {

    override fun getPoster(parentId: String): Observable<HttpResult<PosterBean>> {
        return ServiceLocator.contentService()!!
            .getPosterCategorySub(getRequestBody(JSONObject().apply {
                put("parentId", parentId)
            }))
            .compose(RxSchedulers.io_main())
    }

    /**
     * Takes no filter; an empty JSON object goes to getPosterCategory and a list of PosterBean
     * comes back.
     */
    override fun getHotPosters(): Observable<HttpResult<ArrayList<PosterBean>>> {
        return ServiceLocator.contentService()!!
            .getPosterCategory(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun getPosters(): Observable<HttpResult<List<PosterBean>>> {
        return ServiceLocator.contentService()!!
            .getHealthPoster(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun getPostersByCategory(posterCategoryId: String): Observable<HttpResult<ArrayList<PosterBean>>> {
        return ServiceLocator.contentService()!!
            .getPosterDetail(getRequestBody(JSONObject().apply {
                put("posterCategoryId", posterCategoryId)
            }))
            .compose(RxSchedulers.io_main())
    }

    override fun getLatestNews(pageNo: Int, pageSize: Int): Observable<HttpResult<NewsListResBean>> {
        return ServiceLocator.contentService()!!
            .getHeadlinesList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            }))
            .compose(RxSchedulers.io_main())
    }

    override fun getRecommendedContent(recommendId: Int): Observable<HttpResult<ArrayList<ContentBean>>> {
        return ServiceLocator.contentService()!!
            .getRecommendArticleList(getRequestBody(JSONObject().apply {
                put("recommendId", recommendId)
            }))
            .compose(RxSchedulers.io_main())
    }

    /**
     * channelId is fixed at 22 on every call, so callers choose only the page; for example pageNo
     * 2 and pageSize 10 send pageNo 2, pageSize 10 and channelId 22.
     */
    override fun getScienceList(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<ScienceBean>>> {
        return ServiceLocator.contentService()!!
            .getScienceList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                put("channelId", 22)
            }))
            .compose(RxSchedulers.io_main())
    }

    /**
     * Puts the paging values and parentId in one object; the result is the generic ListResBean of
     * ClinicPostersBean rather than a dedicated list bean.
     */
    override fun getClinicPosters(pageNo: Int, pageSize: Int, parentId: String): Observable<HttpResult<ListResBean<ClinicPostersBean>>> {
        return ServiceLocator.contentService()!!
            .getPosterList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                put("parentId", parentId)
            }))
            .compose(RxSchedulers.io_main())
    }

    override fun getNewsList(pageNo: Int, pageSize: Int): Observable<HttpResult<NewsListResBean>> {
        return ServiceLocator.contentService()!!
            .getInformationList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            }))
            .compose(RxSchedulers.io_main())
    }

    override fun getBanners(): Observable<HttpResult<ArrayList<PosterBean>>> {
        return ServiceLocator.contentService()!!
            .getNewPosterList(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun getFeaturedPoster(): Observable<HttpResult<PosterBean>> {
        return ServiceLocator.contentService()!!
            .getTodayPoster(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    /**
     * Posts articleId to updateReadCount; both subscription and delivery run on io threads, so a
     * subscriber that touches views must switch threads first.
     */
    override fun likeArticle(articleId: String): Observable<HttpResult<Any>> {
        return ServiceLocator.contentService()!!
            .updateReadCount(getRequestBody(JSONObject().apply {
                put("articleId", articleId)
            }))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    }

    /**
     * The url goes in the JSON body under the key url, not in the request path; the server's
     * String reply is the result.
     */
    override fun getUrlContent(url: String): Observable<HttpResult<String>> {
        return ServiceLocator.contentService()!!
            .uploadArticle(getRequestBody(JSONObject().apply {
                put("url", url)
            }))
            .compose(RxSchedulers.io_main())
    }

    @Throws(JSONException::class)
    override fun unlikeArticle(id: String): Observable<HttpResult<Any>> {
        return ServiceLocator.contentService()!!
            .deleteArticle(getRequestBody(JSONObject().apply {
                put("id", id)
            }))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
    }
}
