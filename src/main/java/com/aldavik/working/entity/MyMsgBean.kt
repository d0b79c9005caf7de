/*
 * Represents one user message and, when opened, sends the user to a screen chosen by its msgLink
 * code. For codes 3, 14, 17 and 24, target ids come from the JSON text in msgLinkData. Codes 1, 2
 * and 13 first read AppPrefs state to pick between two destinations. Code 14 fetches live info
 * over the network before opening anything, so its navigation happens after jumpActivity returns.
 */
package com.aldavik.working.entity

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.api2.LiveRemoteSource
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.net.observer.RxHttpObserver
import app.router.ClinicRoutes
import app.router.DeviceRoutes
import com.aldavik.common.entity.LiveBean
import net.ApiException
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import ui.dialog.StoreGuard

data class MyMsgBean(
    val id : String,
    val title : String,
    val content : String,
    val createTime : String,
    val msgLink : Int =0,
    val msgLinkData : String,
    var readFlag : Int
) {
    fun jumpActivity(context: Context) {
        // msgLink defaults to 0, which matches no branch, so a message without a link code, or
        // with any unlisted code, opens nothing.
        when (msgLink) {
            7 -> H5Router.openMessageList()
            3 -> {
                if (msgLinkData.isNullOrEmpty()) return
                // Malformed JSON makes the JSONObject constructor throw JSONException out of this
                // method.
                val pId = JSONObject(msgLinkData).optString("patientId")
                // optString returns "" for a missing key, so this check also covers an absent
                // patientId.
                if (pId.isNullOrEmpty()) return
                H5Router.openPlatformPage(pId)
            }
            4 -> ClinicRoutes.openMyClinic()
            5 -> H5Router.openNoticePage()
            6 -> H5Router.openTabPage(1)
            8 -> ClinicRoutes.openConsultation()
            13 -> {
                if (AppPrefs.isClinicAuth) {
                    ClinicRoutes.openMyClinic()
                } else {
                    H5Router.openShopOpening()
                }
            }
            1 -> {//开通小程序
                // Statuses are tested in the order opened, not open, arrears. Any other status
                // reaches StoreGuard, where the cast throws ClassCastException unless context is a
                // FragmentActivity.
                if (AppPrefs.wxMiniOpenStatus.isOpened) {
                    ClinicRoutes.openMyClinic()
                } else if (AppPrefs.wxMiniOpenStatus.isNotOpen) {
                    // 未开通
                    H5Router.openMiniClinicOrClinic()
                } else if (AppPrefs.wxMiniOpenStatus.isArrearage) {
                    // 欠费
                    H5Router.openMiniClinicOrClinic(true)
                } else {
                    StoreGuard.checkWxMiniOpen(context as FragmentActivity)
                }
            }
            2 -> {//添加诊所基础信息
                if (AppPrefs.isClinicInfoImproved()) {
                    ClinicRoutes.openMyClinic()
                } else {
                    H5Router.openShopProfile()
                }
            }
            14 -> {
                //直播消息
                if (msgLinkData.isBlank()) {
                    return;
                }
                val liveStreamingId = JSONObject(msgLinkData).optString("liveStreamingId")
                if (liveStreamingId.isNullOrEmpty()) return
                jumpLiveDetailsAct(liveStreamingId)
            }
            24 -> {
                if (msgLinkData.isBlank()) {
                    return;
                }
                val inspectNo = (JSONObject(msgLinkData).optString("inspectNo"))
                // optInt returns 0 for a missing itemId, which lands in the empty else. For
                // example, {"itemId":5,"inspectNo":"A1"} opens the BigTree report for A1.
                when (JSONObject(msgLinkData).optInt("itemId")) {
                    1, 2, 3, 4 -> {
                        DeviceRoutes.BloodReportRoutes.openBloodReport(inspectNo)
                    }

                    5, 6 -> {
                        DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(inspectNo)
                    }

                    else -> {

                    }
                }

            }

            23 -> {
                DeviceRoutes.ReportListRoutes.openReportList()
            }
            16 -> {//群发列表
                H5Router.openSendList()
            }

            17 -> {//订单详情
                if (msgLinkData.isBlank()) {
                    return;
                }
                // optString yields "" for a missing shopOrderId, and that value is passed on as it
                // is.
                val shopOrderId = (JSONObject(msgLinkData).optString("shopOrderId"))
                ClinicRoutes.openOrderDes(shopOrderId)
            }
        }
    }

    private fun jumpLiveDetailsAct(liveStreamingId: String?) {
        if (liveStreamingId == null || liveStreamingId.isBlank()) return
        // The request runs asynchronously, and its Disposable from onStart is not kept, so nothing
        // here can cancel it.
        LiveRemoteSource().getLiveInfo(liveStreamingId)
            .subscribe(object : RxHttpObserver<LiveBean>() {
                override fun onStart(d: Disposable) {}
                // A page opens only for a non-null body, and onError does nothing, so a failed
                // lookup leaves the user where they are.
                override fun onSuccess(body: LiveBean?) {
                    if (body != null) H5Router.openLiveDetail(
                        body.id.toString(),
                        body.liveStatus,
                        body.terminalType,
                        body.miniProgramAppId,
                        body.jumpLink
                    )
                }

                override fun onError(e: ApiException) {
                }
            })
    }
}
