/*
 * Declares two parameterless requests, one that submits a withdrawal and one that loads withdrawal
 * info. The callbacks report a result message and a nullable WithdrawApplyBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.WithdrawApplyBean

class WithdrawApplyContract {
    interface View2:BaseView{
        fun onWithdrawResult(success:Boolean, msg:String?)
        fun onWithdrawApplied(
            success:Boolean,
            data: WithdrawApplyBean?
        )
    }
    interface Presenter{
        fun submitWithdraw()
        fun loadWithdrawInfo()
    }
}
