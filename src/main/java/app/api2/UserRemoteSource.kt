/*
 * Each method posts a JSON body to one userService endpoint and applies io_main. SMS login, phone
 * binding, WeChat login, token login and getUserInfo also attach doOnNext hooks that store the
 * returned UserBean through AppPrefs using the companion helpers. These saves happen only when the
 * Observable is subscribed and data is non-null. Most hooks sit before compose and run on the io
 * thread; getUserInfo's hook sits after compose and runs on the main thread.
 */
package app.api2

import app.navigation.AppPrefs
import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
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
import org.json.JSONObject
import services.ServiceLocator

/**
 * 用户相关 API 实现（委托 UserService）。
 * 登录、绑定手机号及获取用户信息接口会保存返回的用户信息。
 */
class UserRemoteSource : JsonRequestBuilder(), UserApi {

    override fun sendSmsCode(mobile: String): Observable<HttpResult<Any>> {
        val params = JSONObject().apply { put("mobile", mobile) }
        return ServiceLocator.userService()!!.sendVerifyCode(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    override fun loginBySms(mobile: String, verifyCode: String, smsToken: String): Observable<HttpResult<UserBean>> {
        val params = JSONObject().apply {
            put("mobile", mobile)
            put("verifyCode", verifyCode)
            put("smsToken", smsToken)
        }
        // doOnNext comes before compose, so the save runs on the io scheduler before the result
        // reaches the main thread.
        return ServiceLocator.userService()!!.login(getRequestBody(params))
            .doOnNext { result -> saveUserOnLogin(result) }
            .compose(RxSchedulers.io_main())
    }

    override fun bindMobile(smsToken: String, mobile: String, unionId: String, verifyCode: String): Observable<HttpResult<UserBean>> {
        val params = JSONObject().apply {
            put("smsToken", smsToken)
            put("mobile", mobile)
            put("unionId", unionId)
            put("verifyCode", verifyCode)
        }
        return ServiceLocator.userService()!!.bindWxUser(getRequestBody(params))
            .doOnNext { result -> saveUserOnBind(result) }
            .compose(RxSchedulers.io_main())
    }

    override fun wechatLogin(city: String?, country: String?, headimgurl: String?, nickname: String?, province: String?, sex: Int, unionid: String): Observable<HttpResult<UserBean>> {
        val wxUserForm = JSONObject().apply {
            put("city", city)
            put("country", country)
            put("headimgurl", headimgurl)
            put("nickname", nickname)
            put("province", province)
            put("sex", sex)
            put("unionid", unionid)
        }
        // unionid goes in twice: at the top level and inside wxUserForm. Null profile fields are
        // dropped from the nested object by put.
        val params = JSONObject().apply {
            put("unionid", unionid)
            put("wxUserForm", wxUserForm)
        }
        // The user is stored only when the returned UserBean has a non-blank mobile, so an account
        // with no phone number attached is not saved.
        return ServiceLocator.userService()!!.wxLogin(getRequestBody(params))
            .doOnNext { result -> saveUserIfMobileValid(result) }
            .compose(RxSchedulers.io_main())
    }

    override fun submitFeedback(typeCode: Int, content: String?, list: List<String>?): Observable<HttpResult<Any>> {
        val params = JSONObject().apply {
            put("code", typeCode)
            // A null content becomes "", so the key is always present, unlike the null fields
            // elsewhere, which put drops.
            put("content", content ?: "")
            if (!list.isNullOrEmpty()) {
                // 去掉 List.toString() 两端的方括号
                put("pic", list.toString().substring(1, list.toString().length - 1))
            } else {
                // A null or empty list still sends pic, as an empty string.
                put("pic", "")
            }
        }
        return ServiceLocator.userService()!!.saveFeedback(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    override fun reportBizEvent(bizId: String, bizType: Int): Observable<HttpResult<Any>> {
        val params = JSONObject().apply {
            put("bizId", bizId)
            put("bizType", bizType)
        }
        return ServiceLocator.userService()!!.saveCollect(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    override fun checkBizStatus(bizId: String, bizType: Int): Observable<HttpResult<EmptyDataRes>> {
        val params = JSONObject().apply {
            put("bizId", bizId)
            put("bizType", bizType)
        }
        // The body is the same as in reportBizEvent, but it is posted to savePraise and the
        // response is typed as EmptyDataRes.
        return ServiceLocator.userService()!!.savePraise(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    @Throws(JSONException::class)
    override fun getPatientList(pageNo: Int, pageSize: Int): Observable<HttpResult<PatientListResBean>> {
        val params = JSONObject().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }
        return ServiceLocator.userService()!!.getMyPatientList(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    override fun logout(): Observable<HttpResult<Any>> {
        // The request body is an empty JSON object, and nothing here changes AppPrefs.
        return ServiceLocator.userService()!!.logout(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun getFeedbackTypes(): Observable<HttpResult<List<FeedbackTypeBean>>> {
        return ServiceLocator.userService()!!.getFeedback(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun getClinicRank(): Observable<HttpResult<ClinicRankBean>> {
        return ServiceLocator.userService()!!.getClinicRank(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    @Throws(JSONException::class)
    override fun loginByToken(token: String, outId: String): Observable<HttpResult<UserBean>> {
        val params = JSONObject().apply {
            put("accessToken", token)
            put("outId", outId)
        }
        // This shares the login endpoint with loginBySms but sends accessToken and outId in place
        // of the SMS credentials.
        return ServiceLocator.userService()!!.login(getRequestBody(params))
            .doOnNext { result -> saveUserInfo(result) }
            .compose(RxSchedulers.io_main())
    }

    override fun getAds(type: Int): Observable<HttpResult<List<AdBean>>> {
        val params = JSONObject().apply { put("type", type) }
        return ServiceLocator.userService()!!.getOperationList(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    override fun getSmsToken(sceneCode: String): Observable<HttpResult<SmsTokenBean>> {
        val params = JSONObject().apply { put("sceneCode", sceneCode) }
        return ServiceLocator.userService()!!.getSmsAuthTokens(getRequestBody(params))
            .doOnNext { result -> ignoreResult(result) }
            .compose(RxSchedulers.io_main())
    }

    override fun getUserInfo(): Observable<HttpResult<UserBean>> {
        return ServiceLocator.userService()!!.getUserInfo(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
            .doOnNext { result -> saveAndUpdateUser(result) }
    }

    /**
     * These helpers take a whole HttpResult so they can be passed straight to doOnNext. Being in
     * the companion, they need no instance.
     */
    companion object {
        fun saveUserInfo(result: HttpResult<UserBean>) {
            result.data?.let { AppPrefs.saveUserInfo(it) }
        }

        fun saveAndUpdateUser(result: HttpResult<UserBean>) {
            // Like the other save helpers, both AppPrefs calls are skipped when result.data is
            // null.
            result.data?.let {
                AppPrefs.saveUserInfo(it)
                AppPrefs.currentUser = it
            }
        }

        fun saveUserOnLogin(result: HttpResult<UserBean>) {
            result.data?.let { AppPrefs.saveUserInfo(it) }
        }

        fun saveUserOnBind(result: HttpResult<UserBean>) {
            result.data?.let { AppPrefs.saveUserInfo(it) }
        }

        // 仅在用户已绑定手机号时保存
        fun saveUserIfMobileValid(result: HttpResult<UserBean>) {
            val userBean = result.data
            // isNullOrBlank treats null, "" and "   " alike, so all three skip the save.
            if (userBean != null && !userBean.mobile.isNullOrBlank()) {
                result.data?.let { AppPrefs.saveUserInfo(it) }
            }
        }

        fun ignoreResult(result: HttpResult<*>) {}
    }
}
