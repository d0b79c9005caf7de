package net.ellazo

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.res.PatientListResBean
import com.aldavik.working.entity.res.AZPatientsResBean
import com.aldavik.working.entity.res.LabelListResBean
import com.aldavik.working.entity.res.MedicalRecordListRes
import com.aldavik.working.entity.res.NewPatientsAndCountRes

import retrofit2.http.Body
import retrofit2.http.POST

import java.util.ArrayList

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：PatientApi
 */
interface PatientApi {

    /**
     * APP版获取病人每次挂号详情
     */
    @POST("patient/getPatientInfoAndMedicalRecord.do")
    fun getPatientInfoWithRecords(@Body body: RequestBody): Observable<HttpResult<PatientBean>>

    /**
     * APP版新增医疗记录
     */
    @POST("patient/medicalRecord/addMedicalRecord.do")
    fun addMedicalRecord(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * APP版查询医疗记录分页列表
     */
    @POST("patient/medicalRecord/getPatientMedicalRecordPagination.do")
    fun listMedicalRecords(@Body body: RequestBody): Observable<HttpResult<MedicalRecordListRes>>

    /**
     * 医生客户端统计病人
     */
    @POST("patient/getCountPatient.do")
    fun getPatientCount(@Body body: RequestBody): Observable<HttpResult<NewPatientsAndCountRes>>

    /**
     *  获取病人信息列表(咨询会话用)
     */
    @POST("patient/consultation/patientListInfo.do")
    fun getConsultationPatientInfo(@Body body: RequestBody): Observable<HttpResult<Map<String, PatientBean?>?>>

    /**
     * 医生客户端统计新病人
     */
    @POST("patient/getNewPatientCount.do")
    fun getNewPatientCount(@Body body: RequestBody): Observable<HttpResult<Int>>

    /**
     * 查询今日新增患者
     */
    @POST("patient/getNewPatientToday.do")
    fun getNewPatientsToday(@Body body: RequestBody): Observable<HttpResult<PatientListResBean?>>

    /**
     * 获取推荐+诊所标签
     */
    @POST("patient/label/getRecommendAndClinicPatientLabel.do")
    fun getRecommendAndClinicLabels(@Body body: RequestBody): Observable<HttpResult<LabelListResBean>>

    /**
     * 医生客户端查询医生AZ排序的病人列表
     */
    @POST("patient/getPatientList.do")
    fun listPatients(@Body body: RequestBody): Observable<HttpResult<ArrayList<AZPatientsResBean>>>

    /**
     * 获取推荐标签
     */
    @POST("patient/label/getRecommendLabel.do")
    fun getRecommendLabel(@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * 新增病人信息(APP版)
     */
    @POST("patient/manuallyAddPatient.do")
    fun addPatientManually(@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * APP版保存医生标签(健康档案)
     */
    @POST("patient/savePatientInfoAndLabel.do")
    fun savePatientInfoAndLabel(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * APP版删除医疗记录
     */
    @POST("patient/medicalRecord/delMedicalRecord.do")
    fun deleteMedicalRecord(@Body body: RequestBody): Observable<HttpResult<Any>>

    /** 医生客户端查询医生黑名单病人列表 **/
    @POST("patient/listBlacklist.do")
    fun listBlacklist(@Body body: RequestBody): Observable<HttpResult<PatientListResBean?>>

    /** 医生添加, 移除黑名单 **/
    @POST("patient/updateBlackList.do")
    fun updateBlacklist(@Body body: RequestBody): Observable<HttpResult<Int>>
}
