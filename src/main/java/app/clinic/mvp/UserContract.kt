/*
 * Declares requests for an SMS code for a phone number and for logout. The callbacks report the
 * SMS result with a message, a loaded user and the logout result.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean

class UserContract {
    interface View2:BaseView{
        fun onSmsSent(success:Boolean, msg:String?)
        fun onUserLoaded(success:Boolean, user:UserBean?)
        fun onLogoutResult(success:Boolean)
    }
    interface Presenter{
        fun requestSmsCode(phone:String)
        fun logout()
    }
}
