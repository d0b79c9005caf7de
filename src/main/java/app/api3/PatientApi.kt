package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.res.PatientListResBean
import com.aldavik.working.entity.res.LabelListResBean
import com.aldavik.working.entity.res.MedicalRecordListRes
import com.aldavik.working.entity.res.NewPatientsAndCountRes

import java.util.ArrayList

import io.reactivex.Observable

/**
 * Patient (customer) API. Patient ids are Strings everywhere except deletePatient, which takes an
 * Int, so a String id must be converted before deleting. getPatientsByIds accepts null entries in
 * its list and returns a map whose values may be null, so a requested id can come back without a
 * patient.
 */
interface PatientApi {

    /**
     * 获取患者备注
     */
    fun getPatientRemark(): Observable<HttpResult<String>>

    /**
     * 获取新患者和未读数量
     * newPatients 近7天新增客户（最多3条）
     * newCount 未读数量
     */
    fun getNewPatientsAndCount(): Observable<HttpResult<NewPatientsAndCountRes>>

    /**
     * 获取拥有的所有患者列表（按拼音A-Z排序）
     * @param type 1：管理的顾客 2：好友 3：朋友推荐的顾客
     * @param follow 是否回访过 1:回访过 2:未回访 0:全部
     * @param startTime 时间筛选的开始时间戳（毫秒）
     * @param endTime 时间筛选的结束时间戳（毫秒）
     */
    fun getPatientList(type: Int = 0, follow: Int = 0, startTime: Long? = null, endTime: Long? = null): Observable<HttpResult<ArrayList<com.aldavik.working.entity.res.AZPatientsResBean>>>

    /**
     * 删除患者
     */
    fun deletePatient(id: Int): Observable<HttpResult<Any>>

    /**
     * 新增患者
     */
    fun createPatient(patient: PatientBean): Observable<HttpResult<String>>

    /**
     * 保存患者诊疗记录
     * @param id 就诊病历ID (更新时需要)
     * @param pid 患者ID
     * @param treatDate 就诊时间
     * @param revisitDate 下次回访时间
     * @param diagnosis 诊断内容(医嘱)
     * @param chiefComplaint 主诉内容
     * @param imgList 对应图片
     */
    fun savePatientRecord(id: String?, pid: String, name: String, treatDate: String, revisitDate: String, diagnosis: String, chiefComplaint: String, imgList: List<String>?): Observable<HttpResult<Any>>

    /**
     * 获取就诊病历列表
     */
    fun getMedicalRecords(patientId: String, pageNo: Int, pageSize: Int): Observable<HttpResult<MedicalRecordListRes>>

    /**
     * 获取患者推荐标签和诊所自定义标签
     */
    fun getRecommendAndClinicPatientLabel(type: Int = 0, flag: Int, follow: Int = 0): Observable<HttpResult<LabelListResBean>>

    /**
     * 获取患者诊所自定义标签数量
     */
    fun getPatientTagCount(patientId: String): Observable<HttpResult<Int>>

    /**
     * 获取患者信息
     */
    fun getPatient(patientId: String): Observable<HttpResult<PatientBean>>

    /**
     * There is no separate id parameter, so the patient to update can only be identified from the
     * bean itself. Unlike createPatient, which returns a String, this returns no usable value.
     */
    fun updatePatient(patient: PatientBean): Observable<HttpResult<Any>>

    /**
     * 获取商家添加顾客和用户因约诊关注添加顾客数量(月)
     */
    fun getNewPatientCount(): Observable<HttpResult<Int>>

    /**
     * 分页获取App已下载注册用户且添加过该商家顾客的用户列表
     */
    fun getPatientPage(pageNo: Int, pageSize: Int): Observable<HttpResult<PatientListResBean?>>

    /**
     * 分页获取该商家添加的顾客列表
     */
    fun getAllPatientPage(pageNo: Int, pageSize: Int): Observable<HttpResult<PatientListResBean?>>

    /**
     * 批量获取患者信息
     * @param patientIdList 患者id
     */
    fun getPatientsByIds(patientIdList: List<String?>): Observable<HttpResult<Map<String, PatientBean?>?>>
}
