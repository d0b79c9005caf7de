/*
 * Declares the user account calls: ad lists, WeChat, SMS and token login, phone binding, profile,
 * feedback, patient paging, business event reporting and logout, each returning an RxJava
 * Observable of HttpResult. Every login-style call, including bindMobile and getUserInfo, yields a
 * UserBean.
 */
package app.api2

import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.ClinicRankBean
import com.aldavik.common.entity.FeedbackTypeBean
import com.aldavik.common.entity.SmsTokenBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.res.PatientListResBean
import io.reactivex.Observable
import org.json.JSONException

/**
 * In wechatLogin only unionid is non-null and sex is a plain Int, so callers must always supply
 * those two. bindMobile and loginBySms both take an smsToken along with the code; getSmsToken is
 * the only call that returns an SmsTokenBean. reportBizEvent and checkBizStatus share the bizId
 * and bizType pair but return different result types.
 */
interface UserApi {

    /**
     * 获取广告列表
     */
    fun getAds(type: Int): Observable<HttpResult<List<AdBean>>>

    /**
     * 登录
     */
    fun wechatLogin(
        city: String?,
        country: String?,
        headimgurl: String?,
        nickname: String?,
        province: String?,
        sex: Int,
        unionid: String
    ): Observable<HttpResult<UserBean>>

    /**
     * 通知业务曝光
     */
    fun reportBizEvent(bizId: String, bizType: Int): Observable<HttpResult<Any>>

    /**
     * 获取短信凭证
     */
    fun getSmsToken(sceneCode: String): Observable<HttpResult<SmsTokenBean>>

    /**
     * 获取用户反馈类型列表
     */
    fun getFeedbackTypes(): Observable<HttpResult<List<FeedbackTypeBean>>>

    /**
     * Takes no arguments and returns a single ClinicRankBean.
     */
    fun getClinicRank(): Observable<HttpResult<ClinicRankBean>>

    /**
     * 获取患者列表
     */
    @Throws(JSONException::class)
    fun getPatientList(pageNo: Int, pageSize: Int): Observable<HttpResult<PatientListResBean>>

    /**
     * 绑定手机号
     */
    fun bindMobile(
        smsToken: String,
        mobile: String,
        unionId: String,
        verifyCode: String
    ): Observable<HttpResult<UserBean>>

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Observable<HttpResult<UserBean>>

    /**
     * token重新登陆
     */
    @Throws(JSONException::class)
    fun loginByToken(token: String, outId: String): Observable<HttpResult<UserBean>>

    /**
     * 提交用户反馈
     */
    fun submitFeedback(
        typeCode: Int,
        content: String?,
        list: List<String>?
    ): Observable<HttpResult<Any>>

    /**
     * 用户登出
     */
    fun logout(): Observable<HttpResult<Any>>

    /**
     * 检查业务状态
     */
    fun checkBizStatus(bizId: String, bizType: Int): Observable<HttpResult<EmptyDataRes>>

    /**
     * 短信登录
     */
    fun loginBySms(mobile: String, verifyCode: String, smsToken: String): Observable<HttpResult<UserBean>>

    /**
     * 发送短信
     */
    fun sendSmsCode(mobile: String): Observable<HttpResult<Any>>


}
