/*
 * Builds request bodies for patient operations and sends each one through the patient service
 * obtained from LazyServices. Each method fills a fresh JSONObject, wraps it with the inherited
 * getRequestBody, calls one service method, and composes the returned Observable with
 * RxSchedulers.io_main(). The class keeps no state, so its methods can be called in any order. If
 * a JSONException occurs while the body is being filled, it is logged and the request is still
 * sent with whatever keys were added before the failure.
 */
package app.api3

import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.res.PatientListResBean
import com.aldavik.working.entity.res.AZPatientsResBean
import com.aldavik.working.entity.res.LabelListResBean
import com.aldavik.working.entity.res.MedicalRecordListRes
import com.aldavik.working.entity.res.NewPatientsAndCountRes
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import services2.LazyServices

class PatientApi2 : JsonRequestBuilder(), PatientApi {
    /**
     * Sends an empty JSON object as the body. The !! on the service getter throws
     * NullPointerException if LazyServices returns null, and every method in this class relies on
     * the same getter.
     */
    override fun getNewPatientsAndCount(): Observable<HttpResult<NewPatientsAndCountRes>> =
        LazyServices.getPatientService()!!.getPatientCount(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())

    /**
     * startTime and endTime are nullable Longs, so they go through org.json's Object overload of
     * put, which removes the key when the value is null. For example, startTime = 1000 with
     * endTime = null sends {type, follow, startTime: 1000} with no endTime key.
     */
    override fun getPatientList(type: Int, follow: Int, startTime: Long?, endTime: Long?): Observable<HttpResult<ArrayList<AZPatientsResBean>>> {
        val param = JSONObject()
        try {
            param.put("type", type)
            param.put("follow", follow)
            param.put("startTime", startTime)
            param.put("endTime", endTime)
        } catch (e: JSONException) {
            // Only put failures are caught here, and the method goes on to return the service call
            // built from the partly filled param.
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.listPatients(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    override fun getNewPatientCount(): Observable<HttpResult<Int>> =
        LazyServices.getPatientService()!!.getNewPatientCount(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())

    /**
     * pageNo and pageSize are sent exactly as given, with no range check or default.
     */
    override fun getAllPatientPage(pageNo: Int, pageSize: Int):Observable<HttpResult<PatientListResBean?>>{
        val param = JSONObject()
        try {
            param.put("pageNo", pageNo)
            param.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.getNewPatientsToday(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    /**
     * The id is sent as an int under "id". The result type is Any, so only the HttpResult wrapper
     * is typed.
     */
    override fun deletePatient(id: Int): Observable<HttpResult<Any>> {
        val param = JSONObject()
        try {
            param.put("id", id)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.deleteMedicalRecord(getRequestBody(param)).compose(RxSchedulers.io_main())
    }
    // 新增/更新患者信息及标签
    override fun updatePatient(patient: PatientBean): Observable<HttpResult<Any>> {
        // Only the non-null fields of patient are written, so a bean carrying just id and mobile
        // sends {id, mobile}. gender and patientAge are converted with toInt(), and the age goes
        // under the key "age", not "patientAge".
        val param = JSONObject()
        try {
            patient.id?.let { param.put("id", it) }
            patient.nickName?.let { param.put("nickName", it) }
            patient.userName?.let { param.put("userName", it) }
            patient.gender?.let { param.put("gender", it.toInt()) }
            patient.patientAge?.let { param.put("age", it.toInt()) }
            patient.mobile?.let { param.put("mobile", it) }
            patient.label?.let { param.put("label", it) }
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.savePatientInfoAndLabel(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 分页查询就诊记录列表
    override fun getMedicalRecords(patientId: String, pageNo: Int, pageSize: Int): Observable<HttpResult<MedicalRecordListRes>> {
        // patientId is sent as a string together with the paging pair.
        val param = JSONObject()
        try {
            param.put("patientId", patientId)
            param.put("pageNo", pageNo)
            param.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.listMedicalRecords(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 查询患者信息及记录
    override fun getPatient(patientId: String): Observable<HttpResult<PatientBean>> {
        val param = JSONObject()
        try {
            param.put("patientId", patientId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.getPatientInfoWithRecords(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 添加就诊记录
    override fun savePatientRecord(id: String?, pid: String, name: String, treatDate: String, revisitDate: String, diagnosis: String, chiefComplaint: String, imgList: List<String>?): Observable<HttpResult<Any>> {
        // pid is always sent. id is added only when it is non-null and not blank, so a null or
        // whitespace-only id produces a body without "id". Every other text field is left out when
        // it is blank.
        val param = JSONObject()
        try {
            param.put("pid", pid)
            if (id != null && !id.isBlank()) {
                param.put("id", id)
            }
            if (!name.isBlank()) {
                param.put("name", name)
            }
            if (!treatDate.isBlank()) {
                param.put("treatDate", treatDate)
            }
            if (!revisitDate.isBlank()) {
                param.put("revisitDate", revisitDate)
            }
            if (!diagnosis.isBlank()) {
                param.put("diagnosis", diagnosis)
            }
            if (!chiefComplaint.isBlank()) {
                param.put("chiefComplaint", chiefComplaint)
            }
            // The image list is joined into one string with '#' as the separator, so ["a.jpg",
            // "b.jpg"] becomes "a.jpg#b.jpg". A null or empty list leaves "imgs" out.
            if (imgList != null && !imgList.isEmpty()){
                val result = imgList.joinToString(separator = "#")
                param.put("imgs",result)
            }
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.addMedicalRecord(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 黑名单列表
    override fun getPatientPage(pageNo: Int, pageSize: Int): Observable<HttpResult<PatientListResBean?>> {
        // Builds the same paging body as getAllPatientPage but sends it to listBlacklist.
        val param = JSONObject()
        try {
            param.put("pageNo", pageNo)
            param.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.listBlacklist(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    override fun getPatientTagCount(patientId: String): Observable<HttpResult<Int>> {
        val param = JSONObject()
        try {
            param.put("patientId", patientId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.updateBlacklist(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    /**
     * type, flag and follow are all sent as ints, with no validation or defaults.
     */
    override fun getRecommendAndClinicPatientLabel(type: Int, flag: Int, follow: Int): Observable<HttpResult<LabelListResBean>> {
        val param = JSONObject()
        try {
            param.put("type", type)
            param.put("flag", flag)
            param.put("follow", follow)
        } catch (e : JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.getRecommendAndClinicLabels(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    /**
     * Unlike updatePatient, no id or nickName is written. Only the non-null userName, gender,
     * patientAge (sent as "age"), mobile and label are sent, and the response carries a String.
     */
    override fun createPatient(patient: PatientBean): Observable<HttpResult<String>> {
        val param = JSONObject()
        try {
            patient.userName?.let { param.put("userName", it) }
            patient.gender?.let { param.put("gender", it.toInt()) }
            patient.patientAge?.let { param.put("age", it.toInt()) }
            patient.mobile?.let { param.put("mobile", it) }
            patient.label?.let { param.put("label", it) }
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.addPatientManually(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    /**
     * Takes no arguments and sends an empty JSON object.
     */
    override fun getPatientRemark(): Observable<HttpResult<String>> {
        return LazyServices.getPatientService()!!.getRecommendLabel(getRequestBody(JSONObject())).compose(RxSchedulers.io_main())
    }

    // 批量查询聊天基本信息
    override fun getPatientsByIds(patientIdList: List<String?>): Observable<HttpResult<Map<String, PatientBean?>?>> {
        // Each entry of patientIdList is appended, in order, to a JSONArray sent as
        // "patientIdList". An empty list sends an empty array.
        val param = JSONObject()
        try {
            val patientIdArray = JSONArray()
            patientIdList.forEach {
                patientIdArray.put(it)
            }
            param.put("patientIdList", patientIdArray)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getPatientService()!!.getConsultationPatientInfo(getRequestBody(param)).compose(RxSchedulers.io_main())
    }
}
