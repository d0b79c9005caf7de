/*
 * Declares loading withdrawals by a nullable id and setting a refresh flag. The callbacks report a
 * status change at a list position and a loaded list.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.WithdrawBean
import java.util.ArrayList

class WithdrawRecordContract {
    interface View2:BaseView{
        fun onWithdrawStatusChanged(success:Boolean, pos:Int, msg:String?)
        fun onWithdrawsLoaded(success:Boolean, refresh:Boolean,
                              beans:ArrayList<WithdrawBean>?)
    }
    interface Presenter{
        fun loadWithdraws(id: Int?)
        fun setRefreshing(refresh: Boolean)
    }
}
