/*
 * Declares refreshing the user and logging out, with callbacks for a nickname update and a loaded
 * UserBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean

class UserProfileContract {
    interface View2:BaseView{
        fun onNicknameUpdated(success:Boolean, nickName:String?)
        fun onUserLoaded(
            success:Boolean,
            user: UserBean?
        )
    }
    interface Presenter{
        fun refreshUser()
        fun logout()
    }
}
