/*
 * Turns the JSON text from the web cashier into a WeChat PayReq and sends it through the WeChat
 * Open SDK, stopping with a toast when WeChat is not installed.
 */
package pay

import android.app.Activity
import app.util.ToastUtils2
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * 微信支付：H5 收银台传来的 JSON（appid、partnerid、prepayid、package、noncestr、timestamp、sign）转成 PayReq 发给微信
 */
object WXUtils {
    fun startWxPay(activity: Activity, params: String) {
        // JSONObject throws JSONException on text that is not a JSON object; optString below
        // yields an empty string for any missing key.
        val json = JSONObject(params)
        val appId = json.optString("appid")
        val api = WXAPIFactory.createWXAPI(activity, appId)
        if (!api.isWXAppInstalled) {
            ToastUtils2.showToast("检查到您手机没有安装微信")
            return
        }
        api.registerApp(appId)
        val req = PayReq()
        req.appId = appId
        req.partnerId = json.optString("partnerid")
        req.prepayId = json.optString("prepayid")
        req.packageValue = json.optString("package")
        req.nonceStr = json.optString("noncestr")
        req.timeStamp = json.optString("timestamp")
        req.sign = json.optString("sign")
        api.sendReq(req)
    }
}
