/*
 * Turns each clinic call into one request on the clinic service. A method puts its arguments into
 * a JSONObject, or into a JSONArray for custom settings, and hands that to the inherited
 * getRequestBody. It then calls the matching service endpoint and applies RxSchedulers.io_main()
 * to the Observable it returns. Methods without arguments still send an empty JSON object rather
 * than no body. A JSONException while filling the JSON is logged through LogUtils2, and the
 * request is sent anyway with whatever keys were put before the failure. The class holds no fields
 * of its own, and every method fetches the service from LazyServices afresh.
 */
package app.api3

import services2.LazyServices
import app.core.AppManager
import app.net.observer.RxSchedulers
import app.util.LogUtils2
import app.util.NetworkChecker
import base.mvp.JsonRequestBuilder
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
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ClinicApiImpl : JsonRequestBuilder(), ClinicApi {

    /**
     * 保存诊室配置
     */
    override fun saveClinicConfig(
        registerSwitch: Boolean?,
        registerPushSwitch: Boolean?,
        registerDisturbSwitch: Boolean?,
        registerAdvanceTime: Int?,
        registerDisturbEndTime: String?,
        registerDisturbStartTime: String?,
        registerTimeScope: String?
    ): Observable<HttpResult<Any>> {
        // Only non-null arguments become keys, so a caller can change a single setting: with
        // registerSwitch = true and the rest null, the body is {"registerSwitch":true}. The two
        // disturb times are strings sent as given, with no format check here.
        val json = JSONObject().apply {
            try {
                registerSwitch?.let {
                    put("registerSwitch", it)
                }
                registerPushSwitch?.let {
                    put("registerPushSwitch", it)
                }
                registerDisturbSwitch?.let {
                    put("registerDisturbSwitch", it)
                }
                registerAdvanceTime?.let {
                    put("registerAdvanceTime", it)
                }
                registerDisturbEndTime?.let {
                    put("registerDisturbEndTime", it)
                }
                registerDisturbStartTime?.let {
                    put("registerDisturbStartTime", it)
                }
                registerTimeScope?.let {
                    put("registerTimeScope", it)
                }
            } catch (e: JSONException) {
                // A failed put is only logged; the object keeps the keys added before it and is
                // still sent below.
                LogUtils2.logError(e.message!!)
            }
        }
        // getClinicService()!! throws NullPointerException if LazyServices returns null, and that
        // happens before any Observable exists, so the caller gets a thrown exception rather than
        // an onError.
        return LazyServices.getClinicService()!!
            .saveRegisterConfig(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 保存患者类型
     */
    override fun saveClinicLabel(labelListStr: String): Observable<HttpResult<Any>> {
        // The whole label list travels as one string under patientLabel; any separator inside it
        // is left to the caller.
        val json = JSONObject().apply {
            try {
                put("patientLabel", labelListStr)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .updatePatientLabel(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 删除患者类型
     * patientLabel
     */
    override fun deleteClinicLabel(patientLabel: String): Observable<HttpResult<Any>> {
        val json = JSONObject().apply {
            try {
                put("patientLabel", patientLabel)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        // Uses the same patientLabel key as saveClinicLabel; the two differ only in the endpoint,
        // updatePatientLabel there and savePatientLabel here.
        return LazyServices.getClinicService()!!
            .savePatientLabel(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 提交提现申请
     */
    override fun submitWithdraw(): Observable<HttpResult<String>> {
        // Empty body sent to submitWithdraw with a String result; getWithdrawApply below also
        // sends an empty body, but to applyWithdraw with a WithdrawApplyBean result.
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .submitWithdraw(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }


    /**
     * 同步诊所数据
     */
    override fun syncClinic(): Observable<HttpResult<Any>> {
        val json = JSONObject().apply {
            try {
                // channel is always the string "1", not a number, whatever the device state.
                put("channel", "1")
                // The mac and ip keys are added only when the app context is non-null; with a null
                // context the body holds just channel.
                AppManager.instance.context?.let {
                    put("macAddress", NetworkChecker.getMacAddress(it))
                    put("ip", NetworkChecker.getIpAddress(it))
                }
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .openHupoWallet(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取账户信息
     */
    override fun getAccount(): Observable<HttpResult<AccountBean>> {
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .getAccountInfo(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取未读预约消息
     */
    override fun getUnreadCount(): Observable<HttpResult<Int>> {
        // The unread count comes from getRegisterStat as a bare Int inside HttpResult.
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .getRegisterStat(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取数据回顾
     */
    override fun getDataReview(startTime: Long, endTime: Long): Observable<HttpResult<DataReviewBean>> {
        // startTime and endTime are passed through unchanged; no ordering or range check is made
        // here, so endTime < startTime reaches the server as is.
        val json = JSONObject().apply {
            try {
                put("startTime", startTime)
                put("endTime", endTime)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .getStatisticsInfoV2(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取最新数据回顾
     */
    override fun getLatestDataReview(): Observable<HttpResult<DataReviewBean>> {
        // Takes no time range, unlike getDataReview, and calls getStatisticsInfoHistory instead of
        // getStatisticsInfoV2, with the same DataReviewBean result.
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .getStatisticsInfoHistory(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取诊室统计数据
     */
    override fun getClinicStatistics(type: Int): Observable<HttpResult<ClinicStatisticsBean>> {
        // type is sent as an integer, and the values it may take are not checked here.
        val json = JSONObject().apply {
            try {
                put("type", type)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .getStatisticsInfo(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取诊室信息
     */
    override fun getClinicInfo(clinicId: String): Observable<HttpResult<ClinicInfoBean>> {
        val json = JSONObject().apply {
            try {
                put("clinicId", clinicId)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        // The clinic info is fetched through getBusinessCardInfo and typed as ClinicInfoBean.
        return LazyServices.getClinicService()!!
            .getBusinessCardInfo(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取预约表一
     */
    override fun getAppointmentPage(pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<ClinicAppointmentBean>>> {
        // pageNo and pageSize go to the server unchanged, so callers must follow the endpoint's
        // own numbering of pages.
        val json = JSONObject().apply {
            try {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .listRegisterAppointments(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取我的自定义设置列表
     */
    override fun getCustomSettings(): Observable<HttpResult<ArrayList<ClinicCustomSettingBean>>> {
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .listCustomSettings(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }


    /**
     * 修改我的自定义设置
     */
    override fun saveCustomSettings(settingList: List<ClinicCustomSettingBean>): Observable<HttpResult<Any>> {
        // The body is a top-level JSONArray with one object per setting, carrying only title and
        // switchSign; other fields of ClinicCustomSettingBean are not sent. An empty list sends
        // [].
        val jsonArray = JSONArray()
        // The try encloses the whole loop, so a JSONException stops it: with three settings and a
        // failure on the second, the array sent holds only the first.
        try {
            settingList.forEach {
                val json = JSONObject().apply {
                    put("title", it.title)
                    put("switchSign", it.switchSign)
                }
                jsonArray.put(json)
            }
        } catch (e: JSONException) {
            LogUtils2.logError(e.message!!)
        }
        // This is the one call in the class that passes a JSONArray, not a JSONObject, to
        // getRequestBody.
        return LazyServices.getClinicService()!!
            .modifyCustomSetting(getRequestBody(jsonArray))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取完美度
     */
    override fun getPerfectRate(): Observable<HttpResult<ClinicPerfectRateBean>> {
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .getPerfectRate(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取最近账户交易记录
     */
    override fun getAccountRecords(): Observable<HttpResult<ArrayList<AccountRecordBean>>> {
        // Fetches the latest records via getTopAccountRecords with no paging;
        // getAccountRecordGroups below is the paged form.
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .getTopAccountRecords(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取账户交易记录分页
     */
    override fun getAccountRecordGroups(pageNo: Int, pageSize: Int): Observable<HttpResult<ArrayList<AccountRecordGroupBean>>> {
        // Same pageNo/pageSize body as getAppointmentPage, but the result is a plain ArrayList of
        // groups rather than a ListResBean.
        val json = JSONObject().apply {
            try {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .listAccountRecords(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取银行卡绑定状态
     */
    override fun getBankBindStatus(): Observable<HttpResult<BankBindStatus>> {
        // Empty body; the status comes back from the bindBankCards endpoint typed as
        // BankBindStatus.
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .bindBankCards(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取小程序二维码
     */
    override fun getClinicLink(): Observable<HttpResult<String>> {
        // The String result comes from generateAppletQrCode and is returned without being read
        // here.
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .generateAppletQrCode(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 申请提现
     */
    override fun getWithdrawApply(): Observable<HttpResult<WithdrawApplyBean>> {
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .applyWithdraw(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 提现详情
     */
    override fun getWithdraw(id: Int): Observable<HttpResult<WithdrawBean>> {
        // id selects one withdrawal; getWithdrawReceipt below sends the same id-only body.
        val json = JSONObject().apply {
            try {
                put("id", id)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .getWithdrawInfo(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 提现回单
     */
    override fun getWithdrawReceipt(id: Int): Observable<HttpResult<String>> {
        val json = JSONObject().apply {
            try {
                put("id", id)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        // The receipt is fetched through confirmWithdraw and returned as a String.
        return LazyServices.getClinicService()!!
            .confirmWithdraw(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 提现历史
     */
    override fun getWithdrawPage(pageNo: Int, pageSize: Int): Observable<HttpResult<ArrayList<WithdrawBean>>> {
        val json = JSONObject().apply {
            try {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        // Withdrawal history uses the same two paging keys as the other paged calls and returns a
        // plain ArrayList.
        return LazyServices.getClinicService()!!
            .listWithdrawals(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取营销工具箱首页汇总
     */

    override fun getPropagandaTools(): Observable<HttpResult<ArrayList<ClinicPropagandaToolsBean>>> {
        val json = JSONObject()
        return LazyServices.getClinicService()!!
            .getPropagandaToolSummary(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }


    /**
     * 修改头像地址
     */
    override fun updateAvatar(avatarUrl: String): Observable<HttpResult<Any>> {
        val json = JSONObject().apply {
            try {
                put("avatarUrl", avatarUrl)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        // The body carries only avatarUrl, sent to saveClinicSetting; the URL is not checked here.
        return LazyServices.getClinicService()!!
            .saveClinicSetting(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取诊室配置信息
     */
    override fun getClinicConfig(clinicId: String): Observable<HttpResult<ClinicConfigInfo>> {
        val json = JSONObject().apply {
            try {
                put("clinicId", clinicId)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        // Same clinicId-only body as getClinicInfo and getClinicStats; only the endpoint and
        // result type differ.
        return LazyServices.getClinicService()!!
            .getClinicConfigInfo(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取诊室统计信息
     */
    override fun getClinicStats(clinicId: String): Observable<HttpResult<ClinicStatsBean>> {
        val json = JSONObject().apply {
            try {
                put("clinicId", clinicId)
            } catch (e: JSONException) {
                LogUtils2.logError(e.message!!)
            }
        }
        return LazyServices.getClinicService()!!
            .getClinicStats(getRequestBody(json))
            .compose(RxSchedulers.io_main())
    }

}
