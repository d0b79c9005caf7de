/*
 * Groups a View2 callback interface, which extends BaseView and receives each account result as a
 * success flag plus a nullable payload, with a Presenter that declares two parameterless load
 * requests.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.entity.AccountRecordBean
import com.aldavik.working.entity.BankBindStatus
import java.util.ArrayList

class AccountContract {
    interface View2:BaseView{
        fun onAccountLoaded(success:Boolean, bean:AccountBean?)
        fun onAccountRecordsLoaded(success:Boolean,
                                   list:ArrayList<AccountRecordBean>?)
        fun onBankBindStatusLoaded(success:Boolean,
                                   status: BankBindStatus?)
    }
    interface Presenter{
        fun loadAccount()
        fun loadBankBindStatus()
    }
}
