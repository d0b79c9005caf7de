/*
 * Builds a one-field JSON request whose type code is chosen from the message type, turns it into a
 * body with the inherited getRequestBody, and returns the example-text call from the example
 * service as an Observable composed with RxSchedulers.io_main().
 */
package app.api3

import services2.LazyServices
import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.res.ExampleContentRes
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

class ExampleContentRepository : JsonRequestBuilder(), MsgExampleApi {

    override fun getExampleContent(type: MsgTypeEnum): Observable<HttpResult<ExampleContentRes>> {

        val jsonObject = JSONObject()

        // A JSONException here is only logged, so the request still goes out with whatever the
        // object holds.
        try {
            // Request type code: 5 for medication reminders, 6 for follow-up reminders, 4 otherwise
            jsonObject.put(
                "type", when (type) {
                    MsgTypeEnum.MEDICATION_REMINDER -> 5
                    MsgTypeEnum.FOLLOW_UP_REMINDER -> 6
                    else -> 4
                }
            )
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }

        return LazyServices.getExampleService()!!.getAppTextExample(getRequestBody(jsonObject)).compose(
            RxSchedulers.io_main()
        )

    }

}
