/*
 * Takes the raw scanned JSON from ScanQrActivity under "scan_res" and acts on it by its "head"
 * value, handling only "2". For that head, "body" holds a coupon code, which is checked by two
 * StoreGuard guards in turn before the write-off screen opens for it. Either guard can stop the
 * flow, and its listener then finishes this activity.
 */
package com.aldavik.common.mvp.ui.activity

import android.content.pm.ActivityInfo
import android.os.Build
import app.presenter.ListPresenter
import app.router.ClinicRoutes
import com.aldavik.common.CommonActivity
import com.aldavik.common.R
import feed.SearchContracts
import com.trello.rxlifecycle3.LifecycleTransformer
import org.json.JSONObject
import ui.dialog.StoreGuard

/**
 *扫码结果之格式化页面
 */
class ScanResFormatActivity : CommonActivity<ListPresenter>(), SearchContracts.SearchView2 {

    override fun createPresenter(): ListPresenter {
        return ListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_scan_res_format
    }

    override fun initViews() {
        // Portrait is forced only below API 26; newer devices keep the default orientation.
        if (Build.VERSION.SDK_INT < 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun initData() {
        val scanResult = intent.getStringExtra("scan_res")
        if (scanResult.isNullOrEmpty()) {
            finish()
            return
        }
        val jObj = JSONObject(scanResult)
        val type = jObj.optString("head")
        // A missing or blank head leaves the activity open without acting.
        if (!type.isNullOrBlank()) {
            when (type) {
                "2" -> {
                    //优惠券
                    redeemCoupon(jObj.optString("body"))
                }

                else -> {}
            }
        }
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    private fun redeemCoupon(coupon: String?) {
        if (!coupon.isNullOrBlank()) {
            // optString returns the text of "body" whether it was a nested object or a JSON
            // string, so either form parses here. For example, {"couponCode":"A1"} gives the code
            // A1.
            val jObj = JSONObject(coupon)
            val couponCode = jObj.optString("couponCode")
            if (couponCode.isNullOrBlank()) {
                finish()
                return
            }
            // The clinic guard runs before the wallet guard, and the write-off opens only when
            // both return false. A true result returns at once, leaving the finish to that guard's
            // onAction.
            if (StoreGuard.checkClinic(supportFragmentManager, object : StoreGuard.ActionListener {
                    override fun onAction() {
                        finish()
                    }
                })
            ) {
                return
            }
            if (StoreGuard.checkWalletOpen(this, object : StoreGuard.ActionListener {
                    override fun onAction() {
                        finish()
                    }
                })
            ) {
                return
            }
            ClinicRoutes.openWriteOff(couponCode)
            finish()
        }
    }

}
