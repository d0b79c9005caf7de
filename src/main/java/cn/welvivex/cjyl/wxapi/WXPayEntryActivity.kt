/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the intent to an IWXAPI, which
 * calls back onReq or onResp on this activity. A response of type 5 becomes a toast or a PayEvent
 * on the default EventBus, and the screen closes. Other responses go to the parent
 * WXCallbackActivity.
 */
package cn.welvivex.cjyl.wxapi

import android.content.Intent
import android.os.Bundle

import cn.welvivex.cjyl.R

import com.aldavik.common.event.PayEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity

import org.greenrobot.eventbus.EventBus

import app.util.LogUtils2
import app.util.ToastUtils2

/**
 * 微信支付回调
 */
class WXPayEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(R.layout.pay_result)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the latest callback when the
        // activity is reused.
        this.intent = intent
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        LogUtils2.log("微信支付：$req")
    }

    override fun onResp(resp: BaseResp?) {
        // A null response has nothing to report, so the screen just closes.
        if (resp == null) {
            finish()
            return
        }
        if (resp.type == 5) {
            when (resp.errCode) {
                -2 -> {
                    ToastUtils2.show("您已取消支付")
                    finish()
                }
                0 -> {
                    // Success shows no toast, and subscribers to PayEvent receive code 0 instead.
                    EventBus.getDefault().post(PayEvent(0, "支付结果"))
                    finish()
                }
                -1 -> {
                    ToastUtils2.show("支付失败")
                    finish()
                }
            }
        } else {
            super.onResp(resp)
        }
    }

}
