/*
 * Sends the two assistant-mode requests, each with an empty JSONObject body made by the inherited
 * getRequestBody, through the aide service from LazyServices, and applies RxSchedulers.io_main()
 * to the returned Observable.
 */
package app.api3

import services2.LazyServices
import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.AideBean
import io.reactivex.Observable
import org.json.JSONObject

class AideModeApiImpl: JsonRequestBuilder(), AideApi {
    /**
     * 应用助理模式
     */
    override fun apply(): Observable<HttpResult<AideBean>> {
        val json = JSONObject()
        return LazyServices.getAideService()!!
            .applyAide(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取已经绑定的助理信息
     */
    override fun getAide(): Observable<HttpResult<AideBean>> {
        val json = JSONObject()
        // Same empty body as apply, but sent through bindAide rather than applyAide.
        return LazyServices.getAideService()!!
            .bindAide(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }
}
