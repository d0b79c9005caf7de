/*
 * Maps page-name strings to navigation. Names in the supported set go through RouteNavigator with
 * their params and request code, the register agreement name opens an H5 page, and any other name
 * is refused.
 */
package app.settings

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.navigation.H5Router
import route.RouteNavigator
import route.RouteRequest

object PageRouter {

    // @formatter:off
    //标准协议路由部分
    const val ABOUT_US_PAGE = "about_us_page" //关于我们
    const val SYSTEM_SETTING_PAGE = "system_setting_page" //系统设置
    const val REGISTER_AGREEMENT_PAGE = "register_agreement_page" //注册协议
    const val NO_REQUEST_CODE = 0
    //所有支持的页面合集
    private val SUPPORTED_PAGES : MutableSet<String> = object : HashSet<String>() {
        init {
            add(ABOUT_US_PAGE)
            add(SYSTEM_SETTING_PAGE)
        }
    }



    fun openPageByUrl(
        url: String,
        params: Map<String, Any>? = null,
        requestCode: Int = NO_REQUEST_CODE,
        context: Context? = null
    ) : Boolean {
        Log.d("openPageByUrl",url)
        // Returns true only when a RouteNavigator navigation was issued. The agreement page
        // returns false even though it opens, and an empty url or any thrown error also gives
        // false.
        return try {
            if (TextUtils.isEmpty(url)) return false
            if (SUPPORTED_PAGES.contains(url)) {
                val routerParams = RouteRequest.Builder().url(url).params(params).requestCode(requestCode).build()
                RouteNavigator.getInstance().navigate(routerParams)
                true
            } else if (url==REGISTER_AGREEMENT_PAGE){

                H5Router.openRegisterAgreement()
                false

            } else false
        } catch (e: Throwable) {
            false
        }
    }


}
