/*
 * Receives WeChat callbacks. It logs the error code and order id of invoice-authorization
 * responses and hands every response to the parent WXCallbackActivity.
 */
package cn.welvivex.cjyl.wxapi

import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity

import app.util.LogUtils2

/**
 * 微信分享相关回调Activity
 */
class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // This is an exact class comparison, so a subclass of WXInvoiceAuthInsert.Resp would not
        // be logged.
        if (baseResp.javaClass == WXInvoiceAuthInsert.Resp::class.java) {
            val enterResp = baseResp as WXInvoiceAuthInsert.Resp
            var message = "errcode:" + enterResp.errCode + " wxorderid:" + enterResp.wxOrderId
            LogUtils2.log(message)
        }
        super.onResp(baseResp)
    }
}
