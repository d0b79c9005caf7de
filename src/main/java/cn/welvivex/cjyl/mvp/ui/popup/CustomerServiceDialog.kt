/*
 * Shows a centred dialog with the platform's WeChat ID, its QR image, a close icon, a WeChat
 * customer-service button and a phone button. The WeChat ID and QR link are read from AppPrefs
 * once, when the view is set up. The phone number is read only when the phone button is tapped.
 * The phone button first asks for CALL_PHONE. A grant starts a direct call and a refusal opens a
 * prompt that leads to the app's settings, and the dialog closes once either result arrives. The
 * width is two-thirds of the screen width and the height wraps the content.
 */
package cn.welvivex.cjyl.mvp.ui.popup

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import app.navigation.AppPrefs
import app.util.AppUtils as DeviceIdentifier
import app.util.AppUtils
import app.util.ScreenUtils

import cn.welvivex.cjyl.R

import com.aldavik.common.dialog.BaseCentreDialog
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import permission.PermissionRequester

class CustomerServiceDialog : BaseCentreDialog() {

    /**
     * Despite its name, this value is used as the dialog's width. The division runs first, so a
     * 1080 px screen gives 1080 / 3 * 2 = 720, and 1081 also gives 720. Being lazy,
     * requireContext() is first called from getWidth(), when the dialog is attached.
     */
    val maxHeight by lazy { ScreenUtils.getScreenWidth(requireContext()) / 3 * 2 }

    @SuppressLint("CheckResult")
    fun dialPhone(phone: String) {
        val permissionRequester = PermissionRequester(this) // this 指代 fragment 或 activity
        // The request emits one granted flag, and the block below handles both outcomes.
        permissionRequester.request(Manifest.permission.CALL_PHONE)
            .subscribe { granted ->
                if (granted) {
                    // ACTION_CALL places the call at once instead of opening the dialer, which is
                    // why the permission check comes first.
                    val callPhoneIntent = Intent(Intent.ACTION_CALL)
                    callPhoneIntent.data = Uri.parse("tel:$phone")
                    callPhoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(callPhoneIntent)
                } else {
                    // 处理用户拒绝权限的情况，引导到设置中开启权限
                    context?.let { context ->
                        val builder = AlertDialog.Builder(context)
                        // The message names the app from AppUtils.getAppName(), and the positive
                        // button hands off to the app-details settings screen.
                        builder.setTitle("权限申请").setMessage("在 设置-应用-" + AppUtils.getAppName() + "-权限 中开启拨打电话权限，使用快速拨打电话功能")
                            .setPositiveButton("确定") { _, _ ->
                                DeviceIdentifier.openAppDetailsSettings(
                                )
                            }
                            .setNegativeButton("取消", null).show()
                    }
                }
                // This runs after both branches. On a refusal, the settings prompt is built on the
                // captured context and stays open after this dialog closes.
                dismiss()
            }
    }

    /**
     * A tap outside the dialog closes it.
     */
    override fun isCancelableOnTouchOutside(): Boolean = true
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Returns the two-thirds screen width computed in maxHeight.
     */
    override fun getWidth(): Int {
        return maxHeight
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_customer_service
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both values are read only here, so later changes to the prefs show only in a newly
        // created dialog.
        val wxNum = AppPrefs.platformWechat
        val wxQr = AppPrefs.platformQr
        requireView().findViewById<TextView>(R.id.dialog_customer_service_wx).text = "微信号：$wxNum"
        // The QR load is skipped when the fragment has no context at this point.
        context?.let {
            Glide.with(it)
                .load(wxQr)
                .into(requireView().findViewById<ImageView>(R.id.dialog_customer_service_qr))
        }
        requireView().findViewById<ImageView>(R.id.dialog_customer_service_x).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.dialog_customer_service_wx_copy)
            .setOnClickListener {
                // A new API object is created on each tap.
                val wxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER")
                // The chat request is sent only when the installed WeChat reports a supported API
                // level at or above this threshold. Otherwise the tap does nothing and the dialog
                // stays open.
                if (wxapi.wxAppSupportAPI >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "CORP_ID_PLACEHOLDER"//企业ID
                    req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"//开发者设置的客服URL
                    wxapi.sendReq(req)
                }
            }

        requireView().findViewById<Button>(R.id.dialog_customer_service_phone).setOnClickListener {
            // The number is read from prefs at tap time. The call or the settings prompt comes
            // from the permission result, and the dialog closes after it.
            dialPhone(AppPrefs.platformTel)
        }
    }

}
