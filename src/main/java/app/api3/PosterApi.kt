package app.api3

import com.aldavik.base.entity.HttpResult

import io.reactivex.Observable

/**
 * 海报相关API
 */
interface PosterApi {

    /**
     * 分享海报
     * @param posterId 海报ID
     */
    fun sharePoster(posterId: String): Observable<HttpResult<Any>>

    /**
     * 保存海报
     * @param posterId 海报ID
     */
    fun downloadPoster(posterId: String): Observable<HttpResult<Any>>

}
