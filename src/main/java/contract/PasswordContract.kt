/*
 * The presenter changes the password, and the view receives a success flag.
 */
package contract

import base.mvp.BaseView

/**
 * 修改密码
 */
object PasswordContract {
    interface PasswordView : BaseView {
        fun onPasswordChanged(success: Boolean)
    }

    interface PasswordPresenter {
        fun changePassword(password: String)
    }
}
