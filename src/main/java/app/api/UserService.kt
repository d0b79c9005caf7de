/*
 * Declares Retrofit endpoints for accounts and user-facing data: login, wxLogin, logout,
 * verification codes, profile, the AdBean operation list, patients, collect and praise, feedback,
 * clinic ranking and SMS auth tokens. Every method posts a caller-built RequestBody and returns an
 * Observable of HttpResult.
 */
package app.api

import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.ClinicRankBean
import com.aldavik.common.entity.FeedbackTypeBean
import com.aldavik.common.entity.SmsTokenBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.res.PatientListResBean

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

import okhttp3.RequestBody

interface UserService {

    /**
     * login, wxLogin, bindWxUser and getUserInfo all decode into UserBean.
     */
    @POST("user/login.do")
    fun login(@Body body: RequestBody): Observable<HttpResult<UserBean>>

    @POST("user/wxlogin.do")
    fun wxLogin(@Body body: RequestBody): Observable<HttpResult<UserBean>>

    @POST("user/logout.do")
    fun logout(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("user/bindWxUser.do")
    fun bindWxUser(@Body body: RequestBody): Observable<HttpResult<UserBean>>

    @POST("user/verifyCode/send.do")
    fun sendVerifyCode(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("user/info.do")
    fun getUserInfo(@Body body: RequestBody): Observable<HttpResult<UserBean>>

    @POST("operation/getOperationList.do")
    fun getOperationList(@Body body: RequestBody): Observable<HttpResult<List<AdBean>>>

    /**
     * Patient list decodes into PatientListResBean rather than a generic list type.
     */
    @POST("patient/getMyPatientList.do")
    fun getMyPatientList(@Body body: RequestBody): Observable<HttpResult<PatientListResBean>>

    @POST("pub/collect/save.do")
    fun saveCollect(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * savePraise decodes into EmptyDataRes, while saveCollect just above uses Any.
     */
    @POST("pub/praise/save.do")
    fun savePraise(@Body body: RequestBody): Observable<HttpResult<EmptyDataRes>>

    @POST("feedBack/getFeedback.do")
    fun getFeedback(@Body body: RequestBody): Observable<HttpResult<List<FeedbackTypeBean>>>

    @POST("feedBack/saveFeedback.do")
    fun saveFeedback(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * The path names both patient count and clinic rank, and both decode into one ClinicRankBean.
     */
    @POST("clinic/getClinicPatientCountAndClinicRank.do")
    fun getClinicRank(@Body body: RequestBody): Observable<HttpResult<ClinicRankBean>>

    //===========短信鉴权=========//
    @POST("user/getSmsAuthTokens.do")
    fun getSmsAuthTokens(@Body body: RequestBody): Observable<HttpResult<SmsTokenBean>>

}
