/*
 * Handles the payment result sent from H5. It parses the JSON into JsNativeBean<JnPaymentResBean>,
 * then posts EventBus events, routes to H5 pages and closes the calling page. When isWxMiniPay is
 * true, the work goes to dispatchPaymentResult and the main path is skipped. Otherwise a
 * successful payment posts PayEvent(0) plus a JNPaymentEvent, and virtual or physical orders open
 * the orders page.
 */
package app.bridge.actions

import android.util.Log
import app.navigation.H5Router
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.event.JNPaymentEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.js.entity.JnPaymentResBean

class JsPaymentResultAction : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        if (json.isNullOrEmpty()) {
            callBack?.showToast("订单支付结果返回参数错误")
            return null
        }
        Log.d("JsPaymentResultAction", "js call native 支付成功 JSON：$json")
        // The TypeToken subclass keeps the generic JnPaymentResBean argument; fromJson with a
        // plain Class would lose the type of data.
        val paymentResultBean =
            Gson().fromJson<JsNativeBean<JnPaymentResBean>>(json, PaymentResultTypeToken().type)
        //提供给Native的小程序支付回调处理
        if (paymentResultBean.data?.isWxMiniPay == true) {
            dispatchPaymentResult(json,paymentResultBean)
            callBack?.closePage()
            return null
        }

        //只要支付成功就发送JS消息给H5组件
        if (paymentResultBean.data?.isPaySuccess == true) {
            org.greenrobot.eventbus.EventBus.getDefault().post(PayEvent(0, "购买成功"))
            // String replace changes every occurrence, so "paymentResult" anywhere in the payload
            // becomes "onPaymentResult" in the JSON forwarded to H5.
            val jsonJNNative = json.replace("paymentResult", "onPaymentResult")
            Log.d("JsPaymentResultAction", "js call native 支付成功 回调H5 JSON：$jsonJNNative")
            org.greenrobot.eventbus.EventBus.getDefault().post(JNPaymentEvent(jsonJNNative))
        }
        // This runs whether or not the payment succeeded, and both order kinds open the same
        // orders page.
        if (paymentResultBean.data?.isVirtualOrder == true) {
            H5Router.openMyOrders()
        } else if (paymentResultBean.data?.isPhysicalOrder == true) {
            H5Router.openMyOrders()
        }
        callBack?.closePage()


        return null
    }

    private class PaymentResultTypeToken :
        TypeToken<JsNativeBean<JnPaymentResBean>>()

    override fun clear() {}

    private fun dispatchPaymentResult(
        json: String,
        paymentResultBean: JsNativeBean<JnPaymentResBean>
    ) {
        //只要支付成功就发送JS消息给H5组件
        if (paymentResultBean.data?.isPaySuccess == true) {
            // bizType 5 posts PayEvent(2) and opens result page 1, and bizType 6 posts PayEvent(3)
            // and opens result page 2; any other value posts only the JNPaymentEvent below.
            if (paymentResultBean.data?.bizType == 5) {
                //开通
                org.greenrobot.eventbus.EventBus.getDefault().post(PayEvent(2, "开通成功"))
                H5Router.openOpenResult(1)
            }
            if (paymentResultBean.data?.bizType == 6) {
                //续费
                org.greenrobot.eventbus.EventBus.getDefault().post(PayEvent(3, "续费成功"))
                H5Router.openOpenResult(2)
            }
            val jsonJNNative = json.replace("paymentResult", "onPaymentResult")
            Log.d("JsPaymentResultAction", "js call native 支付成功 回调H5 JSON：$jsonJNNative")
            org.greenrobot.eventbus.EventBus.getDefault().post(JNPaymentEvent(jsonJNNative))
        } else {
            if (paymentResultBean.data?.isVirtualOrder == true) {
                H5Router.openMyOrders()
            } else if (paymentResultBean.data?.isPhysicalOrder == true) {
                H5Router.openMyOrders()
            }
        }
    }
}
