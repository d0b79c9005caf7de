/*
 * Declares Retrofit endpoints for articles and posters: each method posts a caller-built
 * RequestBody and returns an Observable of HttpResult, with a payload type per endpoint, from
 * paged list beans and plain lists to one PosterBean, a String, or untyped Any.
 */
package app.api

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ScienceBean
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.common.entity.res.NewsListResBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

interface ContentService {

    /**
     * Information and headline lists both decode into the same NewsListResBean type.
     */
    @POST("content/getInformationList.do")
    fun getInformationList(
            @Body body: RequestBody
    ): Observable<HttpResult<NewsListResBean>>

    @POST("content/getHeadlinesList.do")
    fun getHeadlinesList(
            @Body body: RequestBody
    ): Observable<HttpResult<NewsListResBean>>

    /**
     * Science entries use the generic ListResBean with ScienceBean, unlike the two news lists
     * above.
     */
    @POST("content/getScienceList.do")
    fun getScienceList(
            @Body body: RequestBody
    ): Observable<HttpResult<ListResBean<ScienceBean>>>

    @POST("content/getRecommendArticleList.do")
    fun getRecommendArticleList(
            @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<ContentBean>>>

    /**
     * Typed as Any, so callers get no structured payload beyond the HttpResult wrapper.
     */
    @POST("content/updateReadCount.do")
    fun updateReadCount(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * Article upload sends a JSON body, not multipart parts, and yields a String payload.
     */
    @POST("content/article/upload.do")
    fun uploadArticle(@Body body: RequestBody): Observable<HttpResult<String>>

    @POST("content/article/delete.do")
    fun deleteArticle(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * getNewPosterList, getPosterCategory and getPosterDetail all decode into
     * ArrayList<PosterBean>, while getPosterCategorySub and getTodayPoster return one PosterBean.
     */
    @POST("poster/list/getNewPosterList.do")
    fun getNewPosterList(@Body body: RequestBody): Observable<HttpResult<ArrayList<PosterBean>>>

    @POST("poster/category/getPosterCategory.do")
    fun getPosterCategory(@Body body: RequestBody): Observable<HttpResult<ArrayList<PosterBean>>>

    @POST("poster/detail/getPosterDetail.do")
    fun getPosterDetail(@Body body: RequestBody): Observable<HttpResult<ArrayList<PosterBean>>>

    @POST("poster/category/getPosterCategorySub.do")
    fun getPosterCategorySub(@Body body: RequestBody): Observable<HttpResult<PosterBean>>

    @POST("poster/today.do")
    fun getTodayPoster(@Body body: RequestBody): Observable<HttpResult<PosterBean>>

    /**
     * Health posters decode into a read-only List rather than an ArrayList.
     */
    @POST("poster/getHealthPoster.do")
    fun getHealthPoster(@Body body: RequestBody): Observable<HttpResult<List<PosterBean>>>

    /**
     * 自定义海报列表
     */
    @POST("poster/list/getPosterList.do")
    fun getPosterList(@Body body: RequestBody): Observable<HttpResult<ListResBean<ClinicPostersBean>>>

}
