/*
 * The presenter logs out, and the view receives a success flag.
 */
package contract

import base.mvp.BaseView

/**
 * 退出登录
 */
object LogoutContract {
    interface LogoutView : BaseView {
        fun onLogoutResult(success: Boolean)
    }

    interface LogoutPresenter {
        fun logout()
    }
}
