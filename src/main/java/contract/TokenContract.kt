/*
 * The presenter loads, requests, refreshes, revokes and binds tokens. The view receives the token,
 * the refresh result, an expiry code and the user.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.UserBean
import com.nirvana.prd.sms.auth.Tokens

/**
 * Token
 */
object TokenContract {
    interface TokenView : BaseView {
        fun showToken(success: Boolean, token: Tokens?)
        fun onTokenRefresh(success: Boolean)
        fun onTokenExpire(code: Int)
        /**
         * Unlike the other view callbacks, this one supplies a value: a non-null token string.
         */
        fun getToken(): String
        fun showTokenUser(user: UserBean?)
    }

    interface TokenPresenter {

        fun loadToken()
        fun requestToken(token: String,tokenSecret: String,bindMsg: String)
        fun refreshToken(token: String, tokenSecret: String, refreshTokenSecret: String)
        fun revokeToken(token: String)
        fun bindToken(bindMsg: String)
    }
}
