/*
 * Declares the view and presenter pair for binding and unbinding an account.
 */
package contract

import base.mvp.BaseView

/**
 * 绑定登录账号
 */
object AccountContract {
    interface AccountView : BaseView {

    }

    interface AccountPresenter {
        fun bindAccount(type: String)

        fun unbindAccount()
    }
}
