/*
 * Builds the requests for a clinic-check backend service and returns each call as an Observable
 * switched through RxSchedulers.io_main(). The qualification submission assembles a multipart form
 * of text fields and image files, while the item listing sends a JSON body holding paging values.
 * Every method fetches the service from LazyServices and force-unwraps it, so a null service
 * throws NullPointerException when the method is called, before any request is made.
 */
package app.api3

import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.QuickCheckBean
import com.aldavik.working.entity.TodayCheckItemBean
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import services2.LazyServices

class DoctorAuthApiImpl : JsonRequestBuilder(), ClinicAuthApi {

    override fun submitQualification(
        name: String, licenceUrl: String, businessLicenseFile: File?,
        cardPositiveFile: File, cardBackFile: File, authorizationFile: File?
    ): Observable<HttpResult<Any>> {
        val jsonObject = JSONObject()

        // FORM type makes the parts go out as multipart/form-data fields, each keyed by the name
        // given to addFormDataPart.
        val formDataBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        formDataBody.addFormDataPart("doctorName", name)
        formDataBody.addFormDataPart("businessLicenseUrl", licenceUrl)
        // The business licence and authorization files are optional and are added only when
        // non-null, while both ID card sides are always added.
        if (businessLicenseFile != null) {
            formDataBody.addFormDataPart(
                "businessLicenseFile",
                businessLicenseFile.name,
                businessLicenseFile.asRequestBody("multipart/form-data".toMediaType())
            )
        }
        formDataBody.addFormDataPart(
            "idCardFrontFile",
            cardPositiveFile.name,
            cardPositiveFile.asRequestBody("multipart/form-data".toMediaType())
        )

        formDataBody.addFormDataPart(
            "idCardBackFile",
            cardBackFile.name,
            cardBackFile.asRequestBody("multipart/form-data".toMediaType())
        )
        if (authorizationFile != null) {
            formDataBody.addFormDataPart(
                "authorizationFile",
                authorizationFile.name,
                authorizationFile.asRequestBody("multipart/form-data".toMediaType())
            )
        }

        // Only the list of built parts is handed to openCheckRoom, not the assembled body, so the
        // service call receives each part separately.
        return LazyServices.getClinicCheckService()!!
            .openCheckRoom(formDataBody.build().parts)
            .compose(RxSchedulers.io_main())
    }

    override fun getTodayCheckItems(
        page: Int,
        size: Int
    ): Observable<HttpResult<ListResBean<TodayCheckItemBean>>> {
        val param = JSONObject()
        // A JSONException is only logged and the request is still sent, carrying whichever of the
        // two fields were put.
        try {
            // For page 1 and size 20 the body is {"pageNo":1,"pageSize":20}, converted by the
            // inherited getRequestBody.
            param.put("pageNo", page)
            param.put("pageSize", size)
        } catch (ex: JSONException) {
            LogUtils2.logInfo(ex.message!!)
        }
        return LazyServices.getClinicCheckService()!!
            .listInspectItems(getRequestBody(param))
            .compose(RxSchedulers.io_main())
    }

    override fun getQuickChecks(): Observable<HttpResult<List<QuickCheckBean>>> {
        return LazyServices.getClinicCheckService()!!
            .listFavItems()
            .compose(RxSchedulers.io_main())
    }
}
