/*
 * Finishes every open activity except MainActivity, then opens the withdrawal page; nothing at all
 * happens unless a callback is supplied.
 */
package app.bridge.actions

import app.router.WalletRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.blankj.utilcode.util.ActivityUtils

/**
 * 退出H5，回到提现页面
 */
class FinishActivitiesAction : JsAction {

    override fun clear() {

    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        if (callBack != null) {
            //退栈
            for (activity in ActivityUtils.getActivityList()) {
                // Activities are matched only by simple class name, so any class called
                // MainActivity survives and all others are finished.
                if (activity.javaClass.simpleName != "MainActivity") {
                    activity.finish()
                }
            }
            //打开提现页
            WalletRoutes.WithdrawalRoutes.openWithdrawal()
        }
        return null
    }
}
