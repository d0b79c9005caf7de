/*
 * Declares the clinic management calls, each returning an RxJava Observable that emits an
 * HttpResult wrapping its payload, so callers subscribe and then unwrap the result. Only
 * getClinicStats, getClinicInfo and getClinicConfig take a clinicId; no other call passes a clinic
 * identifier, so the clinic it acts on is not chosen through these signatures. saveClinicConfig
 * defaults all seven settings to null, so a caller names only the settings it passes and the rest
 * stay null. Paged calls take pageNo and pageSize, and getCustomSettings reads the same element
 * type that saveCustomSettings writes.
 */
package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ClinicInfoBean
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.entity.AccountRecordBean
import com.aldavik.working.entity.AccountRecordGroupBean
import com.aldavik.working.entity.BankBindStatus
import com.aldavik.working.entity.ClinicAppointmentBean
import com.aldavik.working.entity.ClinicConfigInfo
import com.aldavik.working.entity.ClinicCustomSettingBean
import com.aldavik.working.entity.ClinicPerfectRateBean
import com.aldavik.working.entity.ClinicPropagandaToolsBean
import com.aldavik.working.entity.ClinicStatisticsBean
import com.aldavik.working.entity.ClinicStatsBean
import com.aldavik.working.entity.DataReviewBean
import com.aldavik.working.entity.WithdrawApplyBean
import com.aldavik.working.entity.WithdrawBean

import java.util.ArrayList

import io.reactivex.Observable

/**
 * 诊所管理相关API
 */
interface ClinicApi {

    /**
     * 获取诊所统计数据总览
     */
    fun getClinicStats(clinicId: String): Observable<HttpResult<ClinicStatsBean>>

    /**
     * 获取诊所信息
     */
    fun getClinicInfo(clinicId: String): Observable<HttpResult<ClinicInfoBean>>

    /**
     * 获取诊所配置信息
     */
    fun getClinicConfig(clinicId: String): Observable<HttpResult<ClinicConfigInfo>>

    /**
     * 保存诊所配置信息（挂号相关设置），未传入的项为null
     */
    fun saveClinicConfig(registerSwitch: Boolean? = null, registerPushSwitch: Boolean? = null,
                         registerDisturbSwitch: Boolean? = null,
                         registerAdvanceTime: Int? = null, registerDisturbEndTime: String? = null,
                         registerDisturbStartTime: String? = null, registerTimeScope: String? = null): Observable<HttpResult<Any>>

    /**
     * 提交提现申请
     */
    fun submitWithdraw(): Observable<HttpResult<String>>

    /**
     * 同步所有诊所信息
     */
    fun syncClinic(): Observable<HttpResult<Any>>

    /**
     * Fetches the data review for the span from startTime to endTime; the signature fixes neither
     * the unit of these Long values nor their order.
     */
    fun getDataReview(startTime: Long, endTime: Long): Observable<HttpResult<DataReviewBean>>

    /**
     * Returns the same DataReviewBean type as getDataReview but takes no range, so the caller does
     * not set the period covered.
     */
    fun getLatestDataReview(): Observable<HttpResult<DataReviewBean>>

    /**
     * type is a bare Int with no enum or default here, and the result type differs from the
     * ClinicStatsBean that getClinicStats returns for a clinicId.
     */
    fun getClinicStatistics(type: Int): Observable<HttpResult<ClinicStatisticsBean>>

    /**
     * 保存诊所标签
     * @param labelStr 诊所标签，用逗号分隔
     */
    fun saveClinicLabel(labelStr: String): Observable<HttpResult<Any>>

    /**
     * 删除单个标签
     */
    fun deleteClinicLabel(label: String): Observable<HttpResult<Any>>

    /**
     * Emits a single Int count inside HttpResult; no message type or filter is passed.
     */
    fun getUnreadCount(): Observable<HttpResult<Int>>

    /**
     * Emits the link as a plain String inside HttpResult.
     */
    fun getClinicLink(): Observable<HttpResult<String>>

    /**
     * 获取预约总数与分页信息
     * @param pageNo 查询第N页
     * @param pageSize 每页结果数
     */
    fun getAppointmentPage(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<ClinicAppointmentBean>>>

    /**
     * 获取宣传工具
     */
    fun getPropagandaTools(): Observable<HttpResult<ArrayList<ClinicPropagandaToolsBean>>>

    /**
     * 获取诊所完善度
     */
    fun getPerfectRate(): Observable<HttpResult<ClinicPerfectRateBean>>

    /**
     * 获取提现申请账户信息
     */
    fun getAccount(): Observable<HttpResult<AccountBean>>

    /**
     * 获取收支列表
     */
    fun getAccountRecords(): Observable<HttpResult<ArrayList<AccountRecordBean>>>

    /**
     * 获取个人提现申请列表
     */
    fun getWithdrawPage(pageNo: Int, pageSize: Int): Observable<HttpResult<ArrayList<WithdrawBean>>>

    /**
     * 获取申请提现页面
     */
    fun getWithdrawApply(): Observable<HttpResult<WithdrawApplyBean>>

    /**
     * 获取提现记录
     */
    fun getWithdraw(id: Int): Observable<HttpResult<WithdrawBean>>

    /**
     * 获取提现记录收据
     */
    fun getWithdrawReceipt(id: Int): Observable<HttpResult<String>>

    /**
     * 获取银行卡绑定状态
     */
    fun getBankBindStatus(): Observable<HttpResult<BankBindStatus>>

    /**
     * 获取账户收支明细
     */
    fun getAccountRecordGroups(pageNo: Int, pageSize: Int): Observable<HttpResult<ArrayList<AccountRecordGroupBean>>>

    /**
     * 修改诊所头像
     * @param avatarUrl 图片地址
     */
    fun updateAvatar(avatarUrl: String): Observable<HttpResult<Any>>

    /**
     * 保存新的自定义设置
     */
    fun saveCustomSettings(settingList: List<ClinicCustomSettingBean>): Observable<HttpResult<Any>>
    /**
     * Returns the same ClinicCustomSettingBean type that saveCustomSettings accepts, so a fetched
     * list can be edited and passed back to be saved.
     */
    fun getCustomSettings(): Observable<HttpResult<ArrayList<ClinicCustomSettingBean>>>
}
