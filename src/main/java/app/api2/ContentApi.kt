/*
 * Declares the content calls for posters, news, science articles, recommendations, likes and URL
 * content, each returning an RxJava Observable of HttpResult; ContentApiImpl implements them.
 */
package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ScienceBean
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.common.entity.res.NewsListResBean
import io.reactivex.Observable
import org.json.JSONException

interface ContentApi {
    /**
     * ContentApiImpl sends parentId to getPosterCategorySub and yields a single PosterBean, not a
     * list.
     */
    fun getPoster(parentId: String): Observable<HttpResult<PosterBean>>

    /**
     * 热点列表
     */
    fun getHotPosters(): Observable<HttpResult<ArrayList<PosterBean>>>

    /**
     * Takes no arguments; ContentApiImpl posts an empty JSON object to getHealthPoster.
     */
    fun getPosters(): Observable<HttpResult<List<PosterBean>>>

    /**
     * Returns the posters for one category id, which is sent as posterCategoryId.
     */
    fun getPostersByCategory(posterCategoryId: String): Observable<HttpResult<ArrayList<PosterBean>>>

    /**
     * 最新资讯列表
     */
    fun getLatestNews(pageNo: Int, pageSize: Int): Observable<HttpResult<NewsListResBean>>

    /**
     * 获取推荐文章列表
     */
    fun getRecommendedContent(recommendId: Int): Observable<HttpResult<ArrayList<ContentBean>>>

    /**
     * 科普列表
     */
    fun getScienceList(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<ScienceBean>>>

    /**
     * 临床海报列表
     */
    fun getClinicPosters(pageNo: Int, pageSize: Int, parentId: String): Observable<HttpResult<ListResBean<ClinicPostersBean>>>

    /**
     * Same paging pair and result type as getLatestNews, but backed by a different service call,
     * getInformationList.
     */
    fun getNewsList(pageNo: Int, pageSize: Int): Observable<HttpResult<NewsListResBean>>

    fun getBanners(): Observable<HttpResult<ArrayList<PosterBean>>>

    fun getFeaturedPoster(): Observable<HttpResult<PosterBean>>

    /**
     * ContentApiImpl posts url to uploadArticle and returns its String payload.
     */
    fun getUrlContent(url: String): Observable<HttpResult<String>>

    /**
     * 点赞
     */
    fun likeArticle(articleId: String): Observable<HttpResult<Any>>

    /**
     * 取消点赞
     */
    @Throws(JSONException::class)
    fun unlikeArticle(id: String):Observable<HttpResult<Any>>
}
