/*
 * The presenter loads and saves the profile. The view receives a status code, account data and a
 * non-null user.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.AccountBean

/**
 * 医生资料
 */
object ProfileContract {
    interface ProfileView: BaseView {
        fun showProfileStatus(success: Boolean, status: Int)
        fun showAccount(success: Boolean, userInfo: AccountBean?)
        fun showProfile(user: UserBean)
    }

    interface ProfilePresenter {
        fun loadProfile()
        fun saveProfile()
    }
}
