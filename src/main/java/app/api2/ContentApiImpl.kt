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
import ke.b
import md.i0
import org.json.JSONException
import org.json.JSONObject
import services.ServiceLocator

/**
 * Every method builds a fresh JSONObject, so no fields carry over between calls. Methods without
 * parameters send an empty object.
 */
class ContentApiImpl : JsonRequestBuilder(), ContentApi {

    override fun getPoster(parentId: String): i0<HttpResult<PosterBean>> {
        // The !! here and in every method below throws NullPointerException as soon as the method
        // is called if no content service is available.
        return ServiceLocator.getContentService()!!
            .getPosterCategorySub(getRequestBody(JSONObject().apply {
                put("parentId", parentId)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getHotPosters(): i0<HttpResult<ArrayList<PosterBean>>> {
        return ServiceLocator.getContentService()!!
            .getPosterCategory(getRequestBody(JSONObject()))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getPosters(): i0<HttpResult<List<PosterBean>>> {
        return ServiceLocator.getContentService()!!
            .getHealthPoster(getRequestBody(JSONObject()))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getPostersByCategory(posterCategoryId: String): i0<HttpResult<ArrayList<PosterBean>>> {
        return ServiceLocator.getContentService()!!
            .getPosterDetail(getRequestBody(JSONObject().apply {
                put("posterCategoryId", posterCategoryId)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getLatestNews(pageNo: Int, pageSize: Int): i0<HttpResult<NewsListResBean>> {
        return ServiceLocator.getContentService()!!
            .getHeadlinesList(getRequestBody(JSONObject().apply {
                // Zero, negative or oversized values go into the request exactly as passed, since
                // nothing here checks them.
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getRecommendedContent(recommendId: Int): i0<HttpResult<ArrayList<ContentBean>>> {
        return ServiceLocator.getContentService()!!
            .getRecommendArticleList(getRequestBody(JSONObject().apply {
                put("recommendId", recommendId)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getScienceList(pageNo: Int, pageSize: Int): i0<HttpResult<ListResBean<ScienceBean>>> {
        return ServiceLocator.getContentService()!!
            .getScienceList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                // channelId is fixed, so every science-list request asks for the same channel
                // whatever the caller passes.
                put("channelId", 22)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getClinicPosters(pageNo: Int, pageSize: Int, parentId: String): i0<HttpResult<ListResBean<ClinicPostersBean>>> {
        return ServiceLocator.getContentService()!!
            .getPosterList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                put("parentId", parentId)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getNewsList(pageNo: Int, pageSize: Int): i0<HttpResult<NewsListResBean>> {
        return ServiceLocator.getContentService()!!
            .getInformationList(getRequestBody(JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getBanners(): i0<HttpResult<ArrayList<PosterBean>>> {
        return ServiceLocator.getContentService()!!
            .getNewPosterList(getRequestBody(JSONObject()))
            .p0(RxSchedulers.ioToMain())
    }

    override fun getFeaturedPoster(): i0<HttpResult<PosterBean>> {
        return ServiceLocator.getContentService()!!
            .getTodayPoster(getRequestBody(JSONObject()))
            .p0(RxSchedulers.ioToMain())
    }

    /**
     * This chains f6(b.e()).q4(b.e()) instead of p0(RxSchedulers.ioToMain()); unlikeArticle uses
     * the order b.e() then b.f().
     */
    override fun likeArticle(articleId: String): i0<HttpResult<Any>> {
        return ServiceLocator.getContentService()!!
            .updateReadCount(getRequestBody(JSONObject().apply {
                put("articleId", articleId)
            }))
            .f6(b.e())
            .q4(b.e())

    }

    override fun getUrlContent(url: String): i0<HttpResult<String>> {
        return ServiceLocator.getContentService()!!
            .uploadArticle(getRequestBody(JSONObject().apply {
                put("url", url)
            }))
            .p0(RxSchedulers.ioToMain())
    }

    @Throws(JSONException::class)
    override fun unlikeArticle(id: String): i0<HttpResult<Any>> {
        return ServiceLocator.getContentService()!!
            .deleteArticle(getRequestBody(JSONObject().apply {
                put("id", id)
            }))
            .f6(b.e())
            .q4(b.f())
    }
}
