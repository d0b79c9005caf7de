/*
 * Overrides read and write timeouts for each call: URLs matching an UrlWhitelist entry get 180
 * seconds and all others 30 seconds. The connect timeout stays at the client's value.
 */
package net

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // The match is a substring test, so an entry 'upload' matches any URL whose text contains
        // 'upload'.
        return if (UrlWhitelist.containsUrl(url)) {
            // 白名单内的URL使用特殊超时参数
            chain.withReadTimeout(180, TimeUnit.SECONDS)
                .withWriteTimeout(180, TimeUnit.SECONDS)
                .proceed(request)
        } else {
            // 默认超时参数
            chain.withReadTimeout(30, TimeUnit.SECONDS)
                .withWriteTimeout(30, TimeUnit.SECONDS)
                .proceed(request)
        }
    }
}
