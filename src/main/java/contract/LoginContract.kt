/*
 * Lists the ways a presenter can log in: by account, by code, by password, or by token with app
 * credentials, user type and an android string. It also fetches config. The view gets the login
 * status, a success flag and the signed-in user.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean
import org.json.JSONException

/**
 * 登录
 */
object LoginContract {
    interface LoginView : BaseView {
        fun onLoginStatus(success: Boolean)
        fun onLoginSuccess(success: Boolean)
        fun showLoginUser(user: UserBean?)
    }

    interface LoginPresenter {
        fun loginByAccount(account: String)
        fun loginByCode(account: String, code: Boolean)
        /**
         * Implementations may throw JSONException, so callers must catch it.
         */
        @Throws(JSONException::class)
        fun loginByPassword(account: String, pwd: String)
        fun getConfig()
        fun loginWithToken(
            token: String?,
            tokenSecret: String?,
            bindMsg: String?,
            appId: String?,
            appSecret: String?,
            userType: Int,
            android: String
        )
    }
}
