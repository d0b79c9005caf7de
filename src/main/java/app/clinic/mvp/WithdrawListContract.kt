/*
 * Declares paged withdrawal loading by pageCount, with a single callback that receives a nullable
 * WithdrawBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.WithdrawBean

class WithdrawListContract {
    interface View2:BaseView{
        fun onWithdrawBeanLoaded(success:Boolean, data:WithdrawBean?)
    }
    interface Presenter{
        fun loadWithdrawPage(pageCount:Int)
    }
}
