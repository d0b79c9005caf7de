/*
 * Describes clinic-side HTTP endpoints as a Retrofit service. At runtime Retrofit builds an
 * implementation where every method sends a POST to the path in its annotation, using the caller's
 * OkHttp RequestBody as the body. Each call returns an RxJava Observable that runs the request
 * once subscribed and emits one HttpResult envelope, whose type parameter is the decoded payload:
 * a WithdrawBean for wallet info, for example, or an Int for the registration stat. Methods typed
 * HttpResult<Any> give the caller nothing usable beyond the envelope, so they act as commands such
 * as saving settings, labels or the register config. The interface holds no state and no method
 * calls another, so this code imposes no order on calls, and the caller alone decides what each
 * body contains. Most paths are relative and are appended to the base URL, while the two
 * statistics paths that begin with a slash resolve from the host root, so changing the base URL's
 * path prefix moves only the relative ones.
 */
package net.ellazo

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

import retrofit2.http.Body
import retrofit2.http.POST

import java.util.ArrayList

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * @Desc：ClinicApi
 */
interface ClinicApi {

    /**
     * record log
     */
    @POST("clinic/account/record/top.do")
    fun getTopAccountRecords(@Body body: RequestBody): Observable<HttpResult<ArrayList<AccountRecordBean>>>

    /**
     * 数据统计
     */
    @POST("/clinic/statistics/v2/getStatisticsInfo.do")
    fun getStatisticsInfoV2(@Body body: RequestBody): Observable<HttpResult<DataReviewBean>>

    /**
     *  获取诊所收益信息
     */
    @POST("clinic/stats.do")
    fun getClinicStats(@Body body: RequestBody): Observable<HttpResult<ClinicStatsBean>>

    /**
     *  高效的辅助接待
     */
    @POST("clc/register/list.do")
    fun listRegisterAppointments(@Body body: RequestBody): Observable<HttpResult<ListResBean<ClinicAppointmentBean>>>

    /**
     *  我的-诊所钱包
     */
    @POST("clinic/withdraw/info.do")
    fun getWithdrawInfo(@Body body: RequestBody): Observable<HttpResult<WithdrawBean>>

    /**
     *  高效的辅助接待 设置
     */
    @POST("clinic/config/register/save.do")
    fun saveRegisterConfig(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     *  我的-数据统计
     */
    @POST("clinic/statistics/getStatisticsInfo.do")
    fun getStatisticsInfo(@Body body: RequestBody): Observable<HttpResult<ClinicStatisticsBean>>

    /**
     *  我的-数据统计-绑定银行卡
     */
    @POST("clinic/wallet/bindBankCards.do")
    fun bindBankCards(@Body body: RequestBody): Observable<HttpResult<BankBindStatus>>

    /**
     * 小程序码接口  bitmap
     */
    @POST("clinic/generateAppletQRCode.do")
    fun generateAppletQrCode(@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * Posts to the label save path, which differs from updatePatientLabel only in its last
     * segment, save.do against update.do. Both take an opaque body and return HttpResult<Any>, so
     * the caller learns only what the envelope reports and must build the body content itself.
     * Nothing here ties a body to one endpoint or the other, so a caller sending an existing label
     * to save.do, or a new one to update.do, gets no check from this interface. Like the other
     * clinic calls, no request is sent until the returned Observable is subscribed.
     */
    @POST("clinic/config/patient/label/save.do")
    fun savePatientLabel(@Body body: RequestBody): Observable<HttpResult<Any>>



    /**
     * 管理点击 见到
     */
    @POST("clinic/custom/setting/modify.do")
    fun modifyCustomSetting(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取提现记录列表
     */
    @POST("clinic/withdraw/list.do")
    fun listWithdrawals(@Body body: RequestBody): Observable<HttpResult<ArrayList<WithdrawBean>>>

    /**
     * 获取账户信息
     */
    @POST("clinic/account/info.do")
    fun getAccountInfo(@Body body: RequestBody): Observable<HttpResult<AccountBean>>

    /**
     * 保存医生标签
     */
    @POST("clinic/config/patient/label/update.do")
    fun updatePatientLabel(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 确认提现
     */
    @POST("clinic/withdraw/confirm.do")
    fun confirmWithdraw(@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * 提现申请
     */
    @POST("clinic/withdraw/submit.do")
    fun submitWithdraw(@Body body: RequestBody): Observable<HttpResult<String>>


    /**
     * 数据统计旧接口
     */
    @POST("/clinic/statistics/getStatisticsInfoHistory.do")
    fun getStatisticsInfoHistory(@Body body: RequestBody): Observable<HttpResult<DataReviewBean>>

    /**
     *  我的-完善资料
     */
    @POST("clinic/perfect.do")
    fun getPerfectRate(@Body body: RequestBody): Observable<HttpResult<ClinicPerfectRateBean>>

    /**
     *  高效的辅助接待
     */
    @POST("clc/register/stat.do")
    fun getRegisterStat(@Body body: RequestBody): Observable<HttpResult<Int>>

    /**
     *  申请提现
     */
    @POST("clinic/withdraw/apply.do")
    fun applyWithdraw(@Body body: RequestBody): Observable<HttpResult<WithdrawApplyBean>>

    /**
     *  我的名片
     */
    @POST("clinic/businessCard/info.do")
    fun getBusinessCardInfo(@Body body: RequestBody): Observable<HttpResult<ClinicInfoBean>>


    /**
     *  当前账户明细
     */
    @POST("clinic/account/record/list.do")
    fun listAccountRecords(@Body body: RequestBody): Observable<HttpResult<ArrayList<AccountRecordGroupBean>>>


    /**
     *  调用到账户打开接口
     */
    @POST("clinic/wallet/hupoOpen.do")
    fun openHupoWallet(@Body body: RequestBody): Observable<HttpResult<Any>>


    /**
     *  获取诊所配置信息
     */
    @POST("clinic/config/info.do")
    fun getClinicConfigInfo(@Body body: RequestBody): Observable<HttpResult<ClinicConfigInfo>>

    /**
     *  保存诊所组软设置参数
     */
    @POST("clinic/setting.do")
    fun saveClinicSetting(@Body body: RequestBody): Observable<HttpResult<Any>>


    /**
     *  管理点开智能模型列表
     */
    @POST("propaganda/tool/queryPropagandaToolSummary.do")
    fun getPropagandaToolSummary(@Body body: RequestBody): Observable<HttpResult<ArrayList<ClinicPropagandaToolsBean>>>


    /**
     *  管理点开列表
     */
    @POST("clinic/custom/setting/list.do")
    fun listCustomSettings(@Body body: RequestBody): Observable<HttpResult<ArrayList<ClinicCustomSettingBean>>>

}
