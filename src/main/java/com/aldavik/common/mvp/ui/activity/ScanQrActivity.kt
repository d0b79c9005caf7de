/*
 * Asks for camera permission when the screen starts, then opens the zxing CaptureActivity for a
 * result and routes the scanned text it returns. If permission is refused, a dialog offers to open
 * the app settings or to close this screen. The result is read from the "res" extra and parsed as
 * JSON. A "head" key sends it to ScanResFormatActivity, or just closes the screen when the head is
 * "1". A non-empty "deviceSN" opens device detail, and anything else, including text that isn't
 * JSON, goes to ScanResultActivity. Every branch of handleScanResult finishes this activity.
 */
package com.aldavik.common.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.presenter.ProfilePresenter
import app.router.DeviceRoutes
import app.util.AppUtils
import app.util.LogUtils2
import com.google.zxing.client.android.CaptureActivity
import com.aldavik.common.CommonActivity
import com.aldavik.common.R
import feed.MessageContracts
import org.jetbrains.anko.internals.AnkoInternals
import com.trello.rxlifecycle3.LifecycleTransformer
import org.json.JSONObject
import permission.PermissionRequester

/**
 *二维码扫码
 */
class ScanQrActivity : CommonActivity<ProfilePresenter>(), MessageContracts.MessageView {

    override fun createPresenter(): ProfilePresenter {
        return ProfilePresenter(this)
    }

    /**
     * Ties startActivityForResult in onCameraPermissionResult to the check in onActivityResult;
     * results with other codes are not routed.
     */
    private val scanRequestCode = 800

    override fun getLayoutId(): Int {
        return R.layout.common_activity_scan_qr
    }

    override fun initViews() {

    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // The permission answer arrives asynchronously, so the scanner opens only after the camera
        // grant and never before.
        PermissionRequester(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { grand: Boolean -> onCameraPermissionResult(grand) }
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    private fun onCameraPermissionResult(grand: Boolean) {
        if (grand) {
            val intent = Intent(this, CaptureActivity::class.java)
            startActivityForResult(intent, scanRequestCode)
        } else {
            // A refusal shows a dialog instead of finishing at once, so the user can still enable
            // the camera in settings.
            showCameraPermissionDialog()
        }
    }

    private fun showCameraPermissionDialog() {
        AlertDialog.Builder(this).setTitle("权限申请")
            .setMessage("请在设置中开启相机权限")
            .setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                onPermissionDialogConfirm(
                    dialog,
                    which
                )
            }
            .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                onPermissionDialogCancel(
                    dialog,
                    which
                )
            }
            .show()
    }

    private fun onPermissionDialogConfirm(dialog: DialogInterface?, which: Int) {
        // This activity is not finished here, so it stays open behind the settings screen.
        AppUtils.openAppDetailsSettings()
    }

    private fun onPermissionDialogCancel(dialog: DialogInterface?, which: Int) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent closes this activity whatever the request code, so no scan is routed.
        if (data == null) {
            finish()
            return
        }
        if (requestCode == scanRequestCode) {
            // The capture screen returns its decoded text under the "res" key.
            val scanRes = data.getStringExtra("res")
            LogUtils2.logger.debug("二维码扫描结果：$scanRes")
            handleScanResult(scanRes!!)
        }
    }

    /**
     * The checks run in a fixed order: head, then deviceSN, then the plain result page. A payload
     * holding both keys is routed by head.
     */
    private fun handleScanResult(scanRes: String) {
        try {
            // Text that is not JSON makes this constructor throw. The catch only logs it and
            // control falls through to openScanResult, so plain text or a URL ends up on the
            // result page.
            val jObj = JSONObject(scanRes)
            if (jObj.has("head")) {
                val type = jObj.optString("head")
                // Only head "1" closes without opening another screen; any other head value, even
                // empty, goes to the format page with the whole raw string.
                if ("1" == type) {
                    LogUtils2.logger.debug("二维码扫描结果：跳转卫健委")
                    finish()
                } else {
                    //进入扫码结果格式化页
                    AnkoInternals.internalStartActivity(this, ScanResFormatActivity::class.java,
                        arrayOf(Pair("scan_res", scanRes)))
                    finish()
                }
                return
            }
            if (jObj.has("deviceSN")) {
                val deviceCode = jObj.optString("deviceSN")
                // An empty deviceSN skips device routing and falls through, so {"deviceSN":""} is
                // shown as plain text.
                if (!deviceCode.isNullOrEmpty()) {
                    // A missing "type" key gives an empty string from optString, and that empty
                    // string is passed on as the version.
                    val version = jObj.optString("type")
                    DeviceRoutes.DeviceDetailRoutes.openDeviceDetail(version, deviceCode, 2, true)
                    finish()
                    return
                }
            }
        } catch (e: Exception) {
            LogUtils2.logger.error("二维码扫描结果：" + e.message)
        }
        openScanResult(scanRes)
    }

    private fun openScanResult(data: String) {
        AnkoInternals.internalStartActivity(this,
            ScanResultActivity::class.java,
            arrayOf(Pair("scan_res", data)))
        finish()
    }

}
