/*
 * Reports poster share and download events to the poster service, each time sending the posterId
 * in a JSON body built with the inherited getRequestBody.
 */
package app.api3

import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject
import services2.LazyServices

class PosterApi2 :JsonRequestBuilder(),PosterApi {
    override fun sharePoster(posterId: String): Observable<HttpResult<Any>> {
        val param = JSONObject()
        try {
            param.put("posterId",posterId)
        }catch (e:JSONException){
            LogUtils2.logInfo(e.message!!)
        }
       // Only subscribeOn(Schedulers.io()) is applied and no observeOn, so results reach
       // subscribers on whatever thread the source emits on; this file does not move them to
       // another thread.
       return LazyServices.getPosterService()!!.updateShareCount(getRequestBody(param)).subscribeOn(Schedulers.io())
    }

    override fun downloadPoster(posterId: String): Observable<HttpResult<Any>> {
        val param = JSONObject()
        try {
            param.put("posterId",posterId)
        }catch (e:JSONException){
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPosterService()!!.updateReadCount(getRequestBody(param)).subscribeOn(Schedulers.io())
    }
}
