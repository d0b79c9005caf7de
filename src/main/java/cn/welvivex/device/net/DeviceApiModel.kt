/*
 * Builds JSON request bodies for the device binding and report endpoints and passes them to the
 * shared DeviceApi. Each method fills a JSONObject and logs any JSONException instead of throwing.
 * It then converts the object with getRequestBody from JsonRequestBuilder and returns the
 * Observable for the caller to subscribe. Only getReportList also applies RxSchedulers.io_main().
 */
package cn.welvivex.device.net

import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.currency.model.ReportModel
import com.google.gson.Gson
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

class DeviceApiModel : JsonRequestBuilder() {

    /**
     * 绑定设备
     */
    fun bindDevice(deviceId: Int = 1, deviceSerialNo: String): Observable<HttpResult<Unit>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("clinicId", "das")
            jsonObject.put("deviceSerialNo", deviceSerialNo)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return DeviceApiManager.deviceApi.bindDevice(getRequestBody(jsonObject))
    }

    /**
     * 获取测量报告详情
     */
    fun getReportDetail(inspectId: String): Observable<HttpResult<ReportDetailModel?>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("inspectNo", inspectId)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return DeviceApiManager.deviceApi.getReportDetail(getRequestBody(jsonObject))
    }

    /**
     * 获取测量报告列表
     */
    fun getReportList(
        pageNo: Int,
        pageSize: Int,
        status: Int,
        searchString: String,
        startTime: Long? = null,
        endTime: Long? = null
    ): Observable<HttpResult<ListResBean<ReportModel>>> {
        val jsonObject = JSONObject()
        try {

            jsonObject.put("pageNo", pageNo)
            jsonObject.put("pageSize", pageSize)
            // A status of -1 maps to null, and org.json removes a key put with a null value, so
            // the body then has no status field; a status of 2 sends "status":2.
            jsonObject.put("status", if (status == -1) null else status)
            jsonObject.put("searchStr", searchString)
            // Null start and end times are likewise left out of the body.
            jsonObject.put("startTime", startTime)
            jsonObject.put("endTime", endTime)
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return DeviceApiManager.deviceApi.getReportList(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 上传检测报告数据
     */
    fun uploadBigTreeData(
        inspectId: String, dataBean: Any
    ): Observable<HttpResult<Any?>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("inspectNo", inspectId)
            // Gson turns the report object into a JSON string, which is sent as a string value
            // inside the outer body rather than as a nested object.
            jsonObject.put("reportBody", Gson().toJson(dataBean))
        } catch (e: JSONException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        return DeviceApiManager.deviceApi.uploadBigTreeData(getRequestBody(jsonObject))
    }
}
