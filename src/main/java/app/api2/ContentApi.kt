package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ScienceBean
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.common.entity.res.NewsListResBean
import io.reactivex.Observable as i0
import org.json.JSONException

/**
 * Paged methods take pageNo and pageSize, which ContentApiImpl forwards unchanged with no bounds
 * check.
 */
interface ContentApi {
    /**
     * parentId is sent as the request's only field.
     */
    fun getPoster(parentId: String): i0<HttpResult<PosterBean>>

    /**
     * 热点列表
     */
    fun getHotPosters(): i0<HttpResult<ArrayList<PosterBean>>>

    fun getPosters(): i0<HttpResult<List<PosterBean>>>

    fun getPostersByCategory(posterCategoryId: String): i0<HttpResult<ArrayList<PosterBean>>>

    /**
     * 最新资讯列表
     */
    fun getLatestNews(pageNo: Int, pageSize: Int): i0<HttpResult<NewsListResBean>>

    /**
     * 获取推荐文章列表
     */
    fun getRecommendedContent(recommendId: Int): i0<HttpResult<ArrayList<ContentBean>>>

    /**
     * 科普列表
     */
    fun getScienceList(pageNo: Int, pageSize: Int): i0<HttpResult<ListResBean<ScienceBean>>>

    /**
     * 临床海报列表
     */
    fun getClinicPosters(pageNo: Int, pageSize: Int, parentId: String): i0<HttpResult<ListResBean<ClinicPostersBean>>>

    /**
     * Same parameters and result type as getLatestNews, but ContentApiImpl serves it from a
     * different service method.
     */
    fun getNewsList(pageNo: Int, pageSize: Int): i0<HttpResult<NewsListResBean>>

    fun getBanners(): i0<HttpResult<ArrayList<PosterBean>>>

    fun getFeaturedPoster(): i0<HttpResult<PosterBean>>

    /**
     * The url is sent as a field of the JSON body, not as the request path.
     */
    fun getUrlContent(url: String): i0<HttpResult<String>>

    /**
     * 点赞
     */
    fun likeArticle(articleId: String): i0<HttpResult<Any>>

    /**
     * 取消点赞
     */
    @Throws(JSONException::class)
    fun unlikeArticle(id: String):i0<HttpResult<Any>>
}
