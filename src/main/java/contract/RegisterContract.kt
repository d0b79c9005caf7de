/*
 * The presenter registers with mostly nullable fields plus a user type and a non-null android
 * string, and the view receives the resulting user or null.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean

/**
 * 注册
 */
object RegisterContract {
    interface RegisterView : BaseView {
        fun showRegisterResult(user: UserBean?)
    }

    interface RegisterPresenter {
        fun register(
            account: String?,
            pwd: String?,
            code: String?,
            nickname: String?,
            inviteCode: String?,
            userType: Int,
            android: String
        )
    }
}
